/*
 * Shared base for the app's screens. onCreate builds the immersion bar and, once the privacy
 * agreement is accepted, applies the stored template theme to the status and navigation bars. It
 * then sets and binds a layout if the subclass names one, lets the subclass inject dependencies in
 * createComponent, reopens any forced-offline page, and finally calls initViewsAndData. The stored
 * TemplateStyle drives both homeMode (through initThemeMode) and the built-in skin choice (through
 * initTheme). onResume toggles screenshot protection from stored system config, and onDestroy
 * dismisses registered dialogs, unbinds views and releases shared resources.
 */
package com.dravadex.norbedex.view.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.data.ProtocolManager;
import com.norbedex.edu.net.subsciber.IProgressDialog;
import com.norbedex.edu.service.GartaroSocketService;
import com.norbedex.edu.util.ApplicationUtils;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.dialog.ProgressDialog;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.ktx.RxDisposable;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.bean.TemplateStyle;
import com.dravadex.norbedex.view.activity.help.OutOnlineTryAgainActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatUserThemeManager;

public class BaseActivity extends AppCompatActivity implements IProgressDialog {
    //0X1000 - 0X1FFF ;
    public static int LEFT = 0X1001;
    /**
     * Together with LEFT, these are the position codes that setCompoundDrawablesById compares
     * against. They are not final, so reassigning one changes which slot every later call fills.
     */
    public static int TOP = 0X1002;
    public static int RIGHT = 0x1003;
    public static int BOTTOM = 0x1004;

    /**
     * Set to this in onCreate, so getContext returns null if it is called before onCreate.
     */
    public Context mCtx;
    protected final String TAG = this.getClass().getSimpleName();
    protected Unbinder butterKnifeUnBinder;
    /**
     * Created lazily by getIProgressDialog and the only dialog that dismiss() closes.
     * mLoadDialogCustomer is a separate instance from getIProgressDialogCustomer that dismiss()
     * never touches.
     */
    private ProgressDialog mLoadDialog;
    private ProgressDialog mLoadDialogCustomer;

    /**
     * @description : 标记Activity拥有打开的所有Dialog
     */
    public List<Dialog> ydAllDialog = new ArrayList<>();

    /**
     * Static form for callers holding only a Context; the toast is shown on the context passed in.
     */
    public static void noticeError(Context context, String msg) {
        YDToastUtil.showStringToast(context, msg);
    }

    /**
     * @description : Activity启动入口
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        // Must be created before initStatusBarMode, which reaches initThemeMode and uses this bar.
        mImmersionBar = ImmersionBar.with(this);
        initStatusBarMode();
        // A subclass that names its layout gets it set and its views bound here, before injection,
        // and then builds its screen in initViewsAndData.
        int layoutId = getLayoutId();
        if (layoutId != -1) {
            setContentView(layoutId);
            butterKnifeUnBinder = ButterKnife.bind(this);
        }
        // Runs whether or not a layout was set, and after view binding, so injection can use bound
        // views.
        createComponent();
        initOutOnlineTryAgainActivity();
        // Runs after createComponent, so a subclass building its screen can rely on injected
        // fields.
        if (layoutId != -1) {
            initViewsAndData();
        }
    }

    /**
     * The layout this activity shows; -1 for one that sets its content itself.
     */
    protected int getLayoutId() {
        return -1;
    }

    /**
     * Builds the screen once the layout is bound and the dependencies injected.
     */
    protected void initViewsAndData() {
    }

    /**
     * @param
     * @return
     * @description : 关闭已打开的强制下线页面并重新打开
     * @exception/throws
     */
    private void initOutOnlineTryAgainActivity() {
        // If a forced-offline page is alive and this is any other screen, that page is finished
        // and reopened through the socket service so it appears above the new screen. The
        // simple-name check stops the offline page from closing and reopening itself.
        OutOnlineTryAgainActivity outOnlineTryAgainActivity = ApplicationUtils.getOutOnlineTryAgainActivity();
        if (CheckUtil.isNotEmpty(outOnlineTryAgainActivity)) {
            if (!this.getClass().getSimpleName().equalsIgnoreCase(OutOnlineTryAgainActivity.class.getSimpleName())) {
                outOnlineTryAgainActivity.finish();
                GartaroSocketService.getInstance().openOutOnlineTryAgainPage();
            }
        }
    }

    /**
     * @return
     * @description : 返回上下文
     * @exception/throws
     */
    public Context getContext() {
        return mCtx;
    }

