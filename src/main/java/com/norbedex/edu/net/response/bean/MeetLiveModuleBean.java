package com.norbedex.edu.net.response.bean;

import java.util.List;

/**
 * A page of the modules of a course; each module row keeps the list of its lessons.
 */
public class MeetLiveModuleBean {
    static String YDHXSTRING = "示例公司";

    private int flag;
    private String msg;
    private DataBeanX data;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int pageCount;
        private boolean hasNext;
        private List<DataBean> data;

        public int getPageCount() {
            return pageCount;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * The module row's lesson list adapter and its load-more view, kept by the list; not sent.
             */
            public transient Object adapter;
            public transient Object moreTv;
            /**
             * Whether the module row is folded; each starts folded.
             */
            public transient boolean onclick = true;
        }
    }
}
