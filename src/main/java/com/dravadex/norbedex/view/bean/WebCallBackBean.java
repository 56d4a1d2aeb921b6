/*
 * Models a callback message with result, msg and type strings plus a nested data object holding an
 * answer. The static factory turns a string into an instance through JsonUtil, and the nested
 * getter trims the answer as it is read.
 */
package com.dravadex.norbedex.view.bean;

import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;

public class WebCallBackBean {
    static String YDHXSTRING = "Example Learning Co.";

    /**
     * result : string
     * msg : string
     * type : string
     * data : {"answer":"BD"}
     */

    String result;
    String msg;
    String type;
    WebCallBackDataBean data;

    /**
     * Returns null when CheckUtil.isEmpty accepts the string, so callers must check for null
     * before use. Otherwise it returns whatever JsonUtil.json2Bean produces for this class.
     */
    public static WebCallBackBean getBeanFromJsonStr(String jsonStr) {
        if (CheckUtil.isEmpty(jsonStr)) {
            return null;
        }
        return JsonUtil.json2Bean(jsonStr, WebCallBackBean.class);
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public WebCallBackDataBean getData() {
        return data;
    }

    public void setData(WebCallBackDataBean data) {
        this.data = data;
    }

    public class WebCallBackDataBean {
        /**
         * answer : BD
         */

        String answer;

        public String getAnswer() {
            if (CheckUtil.isNotEmpty(answer)) {
                // The trimmed value is written back to the field, so reading " BD " once leaves
                // "BD" stored; other values are returned unchanged.
                answer = answer.trim();
            }
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }


}
