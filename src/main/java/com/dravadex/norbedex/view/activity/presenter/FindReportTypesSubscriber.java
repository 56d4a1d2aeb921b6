package com.dravadex.norbedex.view.activity.presenter;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;

/**
 * Stores the report reasons of MainPresenter.findReportTypes as the JSON list the report dialog
 * reads; a failed request leaves the "[]" that findReportTypes wrote before it.
 */
public class FindReportTypesSubscriber extends BaseSubscriber<Response<String>> {

    @Override
    protected void onHandleSuccess(Response<String> response) {
        GartaroApiResult<JsonArray> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<JsonArray>>() {
        });
        if (CheckUtil.isNotEmpty(result) && result.isSuccess() && CheckUtil.isNotEmpty(result.getData())) {
            Setting.getInstance().setReportTypes(result.getData().toString());
        }
    }
}
