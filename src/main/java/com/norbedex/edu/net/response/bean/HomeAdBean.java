/*
 * Carries a home-page ad list response as public fields, with each DataBean entry holding a link,
 * an image, an id, a jump string and a data string.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

public class HomeAdBean {
    static String YDHXSTRING = "Example Org";

    public List<DataBean> data;
    public int flag;
    public String msg;
    public String token;
    public int totalCount;

    public static class DataBean {

        public String adUrl;
        public String adImg;
        public int adId;
        public String appJump;
        public String data;

    }
}
