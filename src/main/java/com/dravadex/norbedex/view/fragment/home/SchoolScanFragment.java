/*
 * Shows the scan-to-login entry: a scan icon tinted with the theme color, and a login view whose
 * submit action opens the capture screen once camera permission is granted. Tourist login passes
 * the tourist login address from BaseCommon to the hosting SchoolScanLoginActivity through
 * toSearchSchool. The login-page action asks that activity to switch to the login page. initView
 * must run first, since it binds the views and sets the activity the callbacks use.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.config.BaseCommon;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.YDPermission;
import com.dravadex.norbedex.basemodule.util.YDPermissionDesUtil;
import com.dravadex.norbedex.view.activity.home.SchoolScanLoginActivity;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.YDSchoolLoginView;

import java.util.List;

public class SchoolScanFragment extends BaseFragment {

    static String YDHXSTRING = "Example Corp";

    @BindView(R.id.yd_schoolloginview_scan)
    YDSchoolLoginView yd_schoolloginview_scan;

    SchoolScanLoginActivity activity;


    @BindView(R.id.li_scan)
    View li_scan;

    @BindView(R.id.yd_img)
    ImageView yd_img;

    public static SchoolScanFragment newInstance() {
        SchoolScanFragment newFragment = new SchoolScanFragment();


        return newFragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_school_scan);
        ButterKnife.bind(this, mContentView);
        // Throws ClassCastException if the fragment is hosted by any other activity.
        activity = (SchoolScanLoginActivity) getActivity();
        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.login_scan_icon, getActivity().getTheme());
        int themeColor = CommonUtil.getThemeColor();
        // The icon is tinted with the color from CommonUtil.getThemeColor, so the same drawable
        // follows the current theme.
        vectorDrawableCompat.setTint(themeColor);
        yd_img.setImageDrawable(vectorDrawableCompat);
        yd_schoolloginview_scan.initTourist(activity.getAuditStatusVis());
        yd_schoolloginview_scan.initViewByType(1, new YDSchoolLoginView.OnYdSchoolLoginViewListener() {
            @Override
            public void onTouristsLogin() {
                String TOURISTS_LOGIN_URL = BaseCommon.TOURISTSLOGIN_URL;
                queryDomain(TOURISTS_LOGIN_URL);
            }

            @Override
            public void toLoginPage() {
                activity.toLoginPage(true);
            }

            @Override
            public void onSubmitClick() {
                toScanPage();
            }
        });
    }

    private void queryDomain(String domain) {
            activity.toSearchSchool(domain);
    }

    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {
    }

    public void toScanPage(){
        // The camera request and the denial hint use the same label, so the user sees which
        // feature asked for the permission.
        YDPermission.requestCameraNew("扫一扫", new YDPermission.Callback() {
            @Override
            public void onAllGranted() {
                // greenChannel skips ARouter interceptors. The capture screen is opened for a
                // result with request code 100, and that result returns to the activity, not to
                // this fragment.
                ARouterUtils.getARouterPostcardInstance("/yd/CaptureActivity").greenChannel()
                        .navigation(activity, 100);
            }

            @Override
            public void onDenidePermission(List<String> permissionsless) {
                // Receives only the permissions that were refused.
                YDPermissionDesUtil.getInstance().hintDenidePermissionInfo("扫一扫", permissionsless);
            }
        });
    }

}
