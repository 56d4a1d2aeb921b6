/*
 * Screen that shows and edits the user's contact details: home phone, office phone, emergency
 * contact, emergency phone and QQ. On start it attaches to the presenter and asks it to load the
 * record; setHttpContactInfoData stores the reply in mBasicInfoBean and fills the five rows.
 * Tapping a row opens the single-field edit screen with the current value and a request code from
 * 0 to 4. onActivityResult maps that code back to a server field name and asks the presenter to
 * save the new value. The presenter is detached in onDestroy.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.content.Intent;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.ContactInfoContract;
import com.dravadex.norbedex.view.activity.presenter.ContactInfoPresenter;
import com.dravadex.norbedex.view.bean.BasicInfoBean;
import com.dravadex.norbedex.view.bean.BasicInfoSaveBean;
import com.dravadex.norbedex.view.widget.UserInfoView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * @Description: 联系信息
 */
public class ContactInfoActivity extends BaseActivity implements ContactInfoContract.View {
    static String YDHXSTRING = "Example Co.";
    @BindView(R.id.contact_land_line)
    public UserInfoView contactLandLine;
    @BindView(R.id.contact_office_phone)
    public UserInfoView contactOfficePhone;
    @BindView(R.id.contact_emergency_contacts)
    public UserInfoView contactEmergencyContacts;
    @BindView(R.id.contact_emergency_phone)
    public UserInfoView contactEmergencyPhone;
    @BindView(R.id.contact_qq)
    public UserInfoView contactQQ;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    /**
     * Injected in createComponent; takeView links it to this screen and dropView in onDestroy
     * releases it.
     */
    @Inject
    public ContactInfoPresenter mPresenter;

