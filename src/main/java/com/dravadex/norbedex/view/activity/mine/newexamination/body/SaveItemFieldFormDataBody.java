/*
 * Payload for saving form data: the user and sign-up user ids, a draft flag, and the list of
 * CustomerFieldsBody answers.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.body;

import java.util.List;

public class SaveItemFieldFormDataBody {
     static String YDHXSTRING ="示例机构";
    public String userId;
    public String signUpUserId;
    public int draftFlag;
    private List<CustomerFieldsBody> customerFields;
    public List<CustomerFieldsBody> getCustomerFields(){return customerFields;}
    public void setCustomerFields(List<CustomerFieldsBody> list){this.customerFields = list;}
}