    /**
     * @param
     * @return
     * @description : 创建组件
     * @exception/throws
     */
    protected void createComponent() {

    }


    /**
     * @param msg
     * @return
     * @description : 错误提示
     * @exception/throws
     */
    public void noticeError(String msg) {
        YDToastUtil.showStringToast(this, msg);
    }

    public ImmersionBar mImmersionBar;

    public void changeStatusBar(boolean darkFont) {
        // reset() drops earlier bar settings before the font and navigation colour are applied,
        // and init() commits them.
        mImmersionBar.reset().statusBarDarkFont(darkFont).navigationBarColorInt(CommonUtil.getColor(R.color.navigation_bottom_color)).init();
    }

    /**
     * @param
     * @return
     * @description :重置主题
     * @exception/throws
     */
    protected void initThemeMode() {
        // Before the privacy agreement is accepted nothing runs here: homeMode stays null and the
        // bars keep their defaults.
        if (Setting.getInstance().isAgreePrivacyagreement()) {
            TemplateStyle templateStyle = ModeController.queryTemplateStyle();
            // A missing style, or one without a theme colour, falls back to MODE_ONE, no wrap, and
            // "themeBlue".
            if (templateStyle != null && CheckUtil.isNotEmpty(templateStyle.getThemeColor())) {
                // homeMode is an enum constant, so the setters below change state that every
                // activity reading that constant will see.
                homeMode = ThemeModeEnum.getTypeEnumByCodeWithDeafultType(templateStyle.indexTemplateStyle, ThemeModeEnum.MODE_ONE);
                // Only wrapFlag 1 turns wrapping on; any other value, including 0, leaves it off.
                homeMode.setWrap(templateStyle.wrapFlag == 1);
                String theme = templateStyle.getThemeColor();
                homeMode.setThemeColor(theme);
            } else {
                homeMode = ThemeModeEnum.MODE_ONE;
                homeMode.setWrap(false);
                homeMode.setThemeColor("themeBlue");
            }
            initStatusBarMode(homeMode);
        }
    }

    /**
     * The status bar and theme set up on create; subclasses that need another bar before the
     * privacy agreement override this.
     */
    protected void initStatusBarMode() {
        initThemeMode();
    }

    protected void initStatusBarMode(ThemeModeEnum tme) {
        // A subclass returning true from isWhiteBackgroundNavigation gets dark bar text whatever
        // the theme.
        if (isWhiteBackgroundNavigation()) {
            changeStatusBar(true);
        } else {
            mImmersionBar.reset().navigationBarColorInt(CommonUtil.getColor(R.color.navigation_bottom_color)).init();
            // Uses the same "Two" test as initTheme, which makes the theme colour white. A white
            // theme therefore gets dark status-bar text so the text stays readable.
            if (tme.getThemeColor().contains("Two")) {//用户选择了白色主题色
                mImmersionBar.statusBarDarkFont(true).init();
            } else {
                mImmersionBar.statusBarDarkFont(false).init();
            }
        }
    }

    public ThemeModeEnum homeMode;

