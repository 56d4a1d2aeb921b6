/*
 * Holds one page of balance records grouped by yearMonth: paging numbers and a list of DataBean
 * groups. Each group has a summary of obtain and use texts and a list of entries, each with a
 * change value, a description and a time. There are only getters and no setters or value-taking
 * constructors, so the fields can only be filled from outside by reflection-based code; otherwise
 * they stay at 0 or null.
 */
package com.dravadex.norbedex.view.bean;

import java.util.List;

public class MyMoneyBean {
    static String YDHXSTRING = "样例集团";
    private int totalPage;
    private int pageSize;
    private int page;
    private int totalCount;
    private List<DataBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPage() {
        return page;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Non-static inner class, as are ExtralMapBean and DataListBean, so each instance needs an
     * enclosing outer instance.
     */
    public class DataBean {
        private String yearMonth;
        private ExtralMapBean extralMap;
        private List<DataListBean> dataList;

        public String getYearMonth() {
            return yearMonth;
        }

        public ExtralMapBean getExtralMap() {
            return extralMap;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public class ExtralMapBean {
            private String obtain;
            private String use;

            public String getObtain() {
                return obtain;
            }

            public String getUse() {
                return use;
            }
        }

        public class DataListBean {
            /**
             * changeValue is a double, while obtain and use in ExtralMapBean are Strings, so a
             * total and its entries cannot be compared without parsing the text first.
             */
            private double changeValue;
            private String changeDes;
            private String changeTime;

            public double getChangeValue() {
                return changeValue;
            }

            public String getChangeDes() {
                return changeDes;
            }

            public String getChangeTime() {
                return changeTime;
            }
        }

    }
}
