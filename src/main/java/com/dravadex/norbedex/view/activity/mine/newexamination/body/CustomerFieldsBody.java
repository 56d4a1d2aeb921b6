/*
 * Holds one custom form field's answer: its id and type string, the entered or selected values as
 * strings, and any attached images as ImageInfoListBody entries. getType turns a numeric type code
 * into its type name.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.body;

import java.util.List;

public class CustomerFieldsBody {
    static String YDHXSTRING ="示例机构";
    public String fieldId;
    public String fieldType;
    /**
     * Image entries for this field; null until setImageInfoList is called.
     */
    private List<ImageInfoListBody> imageInfoList;
    private List<String> fieldValues;
    public List<ImageInfoListBody> getImageInfoList(){return imageInfoList;}
    public void setImageInfoList(List<ImageInfoListBody> list){this.imageInfoList = list;}
    public List<String> getFieldValues(){return fieldValues;}
    public void setFieldValues(List<String> list){this.fieldValues = list;}
    /**
     * Does not read or set any field of the instance. Codes 0 to 10 each map to a fixed name, e.g.
     * getType(9) gives "cascadeselect". Every other value, including negatives and 11 or more,
     * falls to the default "image".
     */
    public String getType(int i){
        String returnString = "";
        switch(i){
            case 0:
                returnString = "text";
                break;
            case 1:
                returnString = "multiText";
                break;
            case 2:
                returnString = "number";
                break;
            case 3:
                returnString = "date";
                break;
            case 4:
                returnString = "dateTime";
                break;
            case 5:
                returnString = "dateTimeRange";
                break;
            case 6:
                returnString = "radio";
                break;
            case 7:
                returnString = "checkbox";
                break;
            case 8:
                returnString = "select";
                break;
            case 9:
                returnString = "cascadeselect";
                break;
            case 10:
                returnString = "file";
                break;
            default:
                returnString = "image";
                break;
        }
        return returnString;
    }

}
