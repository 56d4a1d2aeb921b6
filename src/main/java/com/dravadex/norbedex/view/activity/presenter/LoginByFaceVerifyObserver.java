/*
 * Handles the reply that opens a face check during login and decides how the login goes on from
 * it. The same reply is read twice: as a FaceAuthentication for the check, and for its tempToken.
 * The presenter runs the live check, and its callback either sends the photo to
 * presenter.loginByFace or closes the dialog and stops. The isRegister and isNeedBindWX flags pass
 * through unchanged, so the face login behaves like the login that asked for the check.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.bean.FaceAuthentication;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.facelivemodule.FaceLiveInterface;
import com.dravadex.norbedex.view.activity.component.RegisterSetPwdContract;

/**
 * user/loginByface/verify: the server opened a face check for this login (the check's order and
 * the temporary "tempToken" of the account). The check runs; when it passes, the photo goes to
 * the face login with that token, otherwise the login stops.
 */
public class LoginByFaceVerifyObserver extends ApiSubscriber<JsonObject> {

    private final LoginRegisterPressenter presenter;
    private final boolean isRegister;
    private final boolean isNeedBindWX;
    /**
     * Kept alongside the superclass copy so the callback can reach the activity and the progress
     * dialog.
     */
    private final RegisterSetPwdContract.View view;

    public LoginByFaceVerifyObserver(LoginRegisterPressenter presenter, boolean isRegister, boolean isNeedBindWX, RegisterSetPwdContract.View view) {
        super(view);
        this.presenter = presenter;
        this.isRegister = isRegister;
        this.isNeedBindWX = isNeedBindWX;
        this.view = view;
    }

    @Override
    protected void onHandleSuccess(JsonObject data) {
        // A detached view or an empty body ends the flow here, so no face check starts.
        if (presenter.getMView() == null || data == null) {
            return;
        }
        // The whole reply is mapped to FaceAuthentication. A missing tempToken key gives an empty
        // token, which is still sent on.
        FaceAuthentication faceAuthentication = JsonUtil.getGson().fromJson(data, FaceAuthentication.class);
        String tempToken = data.has("tempToken") ? data.get("tempToken").getAsString() : "";
        presenter.toHandFaceLive(faceAuthentication, tempToken, new FaceLiveInterface() {
            @Override
            public void onSuccess(String imageBase64) {
                // A new base parameter object is built from the activity instead of reusing the
                // login's parameters; the temporary token goes in as userToken, next to the
                // check's orderNo and the photo.
                JsonObject params = BasicBean.newInstance(view.getActivity());
                params.addProperty("userToken", tempToken);
                params.addProperty("orderNo", faceAuthentication.getOrderNo());
                params.addProperty("photo", imageBase64);
                // The original flags are forwarded, so registration and WeChat binding are handled
                // as the first login would have handled them.
                presenter.loginByFace(params, isRegister, isNeedBindWX);
            }

            @Override
            public void onFail(String errorCode) {
                // A failed check sends no further request, so the progress dialog is closed here.
                // The errorCode is not used.
                Dialog dialog = view.getIProgressDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                YDToastUtil.show("人脸验证未通过，请重新登录");
            }
        });
    }
}
