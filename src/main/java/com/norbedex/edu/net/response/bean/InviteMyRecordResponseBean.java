/*
 * Top-level invite-record result that pairs a total voucher amount and a total integral count with
 * a PageBean holding the list of InviteMyRecordBean rows.
 */
package com.norbedex.edu.net.response.bean;

import java.util.List;

public class InviteMyRecordResponseBean {

    static String YDHXSTRING = "Example Org" ;

    /**
     * A double, so fractional voucher totals are kept, while totalIntegral is a whole int.
     */
    double totalVoucher ;
    int totalIntegral ;
    PageBean page ;


    public double getTotalVoucher() {
        return totalVoucher;
    }

    public void setTotalVoucher(double totalVoucher) {
        this.totalVoucher = totalVoucher;
    }

    public int getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(int totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * PageBean is a non-static inner class, so creating one directly needs an enclosing
     * InviteMyRecordResponseBean, as in outer.new PageBean().
     */
    public class PageBean {

        List<InviteMyRecordBean> data ;

        public List<InviteMyRecordBean> getData() {
            return data;
        }

        public void setData(List<InviteMyRecordBean> data) {
            this.data = data;
        }
    }

}
