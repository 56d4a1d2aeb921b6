package com.dravadex.norbedex.view.bean;

import java.util.List;

/**
 * signup/page: the student's registration items (legacy form). signUpType 1/2 course, 3
 * independent; infoFlag and signUpFlag are 0 until the materials, and the registration, are
 * complete.
 */
public class ExaminationListBean {
    private int flag;
    private String msg;
    private List<DataBean> data;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int signUpUserId;
        private String signUpName;
        private int signUpType;
        private int infoFlag;
        private int signUpFlag;

        public int getSignUpUserId() {
            return signUpUserId;
        }

        public String getSignUpName() {
            return signUpName;
        }

        public int getSignUpType() {
            return signUpType;
        }

        public int getInfoFlag() {
            return infoFlag;
        }

        public int getSignUpFlag() {
            return signUpFlag;
        }
    }
}
