/*
 * Carries a homework video response as read-only fields. No code here assigns them, so each getter
 * returns whatever filled the object, or 0 and null by default.
 */
package com.norbedex.edu.net.response.bean;

/**
 * The video handed in with a homework and how to play it (types: the storage, CC or Polyv).
 */
public class WorkVideoPreBean {
    static String YDHXSTRING = "示例公司";

    private int flag;
    private String msg;
    private String types;
    /**
     * Stays null unless something fills it, so callers reading its ids need a null check.
     */
    private VideoBean video;
    private BlvsPlaysafe blvsPlaysafe;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getTypes() {
        return types;
    }

    public VideoBean getVideo() {
        return video;
    }

    public BlvsPlaysafe getBlvsPlaysafe() {
        return blvsPlaysafe;
    }

    public static class VideoBean {
        private String webVideoId;
        private String videoCcId;

        public String getWebVideoId() {
            return webVideoId;
        }

        public String getVideoCcId() {
            return videoCcId;
        }
    }

    /**
     * Groups a token with viewerIdSrc. Like VideoBean, it is null when nothing fills it.
     */
    public static class BlvsPlaysafe {
        private String token;
        private String viewerIdSrc;

        public String getToken() {
            return token;
        }

        public String getViewerIdSrc() {
            return viewerIdSrc;
        }
    }
}
