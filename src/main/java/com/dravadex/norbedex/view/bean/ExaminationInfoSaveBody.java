/*
 * Builds the request body that saves a registration form. It is created with the token and
 * signUpUserId. The caller then adds one ExaminationInfoBody per field through getFields and fills
 * that body's value lists in place. Every list starts empty rather than null, so adding to it
 * needs no null check.
 */
package com.dravadex.norbedex.view.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The JSON body of signup/save: the registration item and every field's values.
 */
public class ExaminationInfoSaveBody {
    private String token;
    private int signUpUserId;
    private List<ExaminationInfoBody> fields = new ArrayList<>();

    public ExaminationInfoSaveBody(String token, int signUpUserId) {
        this.token = token;
        this.signUpUserId = signUpUserId;
    }

    /**
     * Returns the live list, not a copy; adding to it is the only way fields get into the body.
     */
    public List<ExaminationInfoBody> getFields() {
        return fields;
    }

    public static class ExaminationInfoBody {
        private int fieldId;
        private List<String> fieldValues = new ArrayList<>();
        private List<FileValuesBean> fileValues = new ArrayList<>();

        public ExaminationInfoBody(int fieldId) {
            this.fieldId = fieldId;
        }

        /**
         * Also the live list; callers append the field's values here, since there is no setter.
         */
        public List<String> getFieldValues() {
            return fieldValues;
        }

        public List<FileValuesBean> getFileValues() {
            return fileValues;
        }

        public static class FileValuesBean {
            private String fileName;
            private String filePath;

            public FileValuesBean(String fileName, String filePath) {
                this.fileName = fileName;
                this.filePath = filePath;
            }

            public String getFileName() {
                return fileName;
            }

            public String getFilePath() {
                return filePath;
            }
        }
    }
}
