/*
 * Shows the splash screen and gates entry on privacy consent stored in Setting. onCreate first
 * compares the app's MD5 signature hash with the configured one, then calls jump. If consent is
 * not yet stored, jump shows a first dialog with clickable agreement links; declining opens a
 * second dialog from toVerifyAgain, where declining again kills the app. Either agree path stores
 * the consent flags and calls jumpNextPage, which initialises the application, picks a router path
 * from Common.IS_PRIVATE and Setting, and finishes this activity.
 */
package com.dravadex.norbedex.view.activity.home;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.OnClickableSpanListener;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.norbedex.edu.Common;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.dialog.PrivacyAuthorizationDialog;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.login.RegisterProtocolActivity;

/**
 * 启动画面
 */
public class SplashActivity extends BaseActivity{
    static String YDHXSTRING = "演示企业";
    /**
     * Both dialogs are created lazily by their getters and cleared in onDestroy only if still
     * showing, so code that must not create one reads the field directly.
     */
    PrivacyAuthorizationDialog step1Dialog ;
    PrivacyAuthorizationDialog step2Dialog ;
    /**
     * Reuses one instance per activity, so each call to jump sets texts and listeners again on the
     * same dialog rather than stacking new ones.
     */
    public PrivacyAuthorizationDialog getStep1Dialog() {
        if(CheckUtil.isEmpty(step1Dialog)) {
            step1Dialog = new PrivacyAuthorizationDialog(this) ;
        }
        return step1Dialog ;
    }
    public PrivacyAuthorizationDialog getStep2Dialog() {
        if(CheckUtil.isEmpty(step2Dialog)) {
            step2Dialog = new PrivacyAuthorizationDialog(this) ;
        }
        return step2Dialog ;
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, hence this order after
        // super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_splash);

        // Hashes this package's signing certificate with MD5 for comparison with the configured
        // value.
        String signaturesMD5 = CommonUtil.getAppSignatureHash(YunApplation.getYunApplation().getApplicationInfo().packageName,"MD5");
        // The check runs only when both the configured and computed hashes are non-empty; if
        // either is empty it is skipped and jump runs as normal. On a mismatch a toast is shown
        // and the activity finishes without routing anywhere.
        if(CheckUtil.isNotEmpty(YunApplation.config.APP_SIGNATURES_MD5) && CheckUtil.isNotEmpty(signaturesMD5)
                && !signaturesMD5.equals(YunApplation.config.APP_SIGNATURES_MD5)) {
            YDToastUtil.show("应用签名有误");
            finish();
            return ;
        }
        jump() ;

    }


    /**
     * The base status-bar setup is skipped until consent is stored.
     */
    @Override
    protected void initStatusBarMode() {
       if(Setting.getInstance().isAgreePrivacyagreement()) {
           super.initStatusBarMode();
       }
    }

    @Override
    protected void createComponent() {
        super.createComponent();

    }