    /**
     * 设置文字边上的图片
     * 位置取值为 LEFT、TOP、RIGHT、BOTTOM
     *
     * @param resId 图片的资源ID
     */
    public void setCompoundDrawablesById(TextView textView, int resId, int where) {
        //设置图片的大小
        Drawable drawable = CommonUtil.getDrawable(resId);
        // setCompoundDrawables uses the drawable's own bounds, so without this line the icon would
        // be drawn at zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // Only the slot that matches where receives the drawable. The other three are set to null,
        // clearing any icons they held, and a where value matching no constant clears all four.
        Drawable drawableLeft = where == LEFT ? drawable : null;
        Drawable drawableTop = where == TOP ? drawable : null;
        Drawable drawableRight = where == RIGHT ? drawable : null;
        Drawable drawableBottom = where == BOTTOM ? drawable : null;

        textView.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    public void setCompoundDrawablesById(Button textView, int resId, int colorId, int where) {
        Drawable drawable = CommonUtil.getDrawable(resId);
        // The drawable is tinted with a single-colour state list built from colorId before its
        // bounds are set.
        Drawable tintDrawable = DrawableUtils.tintDrawable(drawable, ColorStateList.valueOf(CommonUtil.getColor(colorId)));
        tintDrawable.setBounds(0, 0, tintDrawable.getMinimumWidth(), tintDrawable.getMinimumHeight());

        Drawable drawableLeft = where == LEFT ? tintDrawable : null;
        Drawable drawableTop = where == TOP ? tintDrawable : null;
        Drawable drawableRight = where == RIGHT ? tintDrawable : null;
        Drawable drawableBottom = where == BOTTOM ? tintDrawable : null;

        textView.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    /**
     * 关闭软键盘
     */
    public void hideKeyboard() {
        InputMethodManager m = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If no view has focus, the decor view's window token is used instead, since hiding the
        // keyboard only needs a token from this window.
        if (m.isActive()) {
            View focus = getCurrentFocus();
            hideKeyboard(focus != null ? focus : getWindow().getDecorView());
        }
    }

    public void hideKeyboard(View editText) {
        InputMethodManager m = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view attached to this window works here, because only its window token is passed.
        m.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 打开软键盘
     */
    public void showKeyboard(View editText) {
        InputMethodManager m = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input method generally shows only for a view that currently has focus.
        m.showSoftInput(editText, 0);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void initBaseTitle(String title) {

        // The layout must contain both the title and toolbar_back views; otherwise findViewById
        // returns null and the calls below throw.
        TextView title1 = (TextView) findViewById(R.id.title);
        Button imageButton = (Button) findViewById(com.norbedex.edu.ysk.R.id.toolbar_back);
        title1.setText(title);

        // The back arrow is tinted with navigation_title_color, the same resource initTheme
        // overrides to black for a white theme.
        Drawable drawable1 = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.nav_return_but), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        imageButton.setCompoundDrawables(drawable1, null, null, null);
        imageButton.setOnClickListener(view -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so a changed config takes effect when the user returns to
        // the screen.
        if (Setting.getInstance().isAgreePrivacyagreement()) {
            setIsSecure();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Setting.getInstance().isAgreePrivacyagreement()) {

        }
    }

    /**
     * 获取加载框，首次调用时创建
     *
     * @return
     */
    @Override
    public Dialog getIProgressDialog() {
        // Created on the first call; later calls return the same instance.
        if (null == mLoadDialog) {
            mLoadDialog = new ProgressDialog(this);
        }
        return mLoadDialog;
    }

    public Dialog getIProgressDialogCustomer() {
        if (null == mLoadDialogCustomer) {
            mLoadDialogCustomer = new ProgressDialog(this);
        }
        return mLoadDialogCustomer;
    }

    public void dismiss() {
        if (null != mLoadDialog && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    /**
     * @Description:  是否允许截屏录屏
     * @param
     * @return
     * @exception/throws
     */
    private void setIsSecure() {
        // Only the first stored row counts. allowcreencap 0 clears FLAG_SECURE and allows capture,
        // any other value sets it to block capture, and an empty table allows capture.
        List<SysConfigService> sysConfigServiceList = YunApplation.getYunApplation().getMDaoSession().getSysConfigServiceDao().loadAll();
        if (CheckUtil.isNotEmpty(sysConfigServiceList)) {
            SysConfigService sysConfigService = sysConfigServiceList.get(0);
            int allowcreencap = sysConfigService.getAllowcreencap();
            if (allowcreencap == 0) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        }
    }

    /**
     * @param
     * @return
     * @description : 按本地模板样式加载皮肤并重置主题
     * @exception/throws
     */
    protected void initBaseThemeMode() {
        //第一步获取本地颜色
        TemplateStyle templateStyle = ModeController.queryTemplateStyle();
        // A skin is loaded only when a style is stored, but initThemeMode still runs and applies
        // its own privacy-agreement check and fallback.
        if (templateStyle != null) {
            String[] themeArray = new String[1];
            themeArray[0] = templateStyle.getThemeColor();
            initTheme(themeArray);
        }
        //重置主题
        initThemeMode();
    }

    /**
     * 初始化皮肤切换(选择颜色)之后执行的操作
     */
    protected void initTheme(String[] data) {
        // runOnUiThread runs the block immediately when already on the UI thread and posts it
        // otherwise. Any exception, including a null data[0], is caught, leaving the current skin
        // in place.
        BaseActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    SkinCompatUserThemeManager userThemeManager = YunApplation.getYunApplation().getSkinCompatUserThemeManager();
                    SkinCompatManager skinCompatManager = YunApplation.getYunApplation().getSkinCompatManager();
                    //【主体内容颜色定制】
                    if (data[0].contains("Two")) {//用户选择了白色主题色
                        //方案一：设置主体颜色为白色，设置标题黑色
                        userThemeManager.addColorState(R.color.theme, "#ffffff");
                        //且要保证标题栏文字是黑色标题栏是白色皮肤。
                        userThemeManager.addColorState(R.color.navigation_title_color, "#000000");
                        //应用上面添加的颜色
                        userThemeManager.apply();
                    } else {
                        //方案二：用户选择的主体颜色不是白色，清除自定义颜色
                        userThemeManager.clearColors();
                    }
                    //【主体内容颜色应用】
                    //第二步，按主题色加载对应的内置皮肤。
                    if (data[0].contains("themeRed")) {
                        // The first matching colour name wins. A colour matching none of the four
                        // leaves the previously loaded skin unchanged.
                        skinCompatManager.loadSkin("red", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                    } else if (data[0].contains("themeBlue")) {
                        skinCompatManager.loadSkin("blue", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                    } else if (data[0].contains("themeGreen")) {
                        skinCompatManager.loadSkin("green", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                    } else if (data[0].contains("themeOrange")) {
                        skinCompatManager.loadSkin("orange", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 返回所在的activity
     *
     * @return
     */
    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * @description : 是否已登录，未登录时跳转登录页
     * @param
     * @return true ;
     * @exception/throws
     */
    public boolean isLogined() {
        // A userId of -1 means not logged in. In that case the login screen is started here, so
        // callers only need to return when this is false.
        if (Setting.getInstance().getUserId() == -1) {
            ModeController.startLogin(this);
            return false;
        }
        return true;
    }


    /**
     * @param
     * @return
     * @description : 判断导航是否是白色背景&&返回按钮是黑色字体
     * @exception/throws
     */
    public boolean isWhiteBackgroundNavigation() {
        // Defaults to false; subclasses with a white navigation bar override it to get dark bar
        // text.
        return false;
    }


    /**
     * @description : 获取协议页面的网页地址
     * @param
     * @return
     * @exception/throws
     */
    public String getProtocolContentUrl() {
        // Stays "" if encoding throws. schoolUrl is inserted as the host without any encoding.
        String protocolContentUrl = "";
        String schoolUrl = Setting.getInstance().getSchoolUrl();
        String appname = CommonUtil.getAppName(this);

        try {
            //app名称
            appname = URLEncoder.encode(URLEncoder.encode(appname, "utf-8"), "utf-8");
            //公司名称
            String companyname = "示例教育集团";
            if (CheckUtil.isNotEmpty(companyname)) {
                companyname = URLEncoder.encode(URLEncoder.encode(companyname, "utf-8"), "utf-8");
            } else {
                companyname = "";
            }
            //拼接地址
            protocolContentUrl = "http://" + schoolUrl + "/askagreement?appName=" + appname;
            if (CheckUtil.isNotEmpty(companyname)) {
                protocolContentUrl = protocolContentUrl + "&&companyName=" + companyname;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return protocolContentUrl;
    }

    @Override
    protected void onDestroy() {
        // Registered dialogs are dismissed before super.onDestroy, while the activity's window
        // still exists.
        releaseDialog();
        RxDisposable.clearDispose(this);
        super.onDestroy();
        dismiss();
        if (butterKnifeUnBinder != null) {
            butterKnifeUnBinder.unbind();
        }
        RxDisposable.clearDispose(this);
        String className = this.getClass().getName();
        // ProtocolManager.release is skipped for any class whose name contains this string, and
        // runs for every other class.
        if (!className.contains("CourseDetailSearchActivity")) {
            ProtocolManager.release();
        }
    }

    /**
     * @description :向容器保存打开的Dialog
     * @param
     * @return
     * @exception/throws
     */
    public void insertDialog(Dialog dialog) {
        // Dialogs are only ever added, never removed, so releaseDialog dismisses every dialog
        // registered during the activity's life, even ones already closed.
        this.ydAllDialog.add(dialog);
    }

    /**
     * 释放所有的Dialog
     */
    public void releaseDialog() {
        if (CheckUtil.isNotEmpty(ydAllDialog)) {
            for (Dialog dialog : ydAllDialog) {
                if (CheckUtil.isNotEmpty(dialog)) {
                    try {
                        // Each dismiss has its own try block, so one failing dialog does not stop
                        // the rest from being dismissed.
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }


    /**
     * No-op hook for subclasses to override.
     */
    public void appPushUnbind(long userId) {

    }

}
