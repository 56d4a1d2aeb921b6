/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the settings of a room that the host set (here the promotional-image button).
 */
package com.zalrerex.sdk.config;

public class LifeConfig {

    public static class GlobalBean {

        public static class SwitchBean {

            public static class PopUpBean {

                public static class DataBean {
                    public String image;
                    public String name;
                }

                public int enable;
                public DataBean data;
            }

            public PopUpBean popUp;
        }

        public SwitchBean switchX;
    }

    public GlobalBean global;
}
