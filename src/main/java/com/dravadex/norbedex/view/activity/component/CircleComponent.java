package com.dravadex.norbedex.view.activity.component;

import com.norbedex.edu.net.response.bean.QaClassifiesBean;
import com.norbedex.edu.net.response.bean.QaListBean;
import com.norbedex.edu.net.response.bean.QaTagBean;

import java.util.List;

/**
 * 提问回答
 */
public interface CircleComponent {

    /**
     * Callbacks the presenter invokes after each operation. circlePos tells the view which shown
     * item to update.
     */
    interface View {

        void update2loadData(long totalUpdateTime, List<QaListBean.DataBean>  list, int pagerIndex);

        /**
         * 评论删除
         * @param circlePos
         * @param commentId
         */
        void update2DeleteComment(int circlePos, String commentId);

        /**
         * 标签添加
         * @param qcListBean
         * @param tagBean
         * @param circlePos
         * @param pos
         */
        void update2AddTags(QaClassifiesBean.DataBean.QcListBean qcListBean, QaTagBean.DataBean tagBean, int circlePos, int pos);

        /**
         * 添加点赞
         * @param circlePos
         */
        void update2AddFavorite(int circlePos);

        /**
         * 删除点赞
         * @param circlePos
         * @param favorId
         */
        void update2DeleteFavort(int circlePos, String favorId);

        /**
         * 删除动态
         * @param circlePos
         * @param pager
         */
        void update2DeleteCircle(int circlePos,int pager);
    }

    /**
     * Targets are identified by list position, plus a server id where one is needed. The outcomes
     * come back through the View's update2... methods with matching names, such as deleteComment
     * and update2DeleteComment.
     */
    interface Presenter {

        /**
         * 添加标签
         *
         * @param testId
         */
        void addTags(int testId);

        /**
         * 添加评论
         *
         * @param replyId
         * @param circlePos     动态位置
         * @param commentPos    评论位置
         * @param id
         */
        void addComment(int replyId, int circlePos, int commentPos, String id);

        /**
         * 添加点赞
         *
         * @param circlePos 动态位置
         */
        void addFavort(int circlePos);

        /**
         * 删除评论
         *
         * @param circlePos
         * @param commentId
         */
        void deleteComment(int circlePos, String commentId);

        /**
         * 取消点赞
         *
         * @param circlePos 动态位置
         * @param favortId 点赞记录id
         */
        void deleteFavort(int circlePos, String favortId);

        /**
         * 删除动态
         *
         * @param circlePos 动态位置
         * @param pager
         */
        void deleteCircle(int circlePos,int pager);
    }

    String YDHXSTRING = "Example Corp";
}
