/*
 * Holds the parsed reply describing one registration item and the form that collects its details.
 * The outer flag and msg report the request. data.item gives the item's name, type and completion
 * states, and data.fields lists the form's fields in the order received. Each field keeps its
 * saved values in fieldValues and its saved uploads in fileValues, which have the same shapes that
 * ExaminationInfoSaveBody sends back for each fieldId.
 */
package com.dravadex.norbedex.view.bean;

import java.util.List;

/**
 * signup/data: one registration item and its form fields with the values saved so far.
 */
public class ExaminationInfoBean {
    private int flag;
    private String msg;
    private DataBean data;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ItemBean item;
        private List<FieldsBean> fields;

        public ItemBean getItem() {
            return item;
        }

        public List<FieldsBean> getFields() {
            return fields;
        }

        /**
         * Carries the same item attributes as a row of ExaminationListBean, except signUpUserId.
         */
        public static class ItemBean {
            private String signUpName;
            private int signUpType;
            private int infoFlag;
            private int signUpFlag;

            public String getSignUpName() {
                return signUpName;
            }

            public int getSignUpType() {
                return signUpType;
            }

            public int getInfoFlag() {
                return infoFlag;
            }

            public int getSignUpFlag() {
                return signUpFlag;
            }
        }

        /**
         * fieldType: text, multiText, number, date, dateTime, dateTimeRange, radio, checkbox,
         * select, cascadeselect, image or file; options are the choices of the choosing types.
         */
        public static class FieldsBean {
            private int fieldId;
            private String fieldName;
            private String fieldType;
            /**
             * An int as sent, not a boolean, so compare it with the server's number.
             */
            private int required;
            private List<String> options;
            /**
             * A list, so that one field can hold more than one saved value.
             */
            private List<String> fieldValues;
            /**
             * Files already saved for this field, each as a name and a path, the same pair that
             * ExaminationInfoSaveBody.ExaminationInfoBody.FileValuesBean carries.
             */
            private List<FileValuesBean> fileValues;

            public int getFieldId() {
                return fieldId;
            }

            public String getFieldName() {
                return fieldName;
            }

            public String getFieldType() {
                return fieldType;
            }

            public int getRequired() {
                return required;
            }

            public List<String> getOptions() {
                return options;
            }

            public List<String> getFieldValues() {
                return fieldValues;
            }

            public List<FileValuesBean> getFileValues() {
                return fileValues;
            }

            public static class FileValuesBean {
                private String fileName;
                private String filePath;

                public String getFileName() {
                    return fileName;
                }

                public String getFilePath() {
                    return filePath;
                }
            }
        }
    }
}
