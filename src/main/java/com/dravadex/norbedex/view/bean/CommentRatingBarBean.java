package com.dravadex.norbedex.view.bean;

import com.norbedex.edu.net.response.bean.BaseGartaroApi;

import java.util.List;

/**
 * Reply of course/getCourseCommentDimension: the dimensions a course comment is scored on.
 */
public class CommentRatingBarBean extends BaseGartaroApi {
    private List<CommentDetailsBean> data;

    public List<CommentDetailsBean> getData() {
        return data;
    }

    /**
     * One scored dimension; rabNum is the number of stars given.
     */
    public static class CommentDetailsBean {
        private int id;
        private String dimensionName;
        private int rabNum;

        /**
         * A dimension as a saved comment scored it.
         */
        public CommentDetailsBean(CourseCommetnsBean.DataBean.CommentDetailsBean detail) {
            this.id = detail.getDimensionId();
            this.dimensionName = detail.getDimensionName();
            this.rabNum = detail.getScore();
        }

        public int getId() {
            return id;
        }

        public String getDimensionName() {
            return dimensionName;
        }

        public int getRabNum() {
            return rabNum;
        }
    }
}
