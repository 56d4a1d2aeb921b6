/*
 * Lets the user edit their real name and ID number, with both fields prefilled from the first
 * stored UserInfo row, and sends them to the "user/modifyUser" endpoint. The button handler
 * validates the fields first and only then builds and sends the request. A reply with flag 0
 * writes the same values back into the local UserInfo row and notifies the success listener held
 * by the FaceAuthenticationIDManager singleton, then closes the screen. onDestroy clears that
 * listener, so the manager does not keep it once this screen is gone. Any other reply only shows
 * the server message.
 */
package com.dravadex.norbedex.view.activity.modify;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.FaceAuthenticationIDManager;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.UserInfo;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import javax.inject.Inject;

/**
 * 完善身份信息界面
 */
public class FaceAuthenticationIDActivity  extends BaseActivity {

    /**
     * Injected through the app component in createComponent; initViewsAndData and the success
     * callback both read the first UserInfo row through it.
     */
    @Inject
    DaoSession mDaoSession;

    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;

    @BindView(R.id.yd_activity_authentication_name_et)
    EditText nameET;

    @BindView(R.id.yd_activity_authentication_id_et)
    EditText idET;

    @BindView(R.id.yd_activity_authentication_btn)
    Button authenticationBtn;


    static String YDHXSTRING = "Example Company";




    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        ydcustomnavigationview.initTitle("完善信息");
        // The filters are set before the prefill below, and TextView.setText runs text through
        // them too, so a stored name longer than 15 characters or an ID longer than 18 is cut on
        // display.
        nameET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        idET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        // Assumes at least one stored user; with an empty table get(0) throws
        // IndexOutOfBoundsException and the screen fails to open.
        nameET.setText(mDaoSession.getUserInfoDao().loadAll().get(0).getName());
        idET.setText(mDaoSession.getUserInfoDao().loadAll().get(0).getIdentityId());
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_authentication_id;
    }

    @OnClick(R.id.yd_activity_authentication_btn)
    public void commit(){

        // Nothing is sent unless both fields pass checkData.
        boolean success = checkData();
        if (success){
            modifyName(StringUtils.getEditTextText(nameET),StringUtils.getEditTextText(idET));
        }
    }

    /**
     * 校验数据
     * */
    private boolean checkData() {

        // Only emptiness is checked, not format or length, and the name is checked first: with
        // both fields empty, only the name toast appears.
        if (TextUtils.isEmpty(nameET.getText().toString())){
            YDToastUtil.show("请填写真实名称");
            return false;
        }else if (TextUtils.isEmpty(idET.getText().toString())){
            YDToastUtil.show("请填写生份证号码");
            return false;
        }else {

            return true;
        }
    }

    /**
     * [修改真实姓名和身份证号码]
     */
    private void modifyName(final String name, final String valueID) {
        // The request is the base object from BasicBean plus session token, user id, the two
        // values and a fixed ID-card type code; NO_CACHE makes every submit go to the network.
        JsonObject requestParams = BasicBean.newInstance(this);
        requestParams.addProperty("token", Setting.getInstance().getToken());
        requestParams.addProperty("userId", Setting.getInstance().getUserId());
        requestParams.addProperty("name",name);
        requestParams.addProperty("identityId",valueID);
        requestParams.addProperty("identityTypeCode","ID_IDCARD");



        NetManager.getApiData("user/modifyUser", requestParams, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                JsonObject resultObject = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<JsonObject>() {
                });
                // flag 0 means success; if the reply has no "flag" member, get returns null and
                // getAsInt throws.
                if (resultObject.get("flag").getAsInt() == 0) {
                    // Updates the cached row so the next prefill shows what the server accepted,
                    // with the same fixed type code that was sent.
                    UserInfo userInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
                    userInfo.setName(name);
                    userInfo.setIdentityId(valueID);
                    userInfo.setIdentityTypeCode("ID_IDCARD");
                    mDaoSession.getUserInfoDao().update(userInfo);
                    FaceAuthenticationIDManager.FaceAuthenticationIDSuccessListener listener = FaceAuthenticationIDManager.Companion.getInstance().getListener();

                    // The listener may never have been set, so it is called only when present.
                    if (CheckUtil.isNotEmpty(listener)){
                        listener.onFaceAuthenticationIDSuccess();
                    }
                    // The screen closes first, and the success message is still shown through
                    // noticeError.
                    FaceAuthenticationIDActivity.this.finish();
                    noticeError("修改成功");

                } else {
                    noticeError(resultObject.get("msg").getAsString());
                }
            }
        });

    }



    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the shared singleton holds no callback once this
        // screen is gone.
        FaceAuthenticationIDManager.Companion.getInstance().setListener(null);
        super.onDestroy();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }


}
