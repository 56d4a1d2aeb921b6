/*
 * Only the nested DataBean carries data: one message with id, title, content, creation time and
 * read flag, each read through a getter.
 */
package com.norbedex.edu.net.response.bean;

/**
 * A message to the student.
 */
public class MsgBean {
    static String YDHXSTRING = "示例公司";

    public static class DataBean {
        private long id;
        private String title;
        private String content;
        private String createTime;
        /**
         * readFlag is a String rather than a boolean, so callers compare its text, and it is null
         * when never set.
         */
        private String readFlag;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReadFlag() {
            return readFlag;
        }
    }
}