    private void jump() {
        // Already-agreed users go straight to jumpNextPage; otherwise a first dialog that is
        // already showing is left alone instead of being rebuilt.
        if (!Setting.getInstance().isAgreePrivacyagreement()){
            //进入app第一次提示隐私
            if(null != step1Dialog && step1Dialog.isShowing()) return ;
            final int themeColor = CommonUtil.getThemeColor() ;
            final String appName = CommonUtil.getAppName(this) ;
            String title = appName + "用户协议和隐私政策" ;
            // The content TextView is passed into each clickable unit so the spans can handle
            // clicks in that view.
            TextView textView =getStep1Dialog().getContent() ;
            textView.setGravity(Gravity.LEFT) ;
            SimplifySpanBuild stringBuilder = new SimplifySpanBuild() ;
            stringBuilder.append(new SpecialTextUnit("欢迎来到"+appName+"！\r\n \r\n"))
                    .append(new SpecialTextUnit("我们非常注重您的个人信息和隐私保护。为了更好的保证您的个人权益，请您认真阅读"))
                    .append(new SpecialTextUnit("《用户协议》").setTextColor(themeColor).setClickableUnit(new SpecialClickableUnit(textView, new OnClickableSpanListener() {
                        @Override
                        public void onClick(TextView textView, String s) {
                            RegisterProtocolActivity.startActivity(SplashActivity.this, 3);
                        }
                    })))
                    .append("、")
                    .append(new SpecialTextUnit("《隐私政策》").setTextColor(themeColor).setClickableUnit(new SpecialClickableUnit(textView, new OnClickableSpanListener() {
                        @Override
                        public void onClick(TextView textView, String s) {
                            RegisterProtocolActivity.startActivity(SplashActivity.this, 2);
                        }
                    })))
                    .append(new SpecialTextUnit("的全部内容，帮助您了解我们为您提供的服务，我们会严格按照相关法律法规要求，采取各种安全措施来保护您的个人信息。\r\n \r\n"))
                    .append(new SpecialTextUnit("点击“同意”表明您已阅读并接受上述协议内容及以下特别说明。\r\n \r\n"))
                    .append(new SpecialTextUnit("1.为向您提供交易、服务、推荐、社区、学习等相关功能或服务，我们会收集、使用您的必要信息;\r\n"))
                    .append(new SpecialTextUnit("2.未经您的用意，我们不会从第三方获取、共享或对外提供您的个人信息;\r\n"))
                    .append(new SpecialTextUnit("3.我们尊重您的选择权，您可以访问，修改删除您的个人信息并管理您的授权，我们为您提供账户注销途径;\r\n"));

            // Title and built span text replace any earlier content of the reused dialog.
            getStep1Dialog().setSpannableStringBuilderText(title, stringBuilder.build()) ;
            getStep1Dialog().setLeftBtnText("同意");
            getStep1Dialog().setRightBtnText("不同意");
            // The listener given to setOnCancelClick is the one that stores consent and clears the
            // cancel-authorization flag before routing on.
            getStep1Dialog().setOnCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getStep1Dialog().dismiss() ;
                    Setting.getInstance().setAgreePrivacyagreement(true);
                    Setting.getInstance().setCancelAuthorization(false);
                    jumpNextPage() ;
                }
            });
            // The listener given to setOnclick does not store anything; it swaps to the second,
            // firmer prompt.
            getStep1Dialog().setOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getStep1Dialog().dismiss() ;
                    toVerifyAgain() ;
                }
            });
            // With back-cancel off and onBackPressed empty, the dialog can only be left through
            // one of its two listeners.
            getStep1Dialog().setCanBackCancel(false);
            getStep1Dialog().show() ;
        } else{
            jumpNextPage() ;
        }
    }

    /**
     * Builds the second prompt on the separate step2 dialog; its agreement links open
     * RegisterProtocolActivity with 3 and 2 as in the first dialog.
     */
    private void toVerifyAgain() {
        int themeColor = CommonUtil.getThemeColor() ;
        String appName = CommonUtil.getAppName(this) ;
        String title = appName + "用户协议和隐私政策" ;
        TextView textView =getStep2Dialog().getContent() ;
        textView.setGravity(Gravity.LEFT) ;
        SimplifySpanBuild stringBuilder = new SimplifySpanBuild() ;
        stringBuilder
                .append(new SpecialTextUnit("您需要同意"))
                .append(new SpecialTextUnit("《用户协议》").setTextColor(themeColor).setClickableUnit(new SpecialClickableUnit(textView, new OnClickableSpanListener() {
                    @Override
                    public void onClick(TextView textView, String s) {
                        RegisterProtocolActivity.startActivity(SplashActivity.this, 3);
                    }
                })))
                .append("和")
                .append(new SpecialTextUnit("《隐私政策》").setTextColor(themeColor).setClickableUnit(new SpecialClickableUnit(textView, new OnClickableSpanListener() {
                    @Override
                    public void onClick(TextView textView, String s) {
                        RegisterProtocolActivity.startActivity(SplashActivity.this, 2);
                    }
                })))
                .append(new SpecialTextUnit("后才能使用"+appName+"提供的服务。\r\n \r\n"))
                .append(new SpecialTextUnit("如果您不同意向"+appName+"提供必要授权，很遗憾，您将无法继续使用我们提供的服务。"));
        getStep2Dialog().setSpannableStringBuilderText(title, stringBuilder.build()) ;
        getStep2Dialog().setLeftBtnText("同意并继续");
        getStep2Dialog().setRightBtnText("暂时退出");
        // Same effect as agreeing in the first dialog: flags stored, then jumpNextPage.
        getStep2Dialog().setOnCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStep2Dialog().dismiss() ;
               Setting.getInstance().setAgreePrivacyagreement(true);
                Setting.getInstance().setCancelAuthorization(false);
                jumpNextPage() ;
            }
        });
        // Declining a second time ends the process through YunApplation.killApp instead of routing
        // anywhere.
        getStep2Dialog().setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStep2Dialog().dismiss() ;
                YunApplation.killApp();
            }
        });
        getStep2Dialog().setCanBackCancel(false);

        getStep2Dialog().show() ;

    }

    /**
     * Only dialogs still showing are cancelled and dropped; a dismissed dialog keeps its field
     * reference.
     */
    @Override
    protected void onDestroy() {
        if(CheckUtil.isNotEmpty(step1Dialog) && step1Dialog.isShowing()){
            step1Dialog.cancel();
            step1Dialog = null ;
        }
        if(CheckUtil.isNotEmpty(step2Dialog) && step2Dialog.isShowing()){
            step2Dialog.cancel();
            step2Dialog = null ;
        }
        super.onDestroy();
    }

    /**
     * Reached only after consent is stored or was already true, so initApp runs only for agreed
     * users.
     */
    private void jumpNextPage() {
        ((YunApplation)getApplication()).initApp();
        // Example: with IS_PRIVATE false, isFirst false and companyId -1, the path is
        // /yd/SchoolScanLoginActivity; with companyId 5 it is /yd/ShowActivity. isFirst true gives
        // /yd/GuideActivity in both modes, and IS_PRIVATE true never checks companyId.
        String path = null ;
        if(Common.IS_PRIVATE) {
            if (Setting.getInstance().isFirst()) {
                path = "/yd/GuideActivity" ;
            } else {
                path = "/yd/ShowActivity" ;
            }
        } else {
            if (Setting.getInstance().isFirst()) {
                path = "/yd/GuideActivity" ;
            }else {
                if(Setting.getInstance().getCompanyId() == -1L) {
                    path = "/yd/SchoolScanLoginActivity" ;
                } else {
                    path = "/yd/ShowActivity" ;
                }
            }
        }
        // Navigates through the router's green-channel helper, then finishes so the splash does
        // not remain on the back stack.
        ARouterUtils.toNavigationByGreenChannelPath(path) ;
        finish();
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {
    }

    }
