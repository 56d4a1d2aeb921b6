/*
 * Turns an org.json response object into a typed result holding a success flag, a nested DataDTO
 * and a nested ErrorDTO. Each constructor reads a key only when has() reports it, using an opt
 * accessor, so a missing key leaves the field null, which the Boolean, Integer and String field
 * types allow. The outer constructor builds DataDTO and ErrorDTO only when their keys hold JSON
 * objects, and a null argument at any level leaves that object's fields all null. After parsing,
 * the setters let callers overwrite any field.
 */
package com.bokecc.ccdocview.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DocUpdateInfoBean {
    private Boolean success;
    private DataDTO data;
    private ErrorDTO error;

    public DocUpdateInfoBean(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        if (jsonObject.has("success")) {
            // If the key exists but its value can't be read as a boolean, optBoolean gives false,
            // so false means either an explicit false or an unreadable value, while null means the
            // key was absent.
            success = jsonObject.optBoolean("success");
        }

        if (jsonObject.has("data")) {
            // optJSONObject returns null when the value is not a JSON object, for example a string
            // or JSON null, so data stays null in that case rather than failing.
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                this.data = new DataDTO(data);
            }
        }

        if (jsonObject.has("error")) {
            JSONObject error = jsonObject.optJSONObject("error");
            if (error != null) {
                this.error = new ErrorDTO(error);
            }
        }
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public ErrorDTO getError() {
        return error;
    }

    public void setError(ErrorDTO error) {
        this.error = error;
    }

    @Override
    public String toString() {
        // The text starts with the label ResponseBean, not the class name, so log lines from this
        // bean appear under that label.
        return "ResponseBean{" +
                "success=" + success +
                ", data=" + data +
                ", error=" + error +
                '}';
    }

    /**
     * Parsed from the response's data object; every field stays null unless its key is present.
     */
    public static class DataDTO {
        private String businessType;
        private String deviceType;
        private String version;
        private Integer useLocal;
        private String onlineUrl;
        private String fileUrl;
        private Integer updateForce;
        private String md5;

        public DataDTO(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return;
            }

            if (jsonObject.has("businessType")) {
                businessType = jsonObject.optString("businessType");
            }

            if (jsonObject.has("deviceType")) {
                deviceType = jsonObject.optString("deviceType");
            }

            if (jsonObject.has("version")) {
                version = jsonObject.optString("version");
            }

            if (jsonObject.has("useLocal")) {
                // optInt gives 0 when the key exists but its value isn't numeric, e.g.
                // "useLocal":"abc" stores 0, so 0 and an absent key (null) must be checked
                // separately; updateForce behaves the same way.
                useLocal = jsonObject.optInt("useLocal");
            }

            if (jsonObject.has("onlineUrl")) {
                onlineUrl = jsonObject.optString("onlineUrl");
            }

            if (jsonObject.has("fileUrl")) {
                fileUrl = jsonObject.optString("fileUrl");
            }

            if (jsonObject.has("updateForce")) {
                updateForce = jsonObject.optInt("updateForce");
            }

            if (jsonObject.has("md5")) {
                md5 = jsonObject.optString("md5");
            }
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public Integer getUseLocal() {
            return useLocal;
        }

        public void setUseLocal(Integer useLocal) {
            this.useLocal = useLocal;
        }

        public String getOnlineUrl() {
            return onlineUrl;
        }

        public void setOnlineUrl(String onlineUrl) {
            this.onlineUrl = onlineUrl;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public Integer getUpdateForce() {
            return updateForce;
        }

        public void setUpdateForce(Integer updateForce) {
            this.updateForce = updateForce;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        @Override
        public String toString() {
            return "DataDTO{" +
                    "businessType='" + businessType + '\'' +
                    ", deviceType='" + deviceType + '\'' +
                    ", version='" + version + '\'' +
                    ", useLocal=" + useLocal +
                    ", onlineUrl='" + onlineUrl + '\'' +
                    ", fileUrl='" + fileUrl + '\'' +
                    ", updateForce=" + updateForce +
                    ", md5='" + md5 + '\'' +
                    '}';
        }
    }

    /**
     * Defines no toString, so the outer toString prints an ErrorDTO in Object's default
     * class-name@hash form.
     */
    public static class ErrorDTO {
        private Integer code;
        private String message;

        public ErrorDTO(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return;
            }

            if (jsonObject.has("code")) {
                // A present but non-numeric code becomes 0 through optInt, while an absent code
                // stays null.
                code = jsonObject.optInt("code");
            }

            if (jsonObject.has("message")) {
                message = jsonObject.optString("message");
            }
        }

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
