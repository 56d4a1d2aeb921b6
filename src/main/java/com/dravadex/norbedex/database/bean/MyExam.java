/*
 * Holds only a nullable Long id, with a getter, a setter and an empty default constructor.
 */
package com.dravadex.norbedex.database.bean;

public class MyExam {

    private Long id;

    public MyExam() {
    }

    public MyExam(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
