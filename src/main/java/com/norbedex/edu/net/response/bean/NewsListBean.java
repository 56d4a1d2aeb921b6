package com.norbedex.edu.net.response.bean;

import com.dravadex.norbedex.view.bean.NewsBean;

/**
 * A news item of the home page: the same record as NewsBean of the news list.
 */
public class NewsListBean extends NewsBean {
    static String YDHXSTRING = "示例公司";
}
