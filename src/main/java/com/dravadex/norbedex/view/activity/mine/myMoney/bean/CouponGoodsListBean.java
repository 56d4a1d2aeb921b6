/*
 * Holds one coupon goods entry together with paging fields such as page, pageSize and
 * totalRecords. It has only public fields and no logic.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney.bean;

import java.util.List;

public class CouponGoodsListBean {
    static String YDHXSTRING = "Example Corp";
    public double realPrice;
    /**
     * A boxed Double, unlike realPrice, so this field can be null.
     */
    public Double originalPrice;
    public int buyNum;
    public int page;
    public int companyId;
    public int limit;
    public int classTypeId;
    public int totalPages;
    /**
     * The element type is left unspecified as a wildcard.
     */
    public List<?> courseIds;
    public String name;
    public int id;
    public String coverUrl;
    public int memberFlag;
    public int start;
    public int isHideOriginalPrice;
    public String sellTypeStr;
    public int firstIndex;
    public int sellType;
    public int lastPageNo;
    public int productType;
    public int previousPageNo;
    public int nextPageNo;
    public int totalRecords;
    public int actualNum;
    public int pageSize;
    public int comId;
}
