/*
 * Drives the school-selection login screen: it turns typed school input into a stored school URL
 * and optional school suffix, wipes the previous user's local data, and asks the server for
 * company info and visitor settings. The screen attaches through takeView and detaches through
 * dropView, and results go back through mView. Each network callback checks mView for null before
 * using it, because a reply can arrive after the screen has detached. Error toasts go through
 * noticeError with the application context, so they do not need an attached view.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.UserSetting;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.SearchCompanyByDomainBean;
import com.norbedex.edu.net.response.bean.VisitorSetBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.config.BaseCommon;
import com.dravadex.norbedex.basemodule.base.data.AppInfoManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.component.SchoolLoginContract;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SchoolLoginPresenter implements SchoolLoginContract.Presenter {
    static String YDHXSTRING = "Example Corp";

    private NetManager mNetManager;
    private DaoSession mDaoSession;


    /**
     * Set by takeView and cleared by dropView; it is null whenever no screen is attached.
     */
    private SchoolLoginContract.View mView;


    @Inject
    SchoolLoginPresenter(NetManager netManager, DaoSession dao) {
        this.mNetManager = netManager;
        this.mDaoSession = dao;
    }

    @Override
    public void takeView(SchoolLoginContract.View view) {
        mView = view;
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void searchSchool(String inputStr, Activity activity) {
        // Null or empty input stops here with an "input is empty" toast, and Setting and local
        // data stay unchanged.
        if (TextUtils.isEmpty(inputStr)) {
            noticeError("输入为空");
            return;
        }
        String domain = CommonUtil.getDomain(inputStr);
        // Example: a domain of "a.com/schools/b/schools/c" splits into [a.com, b, c], so the
        // suffix becomes c (the last piece) and the URL becomes a.com (the first piece).
        if (domain.contains("/schools/")) {
            String[] strs = domain.split("/schools/");
            // String.split drops trailing empty pieces, so a domain that ends in "/schools/"
            // yields a single piece and is rejected here with a toast asking for a branch address.
            if (strs.length <= 1) {
                noticeError("请输入分校地址");
                return;
            }
            if (TextUtils.isEmpty(strs[strs.length - 1])) {
                noticeError("请输入分校地址");
                return;
            }
            String schoolSuffix = strs[strs.length - 1];
            Setting.getInstance().setSchoolSuffix(schoolSuffix);
            Setting.getInstance().setSchoolUrl(strs[0]);
        } else {
            // This path writes only the URL; any suffix stored earlier in Setting is left as it
            // was.
            Setting.getInstance().setSchoolUrl(domain);
        }

        // The old user's rows and settings are wiped before the screen moves on, so the next login
        // does not start with the previous school's session.
        clearUserInfo(activity);
        if (CheckUtil.isNotEmpty(mView)) {
            mView.toSchoolLogin();
        }
    }

    @Override
    public void noticeError(String info) {
        YDToastUtil.showStringToast(YunApplation.context, info);
    }

    /**
     * 获取公司信息
     */
    @Override
    public void searchCompanyByDomain(final String inputStr) {
        // The raw input is sent as "domain" with caching off. The view hears back only when the
        // reply's flag is 0, and a failed request produces no callback at all.
        JsonObject obj = new JsonObject();
        obj.addProperty("domain", inputStr);

        NetManager.getApiData("company/searchCompanyByDomain", obj, CacheMode.NO_CACHE).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                GartaroApiListResult<SearchCompanyByDomainBean> result = JsonUtil.json2Bean(stringResponse.body(),
                        new TypeToken<GartaroApiListResult<SearchCompanyByDomainBean>>() {
                        });
                if (result.getFlag() == 0) {
                    List<SearchCompanyByDomainBean> data = result.getData();
                    if (CheckUtil.isNotEmpty(mView)) {
                        mView.fillSearchCompanyByDomainData(data);
                    }
                }

            }

            @Override
            protected void onHandleError(Throwable throwable) {

            }
        });
    }


    /**
     * A view must be attached, because mView.getBaseActivity() is read to build the request before
     * any null check. The reply falls back to BaseCommon.TOURISTSLOGIN_URL with visitorSet false
     * unless the flag is 0. Even then, the URL is replaced only when the server sends a non-empty
     * one. A failed request reports the same fallback pair.
     */
    @Override
    public void searchAppAuditInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("platForm", "android");
        map.put("version", AppInfoManager.getInstance(mView.getBaseActivity()).getVersionName());
        map.put("versionCode", AppInfoManager.getInstance(mView.getBaseActivity()).getVersionCode() + "");
        map.put("packageName", mView.getBaseActivity().getPackageName());

        NetManager.getMethodApiData("app/version/getAppVisitorSet", map, false).subscribe(new GartaroProgressSubscriber<Response<String>>(mView.getBaseActivity()) {
            @Override
            protected void onHandleSuccess(Response<String> stringResponse) {
                GartaroApiResult<VisitorSetBean> result = JsonUtil.json2Bean(stringResponse.body(),
                        new TypeToken<GartaroApiResult<VisitorSetBean>>() {
                        });
                boolean visitorSet = false;
                String defaultUrl = BaseCommon.TOURISTSLOGIN_URL;
                if (result.getFlag() == 0) {
                    VisitorSetBean data = result.getData();
                    visitorSet = data.getVisitorSet();
                    if (CheckUtil.isNotEmpty(data.getDefaultUrl())) {
                        defaultUrl = data.getDefaultUrl();
                    }
                }
                if (CheckUtil.isNotEmpty(mView)) {
                    mView.fillAppAuditInfo(defaultUrl, visitorSet);
                }
            }

            @Override
            protected void onHandleError(Throwable throwable) {
                if (CheckUtil.isNotEmpty(mView)) {
                    mView.fillAppAuditInfo(BaseCommon.TOURISTSLOGIN_URL, false);
                }
            }
        });

    }


    /**
     * Deletes every stored user-info and search-history row, then clears UserSetting for the given
     * activity.
     */
    private void clearUserInfo(Activity activity) {
        mDaoSession.getUserInfoDao().deleteAll();
        mDaoSession.getSearchHistoryDao().deleteAll();
        UserSetting.getInstance().clearUserInfo(activity);
    }
}