    /**
     * Record from the last successful load; while it is null, each row opens the editor with an
     * empty string.
     */
    private BasicInfoBean mBasicInfoBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_info;
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        // The view is attached before the load starts because the reply comes back through
        // setHttpContactInfoData.
        mPresenter.takeView(this);
        initTitle();
        mPresenter.getHttpContactInfoData();
        addListener();
    }



    /**
     * Each row passes only the first click in any 500 ms window, so a quick double tap opens the
     * editor once.
     */
    private void addListener() {
        RxView.clicks(contactLandLine)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        contactLandLine();
                    }
                });

        RxView.clicks(contactOfficePhone)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        contactOfficePhone();
                    }
                });

        RxView.clicks(contactEmergencyContacts)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        contactEmergencyContacts();
                    }
                });

        RxView.clicks(contactEmergencyPhone)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        contactEmergencyPhone();
                    }
                });

        RxView.clicks(contactQQ)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        contactQQ();
                    }
                });

    }

    @Override
    protected void createComponent() {
        super.createComponent();
        // Fills mPresenter from the application's component.
        YunApplation app = (YunApplation) getApplication();
        app.getAppComponent().inject(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.dropView();
    }

    private void initTitle() {
        ydcustomnavigationview.initTitle("联系信息");
    }

    /**
     * Request code 0 is what onActivityResult uses to pick the server field homePhone.
     */
    void contactLandLine() {
        String mStr = CheckUtil.isNotEmpty(mBasicInfoBean) ? mBasicInfoBean.getHomePhone() : "";
        Postcard postcard = ARouterUtils.getARouterPostcardInstance("/yd/ModifySingleActivity");
        postcard.withString("data", mStr);
        postcard.withString("title", getString(R.string.contact_land_line));
        postcard.navigation(this, 0);
    }

    /**
     * Request code 1 maps back to the officePhone field in onActivityResult.
     */
    void contactOfficePhone() {
        String mStr = CheckUtil.isNotEmpty(mBasicInfoBean) ? mBasicInfoBean.getOfficePhone() : "";
        Postcard postcard = ARouterUtils.getARouterPostcardInstance("/yd/ModifySingleActivity");
        postcard.withString("data", mStr);
        postcard.withString("title", getString(R.string.contact_office_phone));
        postcard.navigation(this, 1);
    }

    /**
     * Request code 2 maps back to emergencyContact.
     */
    void contactEmergencyContacts() {
        String mStr = CheckUtil.isNotEmpty(mBasicInfoBean) ? mBasicInfoBean.getEmergencyContact() : "";
        Postcard postcard = ARouterUtils.getARouterPostcardInstance("/yd/ModifySingleActivity");
        postcard.withString("data", mStr);
        postcard.withString("title", getString(R.string.contact_emergency_contacts));
        postcard.navigation(this, 2);
    }

    /**
     * Request code 3 maps back to emergencyPhone.
     */
    void contactEmergencyPhone() {
        String mStr = CheckUtil.isNotEmpty(mBasicInfoBean) ? mBasicInfoBean.getEmergencyPhone() : "";
        Postcard postcard = ARouterUtils.getARouterPostcardInstance("/yd/ModifySingleActivity");
        postcard.withString("data", mStr);
        postcard.withString("title", getString(R.string.contact_emergency_phone));
        postcard.navigation(this, 3);
    }


    /**
     * Request code 4 maps back to qq.
     */
    void contactQQ() {
        String mStr = CheckUtil.isNotEmpty(mBasicInfoBean) ?  mBasicInfoBean.getQq():"";
        Postcard postcard = ARouterUtils.getARouterPostcardInstance("/yd/ModifySingleActivity");
        postcard.withString("data",mStr);
        postcard.withString("title",getString(R.string.contact_qq));
        postcard.navigation(this,4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never checked, so any return that carries an intent saves its "data"
        // extra, and a return without one saves nothing and skips super.
        if (data == null) {
            return;
        }
        String values ;
        // The request code picks the field name sent to the server; codes outside 0 to 4 send
        // nothing.
        switch (requestCode) {
            case 0:
                values = data.getStringExtra("data");
                mPresenter.getHttpUpContactInfoData("homePhone",values);
                break;
            case 1:
                values = data.getStringExtra("data");
                mPresenter.getHttpUpContactInfoData("officePhone",values);
                break;
            case 2:
                values = data.getStringExtra("data");
                mPresenter.getHttpUpContactInfoData("emergencyContact",values);
                break;
            case 3:
                values = data.getStringExtra("data");
                mPresenter.getHttpUpContactInfoData("emergencyPhone",values);
                break;
            case 4:
                values = data.getStringExtra("data");
                mPresenter.getHttpUpContactInfoData("qq",values);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * If the reply can't be parsed, nothing happens. Flag 0 stores the record and fills all five
     * rows, and any other flag shows the server message.
     */
    @Override
    public void setHttpContactInfoData(Response<String> data) {
        GartaroApiResult<BasicInfoBean> gartaroApiResult = JsonUtil.
                json2Bean(data.body(), new TypeToken<GartaroApiResult<BasicInfoBean>>() {});
        if (CheckUtil.isNotEmpty(gartaroApiResult)) {
            if (gartaroApiResult.getFlag() == 0) {
                BasicInfoBean mData = gartaroApiResult.getData();
                mBasicInfoBean = mData;
                // mData and mBasicInfoBean are the same object, so the rows can be read from
                // either.
                contactLandLine.setText(mData.getHomePhone());
                contactOfficePhone.setText(mBasicInfoBean.getOfficePhone());
                contactEmergencyContacts.setText(mBasicInfoBean.getEmergencyContact());
                contactEmergencyPhone.setText(mBasicInfoBean.getEmergencyPhone());
                contactQQ.setText(mBasicInfoBean.getQq());
            } else {
                YDToastUtil.show(gartaroApiResult.getMsg());
            }
        }
    }

    /**
     * A reply that can't be parsed, or a non-zero outer flag, does nothing and shows no toast.
     */
    @Override
    public void setHttpUpContactInfoData(Response<String> data) {
        GartaroApiResult<BasicInfoSaveBean> gartaroApiResult = JsonUtil.
                json2Bean(data.body(), new TypeToken<GartaroApiResult<BasicInfoSaveBean>>() {});
        if (CheckUtil.isNotEmpty(gartaroApiResult)) {
            if (gartaroApiResult.getFlag() == 0) {
                BasicInfoSaveBean upData = gartaroApiResult.getData();
                // Checks a second flag inside the data: 0 shows the server's message, and any
                // other value reloads the whole record so the rows show what the server holds.
                if (upData.getFlag() == 0) {
                    YDToastUtil.show(upData.getMessage());
                }else {
                    mPresenter.getHttpContactInfoData();
                }
            }
        }
    }
}
