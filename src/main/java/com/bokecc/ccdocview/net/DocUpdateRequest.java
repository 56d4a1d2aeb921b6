package com.bokecc.ccdocview.net;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.ccdocview.DocConstants;
import com.bokecc.ccdocview.model.DocUpdateInfoBean;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the document service whether a newer dp package than the given version is out; the result
 * is the answer's DocUpdateInfoBean.DataDTO.
 */
public class DocUpdateRequest {

    private static final OkHttpClient client = new OkHttpClient();

    public DocUpdateRequest(String currentVersion, final CCRequestCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        HttpUrl url = HttpUrl.get(DocConstants.DP_INIT_URL).newBuilder()
                .addQueryParameter("version", String.valueOf(currentVersion)).build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(-1, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() == null ? "" : response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DocUpdateInfoBean bean = new DocUpdateInfoBean(new JSONObject(body));
                            if (Boolean.FALSE.equals(bean.getSuccess()) || bean.getData() == null) {
                                callback.onFailure(-1, body);
                                return;
                            }
                            callback.onSuccess(bean.getData());
                        } catch (Exception e) {
                            callback.onFailure(-1, e.getMessage());
                        }
                    }
                });
            }
        });
    }
}
