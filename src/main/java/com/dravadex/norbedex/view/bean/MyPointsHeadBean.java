/*
 * Holds an obtain string, a use string and a year-month string. The constructor sets all three
 * once, and there are no setters to change them.
 */
package com.dravadex.norbedex.view.bean;

public class MyPointsHeadBean {
    static String YDHXSTRING = "Example Org";
    private String obtain;
    private String use;
    private String yearMonth;

    /**
     * Stores the arguments as given, with no null or format check, so a null argument comes back
     * as null from its getter.
     */
    public MyPointsHeadBean(String obtain, String use, String yearMonth) {
        this.obtain = obtain;
        this.use = use;
        this.yearMonth = yearMonth;
    }



    public String getObtain() {
        return obtain;
    }



    public String getUse() {
        return use;
    }



    public String getYearMonth() {
        return yearMonth;
    }


}
