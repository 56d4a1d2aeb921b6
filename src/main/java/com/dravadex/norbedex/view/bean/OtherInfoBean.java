/*
 * Holds the server's description of the other-information form as a list of fields. Each field
 * gives its label, key, current value and type, plus the choices for a select and the uploaded
 * file's name for a file. fieldValue is the only part with a setter, so an answer can be stored
 * back in the same field object. PerfectInfoBean reuses FieldsBean by extending it.
 */
package com.dravadex.norbedex.view.bean;

import java.util.List;

/**
 * The "other information" form: its fields as the server describes them. fieldType is "text",
 * "select" (with fieldValues to pick from) or "file" (fileDTO names the uploaded file).
 */
public class OtherInfoBean {
    private List<FieldsBean> fields;

    public List<FieldsBean> getFields() {
        return fields;
    }

    public static class FieldsBean {
        private String fieldName;
        private String fieldKey;
        private String fieldValue;
        private String fieldType;
        /**
         * Both flags are ints as sent, not booleans.
         */
        private int isCustom;
        private int isAllowNull;
        /**
         * The choices for a select, each pairing an itemCode with an itemValue.
         */
        private List<FieldValuesBean> fieldValues;
        private FileDTO fileDTO;

        public String getFieldName() {
            return fieldName;
        }

        public String getFieldKey() {
            return fieldKey;
        }

        public String getFieldValue() {
            return fieldValue;
        }

        /**
         * Replaces the answer as given; nothing here checks it against fieldValues or isAllowNull.
         */
        public void setFieldValue(String fieldValue) {
            this.fieldValue = fieldValue;
        }

        public String getFieldType() {
            return fieldType;
        }

        public int getIsCustom() {
            return isCustom;
        }

        public int getIsAllowNull() {
            return isAllowNull;
        }

        public List<FieldValuesBean> getFieldValues() {
            return fieldValues;
        }

        public FileDTO getFileDTO() {
            return fileDTO;
        }

        public static class FieldValuesBean {
            private String itemCode;
            private String itemValue;

            public String getItemCode() {
                return itemCode;
            }

            public String getItemValue() {
                return itemValue;
            }
        }

        /**
         * Only the file name is carried, not its path or content.
         */
        public static class FileDTO {
            private String fileName;

            public String getFileName() {
                return fileName;
            }
        }
    }
}
