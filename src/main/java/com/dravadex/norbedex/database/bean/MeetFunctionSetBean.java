/*
 * Mutable holder of a Long id and two strings, column1 and column3. There is no column2 field.
 */
package com.dravadex.norbedex.database.bean;

public class MeetFunctionSetBean {

    private Long id;
    private String column1;
    private String column3;

    public MeetFunctionSetBean() {
    }

    /**
     * Assigns each argument directly, with no validation or defaults. A null argument stays null
     * in the field.
     */
    public MeetFunctionSetBean(Long id, String column1, String column3) {
        this.id = id;
        this.column1 = column1;
        this.column3 = column3;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getColumn1() {
        return this.column1;
    }

    public void setColumn1(String column1) {
        this.column1 = column1;
    }

    public String getColumn3() {
        return this.column3;
    }

    public void setColumn3(String column3) {
        this.column3 = column3;
    }

}
