/*
 * Shows the signed-in user's profile and edits it, keeping the single stored UserInfo row and the
 * screen in step with the server. On start, initViewsAndData fills the views from that row and
 * registers throttled click handlers. onLineData later overwrites the row with fresh server data
 * and repaints. Tapping a field opens a shared single-field edit screen with a request code, and
 * onActivityResult maps that code back to a field key. The key is then posted through modifyUser,
 * or through modifyCer for the identity card. Avatar photos are JPEG-encoded into a data URI for
 * upload, and uploadPic stores the returned picture URL. cardTypeData and stringMap hold the card
 * types from httpCardType and are read by the picker, getCode and setCardTypeText. Every
 * loadAll().get(0) call needs at least one stored row.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.addapp.pickers.listeners.OnItemPickListener;

import com.alibaba.android.arouter.facade.Postcard;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.UserInfoBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.event.LoginOutEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDPermission;
import com.dravadex.norbedex.basemodule.util.YDPermissionDesUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.bean.UserInfo;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BasePhotoActivity;
import com.dravadex.norbedex.view.activity.component.ModifyUserInfoContract;
import com.dravadex.norbedex.view.activity.presenter.ModifyUserInfoPresenter;
import com.dravadex.norbedex.view.bean.CardTypeBean;
import com.dravadex.norbedex.view.widget.CardTypePicker;
import com.dravadex.norbedex.view.widget.UserInfoView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyUserInfoActivity extends BasePhotoActivity
        implements ModifyUserInfoContract.View {
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.userInfo_account_layout)
    UserInfoView mAccountName;
    @BindView(R.id.userInfo_nick_layout)
    UserInfoView mNickName;
    @BindView(R.id.userInfo_logo_image)
    ImageView mUserLogoImage;
    @BindView(R.id.userInfo_sign_layout)
    UserInfoView mSignText;
    @BindView(R.id.userInfo_name_layout)
    UserInfoView mNameText;
    @BindView(R.id.userInfo_email_layout)
    UserInfoView mEmailText;
    @BindView(R.id.userInfo_cardType_layout)
    UserInfoView mCardType;
    @BindView(R.id.userInfo_cardnumber_layout)
    UserInfoView mCardNumber;
    @BindView(R.id.userInfo_mobile_layout)
    UserInfoView mMobile;
    @BindView(R.id.userInfo_other_info_layout)
    UserInfoView userInfoOtherInfoLayout;
    @BindView(R.id.userInfo_contact_info_layout)
    UserInfoView userInfoContactInfoLayout;
    @BindView(R.id.userInfo_exam_info_layout)
    UserInfoView userInfoExamInfoLayout;
    @BindView(R.id.userInfo_basic_info_layout)
    UserInfoView userInfoBasicInfoLayout;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.other_lineView)
    View otherLineView;

    static String YDHXSTRING = "Acme Corp";

    /**
     * The user row as last read by initUserInfo or uploadPic; the edit handlers read their
     * starting values from it.
     */
    private UserInfo mUserInfo;
    private ChoseLogoDialog dialog;
    private String imagUrl;

    /**
     * Card type display names, in server order, fed to the picker.
     */
    private List<String> cardTypeData = new ArrayList<>();
    /**
     * Maps card type code to display name, for example code to label; both collections are cleared
     * and refilled together on each httpCardType call.
     */
    private Map<String, String> stringMap = new HashMap<>();

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    @Inject
    public ModifyUserInfoPresenter mPresenter;

    /**
     * Tapping the avatar image goes straight to photo selection after the album permission is
     * granted, without opening ChoseLogoDialog; a denial shows which permissions were refused.
     */
    @OnClick(R.id.userInfo_logo_image)
    void modifyLogo() {
        YDPermission.requestPhotoAlbum("更换头像", new YDPermission.Callback() {
            @Override
            public void onAllGranted() {
                intoPhoto();
            }

            @Override
            public void onDenidePermission(List<String> denideList) {
                YDPermissionDesUtil.getInstance()
                        .hintDenidePermissionInfo("更换头像", denideList);
            }
        });
    }

    void accountService(Object view) {
        ARouterUtils.toNavigationByPath("/yd/AccountServiceActivity");
    }


    /**
     * Each edit screen opens with a request code that onActivityResult maps back to a field: 0
     * nickname, 1 signature, 2 email, 4 name, 7 card number, 8 mobile.
     */
    void nick() {
        Postcard postcard = ARouterUtils.getARouterPostcardInstance("/yd/ModifySingleActivity");
        postcard.withString("data", mUserInfo.getNickName());
        postcard.withString("title", getString(R.string.nick));
        postcard.navigation(this, 0);
    }

    void sign() {
        Postcard postcard = ARouterUtils.getARouterPostcardInstance("/yd/ModifySingleActivity");
        postcard.withString("data", mUserInfo.getUserSign());
        postcard.withString("title", getString(R.string.sign));
        postcard.navigation(this, 1);
    }

    void email() {
        Postcard postcard = ARouterUtils.getARouterPostcardInstance("/yd/ModifySingleActivity");
        postcard.withString("data", mUserInfo.getEmail());
        postcard.withString("title", getString(R.string.email));
        postcard.navigation(this, 2);
    }

    void mobile() {
        Postcard postcard = ARouterUtils.getARouterPostcardInstance("/yd/ModifySingleActivity");
        postcard.withString("data", mUserInfo.getMobile());
        postcard.withString("title", getString(R.string.mobile));
        postcard.navigation(this, 8);
    }

    /**
     * Filled only by onLineData; while it is 0 (before the first successful refresh), card type,
     * card number and name stay editable.
     */
    private int policyStatus;
    private String policyMsg;

    void cardType() {
        if (!TextUtils.isEmpty(String.valueOf(policyStatus))) {
            // Status 1 blocks the edit and shows policyMsg instead.
            if (policyStatus == 1) {
                YDToastUtil.show(policyMsg);
                return;
            }
        }

        showCardTypeDialog(cardTypeData, stringMap);

    }

    void cardNo() {
        if (!TextUtils.isEmpty(String.valueOf(policyStatus))) {
            if (policyStatus == 1) {
                YDToastUtil.show(policyMsg);
                return;
            }
        }
        // A card number can only be edited once a card type is chosen; the placeholder label that
        // setCardTypeText shows for an unknown code counts as no choice.
        String cardNo = String.valueOf(mCardType.getText());
        if (CheckUtil.isEmpty(cardNo) || cardNo.equals("必填项")) {
            YDToastUtil.show("请选择证件类型");
            return;
        }
        Postcard postcard = ARouterUtils.getARouterPostcardInstance("/yd/ModifySingleActivity");
        postcard.withString("data", mUserInfo.getIdentityId());
        postcard.withString("title", getString(R.string.certificateCode));
        postcard.navigation(this, 7);
    }

    void name() {
        if (!TextUtils.isEmpty(String.valueOf(policyStatus))) {
            if (policyStatus == 1) {
                YDToastUtil.show(policyMsg);
                return;
            }
        }

        Postcard postcard = ARouterUtils.getARouterPostcardInstance("/yd/ModifySingleActivity");
        postcard.withString("data", mUserInfo.getName());
        postcard.withString("title", getString(R.string.name));
        postcard.navigation(this, 4);
    }

    void basicInfo() {
        ARouterUtils.toNavigationByPath("/yd/BasicInfoActivity");
    }

    /**
     * Full-screen translucent dialog offering camera, gallery or cancel; its handlers are
     * connected by the generated binding in onCreate.
     */
    public class ChoseLogoDialog extends Dialog {

        public ChoseLogoDialog() {
            super(ModifyUserInfoActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        }

        @OnClick(R.id.userInfo_take_photo_btn)
        void takePhoto() {
            // Dismissed before the permission request, so the dialog is gone whether permission is
            // granted or refused.
            dismiss();
            YDPermission.requestCameraOnly("更换头像", new YDPermission.Callback() {
                @Override
                public void onAllGranted() {
                    takePhotos();
                }

                @Override
                public void onDenidePermission(List<String> denideList) {
                    YDPermissionDesUtil.getInstance()
                            .hintDenidePermissionInfo("更换头像", denideList);
                }
            });
        }

        @OnClick(R.id.userInfo_chose_picture_btn)
        void chosePicture() {
            dismiss();
            // Same photo path as tapping the avatar, but reached through a different permission
            // request.
            YDPermission.requestCameraNew("更换头像", new YDPermission.Callback() {
                @Override
                public void onAllGranted() {
                    intoPhoto();
                }

                @Override
                public void onDenidePermission(List<String> denideList) {
                    YDPermissionDesUtil.getInstance()
                            .hintDenidePermissionInfo("更换头像", denideList);
                }
            });
        }

        @OnClick(R.id.userInfo_cancel_btn)
        void closeDialog() {
            dismiss();
        }

        @OnTouch(R.id.back_ground)
        boolean onTouch(View v, MotionEvent motionEvent) {
            // Only the finger lifting dismisses the dialog. Returning true for every event also
            // consumes ACTION_DOWN, which Android requires before it delivers the later ACTION_UP
            // to this listener.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_chose_logo);
            // Must follow setContentView, because the binding searches the window's decor view for
            // the button ids.
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        // Registration lets LoginOutEvent close this screen; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter.takeView(this);
        // initUserInfo runs before initView, so the mobile check inside it sees the row after it
        // is filled from the database.
        initUserInfo();
        initView();
        mPresenter.getHttpCardType();
        mPresenter.getOnline();
        addListener();
    }

    private void addListener() {
        // throttleFirst passes the first click and drops any others within 500 ms; for example,
        // taps at 0 ms and 300 ms open only one edit screen, while a tap at 600 ms opens another.
        RxView.clicks(mNickName).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                nick();
            }
        });
        RxView.clicks(mSignText).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                sign();
            }
        });
        RxView.clicks(mEmailText).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                email();
            }
        });
        RxView.clicks(mMobile).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mobile();
            }
        });

        RxView.clicks(mCardType).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Card type and number are editable only when a stored row exists and its
                // updateInfo flag is true; otherwise an identity-bound toast is shown.
                if (CheckUtil.isNotEmpty(mUserInfo) && mUserInfo.getUpdateInfo()) {
                    cardType();
                } else {
                    YDToastUtil.showToast(ModifyUserInfoActivity.this, R.string.identity_bound);
                }
            }
        });

        RxView.clicks(mCardNumber).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (CheckUtil.isNotEmpty(mUserInfo) && mUserInfo.getUpdateInfo()) {
                    cardNo();
                } else {
                    YDToastUtil.showToast(ModifyUserInfoActivity.this, R.string.identity_bound);
                }
            }
        });
        RxView.clicks(mNameText).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                name();
            }
        });
        RxView.clicks(userInfoBasicInfoLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                basicInfo();
            }
        });
        RxView.clicks(userInfoContactInfoLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                userInfoContactInfoLayout();
            }
        });
        RxView.clicks(userInfoOtherInfoLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                userInfoOtherInfoLayout();
            }
        });
        RxView.clicks(userInfoExamInfoLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                userInfoExamInfoLayout();
            }
        });
    }

    void userInfoContactInfoLayout() {
        ARouterUtils.toNavigationByPath("/yd/ContactInfoActivity");
    }

    void userInfoOtherInfoLayout() {
        // The question-bank setting picks which of two other-info screens opens; only the value 1
        // selects the first.
        if (Setting.getInstance().getUseQuestionBank() == 1) {
            ARouterUtils.toNavigationByPath("/yd/MineOtherInfoActivity");
        } else {
            ARouterUtils.toNavigationByPath("/yd/OtherInfoActivity");
        }
    }

    void userInfoExamInfoLayout() {
        ARouterUtils.toNavigationByPath("/yd/ExaminationInfoListActivity");
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onLineData(Response<String> response) {
        // The body is parsed as a generic result wrapping UserInfoBean; a flag of 0 is treated as
        // success, and any other flag leaves the stored row and screen unchanged.
        GartaroApiResult<UserInfoBean> gartaroApiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<UserInfoBean>>() {
        });
        if (gartaroApiResult.getFlag() == 0) {
            // Only these server fields replace local ones; email, mobile and username keep their
            // stored values.
            UserInfo info = mDaoSession.getUserInfoDao().loadAll().get(0);
            info.setHkAddress(gartaroApiResult.getData().getHkAddress());
            info.setNickName(gartaroApiResult.getData().getNickName());
            info.setHeadPicMax(gartaroApiResult.getData().getHeadPicMax());
            info.setUserSign(gartaroApiResult.getData().getUserSign());
            info.setName(gartaroApiResult.getData().getName());
            info.setIntegralRemaining(gartaroApiResult.getData().getIntegralRemaining());
            info.setRecharge(gartaroApiResult.getData().getRecharge());
            info.setIdentityId(gartaroApiResult.getData().getIdentityId());
            info.setIdentityTypeCode(gartaroApiResult.getData().getIdentityTypeCode());
            // Deleting all rows and then inserting one keeps the table at exactly one row, which
            // every get(0) in this class relies on.
            mDaoSession.getUserInfoDao().deleteAll();
            mDaoSession.getUserInfoDao().insert(info);
            // Policy status and message gate the later card-type, card-number and name edits.
            policyStatus = gartaroApiResult.getData().getPolicyStatus();
            policyMsg = gartaroApiResult.getData().getPolicyMsg();
            Setting.getInstance().setTokenSign(gartaroApiResult.getData().getSign());
            // Repaints every field from the row just written.
            initUserInfo();
        }
    }

    private void initView() {
        ydcustomnavigationview.initTitle(StringUtils.getStringByKey(R.string.userInfo));
        lineView.setVisibility(View.VISIBLE);
        mCardType.setVisibility(View.VISIBLE);
        // The exam-info row and its divider show only when the first config row has signUpFlag 1;
        // an empty config table hides them.
        List<SysConfigService> list = mDaoSession.getSysConfigServiceDao().loadAll();
        if (CheckUtil.isNotEmpty(list)) {
            if (list.get(0).getSignUpFlag() == 1) {
                userInfoExamInfoLayout.setVisibility(View.VISIBLE);
                otherLineView.setVisibility(View.VISIBLE);
            } else {
                userInfoExamInfoLayout.setVisibility(View.GONE);
                otherLineView.setVisibility(View.GONE);
            }
        } else {
            userInfoExamInfoLayout.setVisibility(View.GONE);
            otherLineView.setVisibility(View.GONE);
        }
        // The mobile row stays tappable, with its icon, only while no mobile is shown; once a
        // number is present it is locked.
        if (TextUtils.isEmpty(mMobile.getText().toString())) {
            mMobile.setIconVisibility(true);
            mMobile.setEnabled(true);
        } else {
            mMobile.setIconVisibility(false);
            mMobile.setEnabled(false);
        }
    }

    private void initUserInfo() {
        // Throws IndexOutOfBoundsException if no user row is stored.
        mUserInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
        // Loads the avatar as a circle and falls back to the default head image if the load fails.
        GlideApp.with(this).load(mUserInfo.getHeadPicMax())
                .error(R.mipmap.head_big2)
                .apply(new RequestOptions()
                        .circleCrop())
                .into(mUserLogoImage);
        imagUrl = mUserInfo.getHeadPicMax();
        String mobile = mUserInfo.getMobile();
        String showName;
        // The account line shows the mobile number when one is stored, otherwise the username.
        if (CheckUtil.isEmpty(mobile)) {
            showName = mUserInfo.getUsername();
        } else {
            showName = mobile;
        }
        mAccountName.setText(showName);
        mAccountName.setIconVisibility(false);
        mNickName.setText(mUserInfo.getNickName());
        // An empty signature shows a placeholder string resource instead of blank text.
        if (TextUtils.isEmpty(mUserInfo.getUserSign())) {
            mSignText.setText(getResources().getText(R.string.sign_not_exist));
        } else {
            mSignText.setText(mUserInfo.getUserSign());
        }
        mEmailText.setText(mUserInfo.getEmail());
        mCardNumber.setText(mUserInfo.getIdentityId());
        mNameText.setText(mUserInfo.getName());
        mMobile.setText(mUserInfo.getMobile());
        // If the card types have not arrived yet, stringMap is empty and this shows the
        // placeholder; httpCardType calls it again once the map is filled.
        setCardTypeText(mUserInfo.getIdentityTypeCode());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_user_info;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An edit screen that returns no intent changes nothing, and super is skipped in that case
        // too.
        if (null == data) {
            return;
        }
        switch (requestCode) {
            case 0:
                //昵称
                modifyUser("nickName", data.getStringExtra("data"));
                break;
            case 1:
                //个性签名
                modifyUser("userSign", data.getStringExtra("data"));
                break;
            case 2:
                //邮箱
                modifyUser("email", data.getStringExtra("data"));
                break;
            case 4:
                //姓名
                modifyUser("name", data.getStringExtra("data"));
                break;
            case 7:
                //证件号码
                String card = data.getStringExtra("data");
                // The card type code comes from the label now shown, so a placeholder label sends
                // an empty code.
                String code = "";
                if (CheckUtil.isNotEmpty(getCode())) {
                    code = getCode();
                }
                modifyCer(code, card);
                break;
            case 8:
                modifyUser("mobile", data.getStringExtra("data"));
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void uploadPic(Response<String> response) {
        JsonObject jsonObject = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
        });
        // On flag 0 the new picture URL is read from data.headPicMax; any other flag keeps the old
        // avatar.
        if (jsonObject.get("flag").getAsInt() == 0) {
            String code = jsonObject.getAsJsonObject("data").get("headPicMax").getAsString();
            // The stored row, mUserInfo and imagUrl all take the new picture URL.
            mUserInfo = mDaoSession.getUserInfoDao().loadAll().get(0);
            mUserInfo.setHeadPicMax(code);
            mDaoSession.getUserInfoDao().update(mUserInfo);
            imagUrl = code;
            GlideApp.with(this).load(code).apply(new RequestOptions().circleCrop()).into(mUserLogoImage);
        }
    }

    /**
     * Reverse lookup from the shown card type label to its code. If several codes share that
     * label, the last one the map iteration reaches wins; with no match it returns null.
     */
    private String getCode() {
        String code = null;
        for (Map.Entry<String, String> entrys : stringMap.entrySet()) {
            if (mCardType.getText().toString().equals(entrys.getValue())) {
                code = entrys.getKey();
            }
        }
        return code;
    }

    /**
     * Sends card type and card number together in one request. On success it reloads the whole
     * profile through the presenter instead of patching the local row, so onLineData stores the
     * new values.
     */
    private void modifyCer(String code, String card) {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        // The stored user id is parsed as a long; a non-numeric id throws NumberFormatException
        // before any request is sent.
        jsonObject.addProperty("userId", Long.valueOf(Setting.getInstance().getUserId()));
        jsonObject.addProperty("identityTypeCode", code);
        jsonObject.addProperty("identityId", card);
        NetManager.getApiData("user/modifyUser", jsonObject, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                JsonObject jsonObject = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                });
                if (jsonObject.get("flag").getAsInt() == 0) {
                    ModifyUserInfoActivity.this.noticeError("修改成功");
                    mPresenter.getOnline();
                } else {
                    ModifyUserInfoActivity.this.noticeError(jsonObject.get("msg").getAsString());
                }
            }
        });
    }

    /**
     * Compresses at JPEG quality 100 and Base64-encodes with DEFAULT flags, which adds line
     * breaks. Uri.encode then percent-encodes characters such as +, / and = as well as the
     * newlines, so Base64 "ab+/" becomes "ab%2B%2F". The result is prefixed with a JPEG data URI
     * header.
     */
    public String bitmaptoString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        string = "data:image/jpg;base64," + Uri.encode(Base64.encodeToString(bytes, Base64.DEFAULT));
        return string;
    }

    /**
     * Posts a single field under the given key. On success it updates only the matching view and
     * the matching column of the stored row.
     */
    private void modifyUser(String key, String value) {
        JsonObject jsonObject = BasicBean.newInstance(this);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Long.valueOf(Setting.getInstance().getUserId()));
        jsonObject.addProperty(key, value);
        NetManager.getApiData("user/modifyUser", jsonObject, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                JsonObject jsonObject = JsonUtil.json2Bean(response.body(), new TypeToken<JsonObject>() {
                });
                if (jsonObject.get("flag").getAsInt() == 0) {
                    // Re-reads the row from the database so the update starts from stored values
                    // rather than from mUserInfo.
                    UserInfo info = mDaoSession.getUserInfoDao().loadAll().get(0);
                    switch (key) {
                        case "nickName":
                            mNickName.setText(value);
                            info.setNickName(value);
                            break;
                        //个性签名
                        case "userSign":
                            mSignText.setText(value);
                            info.setUserSign(value);
                            break;
                        //邮箱
                        case "email":
                            mEmailText.setText(value);
                            info.setEmail(value);
                            break;
                        //证件类型
                        case "identityTypeCode":
                            setCardTypeText(value);
                            break;
                        //姓名
                        case "name":
                            mNameText.setText(value);
                            info.setName(value);
                            break;
                        //证件号码
                        case "identityId":
                            mCardNumber.setText(value);
                            info.setIdentityId(value);
                            break;

                        case "mobile":
                            mMobile.setText(value);
                            info.setMobile(value);
                            break;
                        default:
                            break;
                    }
                    // Runs for every key that succeeds, including keys with no matching case, in
                    // which case the row is written back unchanged.
                    mDaoSession.getUserInfoDao().update(info);
                    ModifyUserInfoActivity.this.noticeError("修改成功");

                } else {
                    ModifyUserInfoActivity.this.noticeError(jsonObject.get("msg").getAsString());
                }
            }
        });
    }

    private void showCardTypeDialog(List<String> data, Map<String, String> stringMap) {
        // With no card types loaded, a no-data toast is shown and no picker opens.
        if (CheckUtil.isEmpty(data)) {
            YDToastUtil.showStringToast(this, "暂无数据");
            return;
        }

        CardTypePicker picker = new CardTypePicker(this, data, 2);

        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {

                // An empty map or blank pick does nothing.
                if (stringMap.size() == 0 || item.equals("")) return;
                // Every code whose label equals the pick triggers modifyCer, so duplicate labels
                // would send one request per code. The current card number is sent along, or an
                // empty string if none is shown.
                for (String key : stringMap.keySet()) {
                    if (TextUtils.equals(stringMap.get(key), item)) {
                        String card = mCardNumber.getText().toString();
                        String code = "";
                        if (CheckUtil.isNotEmpty(card)) {
                            code = card;
                        }
                        modifyCer(key, code);

                    }
                }
            }
        });
        picker.show();
    }

    @Override
    public void httpCardType(CardTypeBean cardTypeBean) {
        // Both collections are cleared first, so a failed or null response leaves them empty and
        // the picker reports no data.
        cardTypeData.clear();
        stringMap.clear();

        if (null != cardTypeBean) {
            if (cardTypeBean.getFlag() == 0) {
                // A successful flag with no items shows the server message instead.
                if (!CheckUtil.isEmpty(cardTypeBean.getData())) {
                    List<CardTypeBean.DataBean> data = cardTypeBean.getData();
                    if (!CheckUtil.isEmpty(data)) {
                        for (CardTypeBean.DataBean dataBean : data) {
                            cardTypeData.add(dataBean.getItemValue());
                            stringMap.put(dataBean.getItemCode(), dataBean.getItemValue());
                        }
                        // Relabels the card type view now that codes can be resolved.
                        setCardTypeText(mUserInfo.getIdentityTypeCode());
                    }

                } else {
                    YDToastUtil.show(cardTypeBean.getMsg());
                }
            } else {
                YDToastUtil.show("网络错误");
            }
        }
    }

    /**
     * Resolves a card type code to its label through stringMap; a null, empty or unknown code
     * shows the required-field placeholder. For example, code "1" missing from the map shows the
     * placeholder.
     */
    private void setCardTypeText(String value) {
        String showValue = "";
        for (Map.Entry<String, String> entrys : stringMap.entrySet()) {
            if (TextUtils.equals(value, entrys.getKey())) {
                showValue = entrys.getValue();
            }
        }
        mCardType.setText(TextUtils.isEmpty(showValue) ? "必填项" : showValue);
        mDaoSession.getUserInfoDao().loadAll().get(0).setIdentityTypeCode(TextUtils.isEmpty(value) ? "" : value);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in initViewsAndData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPhotoSuccess(List<? extends File> outputs) {
        // Acts only when CheckUtil.isOnlyOne accepts the list, and then uses its first file.
        if (CheckUtil.isOnlyOne(outputs)) {
            String photoPath = outputs.get(0).getPath();
            // try-with-resources closes the file stream; an IOException is printed and no upload
            // is made.
            try (FileInputStream fileInputStream = new FileInputStream(photoPath)) {
                Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
                String photoIdCard = bitmaptoString(bitmap);
                mPresenter.getUploadPic(photoIdCard);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginOutEvent(LoginOutEvent event) {
        finish();
    }

}
