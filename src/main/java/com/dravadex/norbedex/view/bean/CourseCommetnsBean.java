/*
 * Holds the parsed reply listing a course's comments, each with its author, teacher, text, average
 * score and a score per rating dimension. Success is read through isWin, which only hands off to
 * the base class. Each nested dimension score can be turned into a
 * CommentRatingBarBean.CommentDetailsBean, whose constructor copies dimensionId, dimensionName and
 * score into id, dimensionName and rabNum.
 */
package com.dravadex.norbedex.view.bean;

import com.norbedex.edu.net.response.bean.BaseGartaroApi;

import java.util.List;

/**
 * Reply of course/getCourseComments: the comments of a course, newest first, each with its score
 * per rating dimension.
 */
public class CourseCommetnsBean extends BaseGartaroApi {
    /**
     * Null until the reply is parsed or setData is called; the getter returns this same list, so
     * changes made through it show up here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** Whether the request succeeded (flag 0). */
    public boolean isWin() {
        // Any rule for what counts as success lives in BaseGartaroApi.isSuccess, not here.
        return isSuccess();
    }

    public static class DataBean {
        private int id;
        private int userId;
        private String nickName;
        private String headImg;
        private int teacherId;
        private String teacherName;
        private String comment;
        /**
         * The average is kept as the String sent, unlike the int per-dimension scores, so parse it
         * before doing arithmetic.
         */
        private String avgscore;
        /** 1: shown without the user's name and picture. */
        private int hideUser;
        private String createTime;
        /**
         * One entry per rated dimension; its score is the star count that CommentRatingBarBean
         * copies into rabNum.
         */
        private List<CommentDetailsBean> commentDetails;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getComment() {
            return comment;
        }

        public String getAvgscore() {
            return avgscore;
        }

        public int getHideUser() {
            return hideUser;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<CommentDetailsBean> getCommentDetails() {
            return commentDetails;
        }

        public static class CommentDetailsBean {
            private int dimensionId;
            private String dimensionName;
            private int score;

            public int getDimensionId() {
                return dimensionId;
            }

            public String getDimensionName() {
                return dimensionName;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
