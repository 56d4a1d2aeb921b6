/*
 * Read-only pair of a name and a domain, with no setters and no logic.
 */
package com.norbedex.edu.net.response.bean;

public class SearchCompanyByDomainBean {
    static String YDHXSTRING = "示例机构";
    String name;
    String domain;

    public String getDomain() {
        return domain;
    }

    public String getName() {
        return name;
    }
}
