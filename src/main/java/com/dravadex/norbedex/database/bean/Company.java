/*
 * Holds a company id and its domain string, with a no-arg constructor and one that sets both; the
 * id is a boxed Long and may be null.
 */
package com.dravadex.norbedex.database.bean;

public class Company {

    private Long id;
    private String domain;

    public Company() {
    }

    public Company(Long id, String domain) {
        this.id = id;
        this.domain = domain;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDomain() {
        return this.domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

}
