/*
 * Describes one page in the document view, built empty, from a page JSON object, or by refilling
 * an existing instance from a history JSON object through setHistoryPageInfo. The no-argument path
 * keeps the defaults: docId and fileName hold the WhiteBorad string, pageIndex is -1 and pageUrl
 * is "#". The JSON paths accept two key spellings for some fields and read most of the rest with
 * opt accessors. A missing key there overwrites the default with an empty string, 0 or false
 * instead of keeping it.
 */
package com.bokecc.ccdocview.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInfo implements Serializable {
    private String docId = "WhiteBorad";
    private String fileName = "WhiteBorad";
    private int pageIndex = -1;
    private String pageUrl = "#";
    private int step;
    private int docType;
    private boolean useSDK;
    private int docMode;
    private int width;
    private int height;
    private String userid;

    public PageInfo() {

    }

    /**
     * 从json中解析页信息
     */
    public PageInfo(JSONObject jsonObject) {
        super();

        try {
            if (jsonObject.has("fileName")) {
                this.fileName = jsonObject.getString("fileName");
            } else {
                this.fileName = jsonObject.optString("docName");
            }
            // The lower-case docid key wins when both spellings are present; docId is read only as
            // the fallback.
            if (jsonObject.has("docid")) {
                this.docId = jsonObject.getString("docid");
            } else {
                this.docId = jsonObject.optString("docId");
            }
            // getInt throws when page holds a non-number such as "abc"; the catch then ends
            // parsing, so fileName and docId are set, pageIndex stays -1 and pageUrl stays "#".
            if (jsonObject.has("page")) {
                this.pageIndex = jsonObject.getInt("page");
            } else {
                this.pageIndex = jsonObject.optInt("pageNum");
            }

            if (jsonObject.has("docType")) {
                this.docType = jsonObject.optInt("docType");
            }

            if (jsonObject.has("step")) {
                this.step = jsonObject.optInt("step");
            }

            // A missing url key gives an empty string, replacing the "#" default.
            this.pageUrl = jsonObject.optString("url");
            this.useSDK = jsonObject.optBoolean("useSDK");
            this.docMode = jsonObject.optInt("mode");

            this.width = jsonObject.optInt("width");
            this.height = jsonObject.optInt("height");

            this.userid = jsonObject.optString("userid");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Spelled setWith and pairs with getWith below; both use the width field.
     */
    public void setWith(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    //获取历史页信息
    public void setHistoryPageInfo(JSONObject jsonObject) throws JSONException {
        try {
            this.docId = jsonObject.optString("encryptDocId");
            if (jsonObject.has("fileName")) {
                this.fileName = jsonObject.getString("fileName");
            } else {
                this.fileName = jsonObject.optString("docName");
            }
            if (jsonObject.has("step")) {
                this.step = jsonObject.optInt("step");
            }
            if (jsonObject.has("docType")) {
                this.docType = jsonObject.optInt("docType");
            }
            this.pageIndex = jsonObject.optInt("pageNum");
            this.pageUrl = jsonObject.optString("url");
            this.useSDK = jsonObject.optBoolean("useSDK");
            this.docMode = jsonObject.optInt("mode");
            this.width = jsonObject.optInt("width");
            this.height = jsonObject.optInt("height");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isUseSDK() {
        return useSDK;
    }

    public void setUseSDK(boolean useSDK) {
        this.useSDK = useSDK;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageUrl(String imgUrl) {
        this.pageUrl = imgUrl;
    }

    /**
     * @return Returns the docId.
     */
    public String getDocId() {
        return docId;
    }

    /**
     * @return Returns the pageIndex.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * @return Returns the pageUrl.
     */
    public String getPageUrl() {
        return pageUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setDocMode(int docMode) {
        this.docMode = docMode;
    }

    public int getDocMode() {
        return docMode;
    }

    public int getWith() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public String toString() {
        // Prints only docId, pageIndex and pageUrl; the other fields do not appear in the text.
        return "PageInfo{" +
                "docId='" + docId + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageUrl='" + pageUrl + '\'' +
                '}';
    }
}
