/*
 * Holds one page of points records: paging counters for the whole page plus a list of month
 * groups, each with an obtain and a use string and its own list of detail rows. The month group
 * and its two row types are non-static inner classes, so each nested instance is bound to an
 * enclosing instance. Only getters exist and nothing here assigns a field, so an instance read
 * before other code fills it returns 0 for every int and null for every String, Object and List.
 */
package com.dravadex.norbedex.view.bean;

import java.util.List;

public class MyPointsBean {
    /**
     * A package-visible static field, so there is one copy for the class rather than one per
     * instance.
     */
    static String YDHXSTRING = "Example Org";

    private int totalPage;
    private int pageSize;
    private int page;
    private int totalCount;
    /**
     * Month groups in list order; null rather than empty until assigned, so iterate only after a
     * null check.
     */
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
     * A non-static inner class: code outside MyPointsBean creates one as outer.new DataBean(), and
     * each instance keeps a reference to its enclosing page.
     */
    public class DataBean {

        /**
         * Kept as plain text, so no date parsing or format check happens here.
         */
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



        /**
         * Both totals are strings, so any arithmetic on them needs the caller to parse them first.
         */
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

        /**
         * One detail row. It repeats paging fields such as page, pageSize, totalPages and the
         * previous, next and last page numbers at row level, separately from the outer page's
         * counters.
         */
        public class DataListBean {

            private int page;
            private int pageSize;
            private int totalRecords;
            private int id;
            private String updateTime;
            private String reason;
            /**
             * result, startTime, endTime and questionId are typed Object, so their getters return
             * whatever was stored and callers must check or cast the runtime type.
             */
            private Object result;
            private Object startTime;
            private Object endTime;
            private int previousPageNo;
            private int firstIndex;
            private int totalPages;
            private int lastPageNo;
            private int nextPageNo;
            private int limit;
            private int start;
            private int record;
            private int stuId;
            private int lastRecord;
            private int userId;
            private Object questionId;

            public int getPage() {
                return page;
            }



            public int getPageSize() {
                return pageSize;
            }



            public int getTotalRecords() {
                return totalRecords;
            }



            public int getId() {
                return id;
            }



            public String getUpdateTime() {
                return updateTime;
            }



            public String getReason() {
                return reason;
            }



            public Object getResult() {
                return result;
            }



            public Object getStartTime() {
                return startTime;
            }



            public Object getEndTime() {
                return endTime;
            }



            public int getPreviousPageNo() {
                return previousPageNo;
            }



            public int getFirstIndex() {
                return firstIndex;
            }



            public int getTotalPages() {
                return totalPages;
            }



            public int getLastPageNo() {
                return lastPageNo;
            }



            public int getNextPageNo() {
                return nextPageNo;
            }



            public int getLimit() {
                return limit;
            }



            public int getStart() {
                return start;
            }



            public int getRecord() {
                return record;
            }



            public int getStuId() {
                return stuId;
            }



            public int getLastRecord() {
                return lastRecord;
            }



            public int getUserId() {
                return userId;
            }



            public Object getQuestionId() {
                return questionId;
            }

        }
    }
}
