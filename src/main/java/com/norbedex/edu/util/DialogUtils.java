/*
 * Static helpers that build and show dialogs. showDialog keeps one ConfirmDialog in static fields
 * and rebuilds it only when called with a different Context. Its type argument picks the buttons:
 * "1" gives a single button that dismisses, "2" opens the settings route, and any other value
 * opens the user-info route. The two showGuideDialog overloads inflate a layout into an
 * AlertDialog: the first fills the screen from the top, and the second sits at the bottom and can
 * open the current file. Both turn ImmersionBar keyboard handling off for the activity before
 * showing, apply it to the dialog afterwards, and on dismiss turn it back on and destroy the
 * dialog's bar.
 */
package com.norbedex.edu.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.course.FileDisplayActivity;

public class DialogUtils {

    private static ConfirmDialog confirmDialog;

    /** The Context that confirmDialog was built with. */
    private static Context confirmContext;

    /**
     * The dialog is built on the first call and again whenever the Context changes. Later calls with
     * the same Context return the same instance with its summary, type and buttons; their own
     * arguments are ignored.
     */
    public static ConfirmDialog showDialog(Context context, String summary, String type) {
        // The outer check avoids taking the lock when a dialog for this Context is cached. The
        // check is repeated inside the lock so that two callers cannot both build one.
        if (confirmDialog == null || confirmContext != context) {
            synchronized (DialogUtils.class) {
                if (confirmDialog == null || confirmContext != context) {
                    confirmDialog = new ConfirmDialog(context);
                    confirmContext = context;
                    // The left button text comes from shenhai_dialog_left and the right from
                    // shenhai_dialog_right.
                    String title = context.getString(R.string.shenhai_dialog_title);
                    String positive = context.getString(R.string.shenhai_dialog_left);
                    String negative = context.getString(R.string.shenhai_dialog_right);

                    confirmDialog.setText(title, summary);
                    // A null type, or any value other than "1" or "2", takes the two-button branch
                    // and routes to ModifyUserInfoActivity.
                    if ("1".equals(type)) {
                        confirmDialog.setRightBtnText("确定");
                        confirmDialog.setOnlyOnclick(v -> confirmDialog.dismiss());
                    } else {
                        confirmDialog.setLeftBtnText(positive);
                        confirmDialog.setRightBtnText(negative);
                        confirmDialog.setOnCancelClick(v -> confirmDialog.dismiss());
                        confirmDialog.setOnclick(v -> {
                            if ("2".equals(type)) {
                                // Type "2" navigates through the green-channel variant of
                                // ARouterUtils.
                                ARouterUtils.toNavigationByGreenChannelPath("/yd/SettingActivity");
                            } else {
                                ARouterUtils.toNavigationByPath("/yd/ModifyUserInfoActivity");
                            }
                            confirmDialog.dismiss();
                        });
                    }

                    confirmDialog.setTextSize(18, 14,16, 18);
                    confirmDialog.setTextColor(CommonUtil.getSysColor(bokecc.livesdk.R.color.black), //标题颜色
                            CommonUtil.getSysColor(com.gensee.demo.R.color.gray_two),// 内容颜色
                            CommonUtil.getSysColor(com.gensee.demo.R.color.gray_two), // 取消按钮颜色
                            CommonUtil.getThemeColor());// 完成按钮颜色
                }
            }
        }

        return confirmDialog;
    }

    /** 用于展示各个界面的指导页面 **/
    public static void showGuideDialog(final BaseActivity activity, int resId, int subId, String tag) {
        // A null or empty tag shows the guide on every call. Otherwise the guide shows once per
        // tag, because true is stored under the tag before the dialog is built.
        if (!TextUtils.isEmpty(tag)) {
            boolean show = Setting.getInstance().getBooleanSp(tag, false);
            if (show) {
                return;
            }
            Setting.getInstance().setBooleanSp(tag, true);
        }

        // 关闭底部虚拟导航键进行输入法监听
        ImmersionBar.with(activity)
                .keyboardEnable(false)
                .init();

        // 获取弹出页的实例对象
        final AlertDialog mAlertDialog = new AlertDialog.Builder(activity, R.style.comment_dialog).create();
        // 设置dialog消失监听
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //打开底部虚拟导航键进行输入法监听
                ImmersionBar.with(activity)
                        .keyboardEnable(true)
                        .init();
                //销毁ImmersionBar
                ImmersionBar.destroy(activity, mAlertDialog);
            }
        });
        // show() runs before setContentView so that the inflated layout replaces the content the
        // AlertDialog installs while showing.
        mAlertDialog.show();
        // Inflated with no parent, so the root's layout params are dropped, and the window size
        // set below applies instead.
        View mView = LayoutInflater.from(activity).inflate(resId, null);
        // A subId of zero or less means no close view is wired. A positive subId is looked up in
        // the inflated layout and cast to ImageView.
        if (subId > 0) {
            ImageView ivClose = mView.findViewById(subId);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialog.dismiss();
                }
            });
        }
        mAlertDialog.setContentView(mView);

        // Clearing both flags lets the dialog window take focus and let its views use the input
        // method.
        Window mWindow = mAlertDialog.getWindow();
        if (null != mWindow) {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }


        int widthPixels;
        int heightPixels;
        // From API 19 up, getRealMetrics reports the full physical display size, system bar areas
        // included. The resource metrics used otherwise can be smaller.
        if (Build.VERSION.SDK_INT >= 19) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            widthPixels = metrics.widthPixels;
            heightPixels = metrics.heightPixels;
        } else {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            widthPixels = metrics.widthPixels;
            heightPixels = metrics.heightPixels;
        }
        mWindow.setGravity(Gravity.TOP); // 显示在顶部
        mWindow.setWindowAnimations(R.style.guide_dialog_animation);// 添加动画
        // The window is sized to the measured pixels, for example 1080 by 2340, so the guide
        // covers the whole display from the top.
        mWindow.setLayout(widthPixels, heightPixels);// 设置充满全屏


        // Runs after the window setup, binding ImmersionBar to this dialog with a red navigation
        // bar. onDismiss destroys it again.
        ImmersionBar.with(activity, mAlertDialog)
                .navigationBarColor(com.gartaro.video.R.color.red)
                .keyboardEnable(true)
                .init();
    }

    /**
     * 展示文档与pdf的指导页面
     *
     * @param activity
     * @param resId    加载的引导页页面
     * @param subId    点击取消显示的id
     * @param doSubId  点击确定显示的id
     */
    public static void showGuideDialog(final BaseActivity activity, int resId, int subId, int doSubId,
                                       FileDisplayActivity context) {
        // 关闭底部虚拟导航键进行输入法监听
        ImmersionBar.with(activity)
                .keyboardEnable(false)
                .init();

        // 获取弹出页的实例对象
        final AlertDialog mAlertDialog = new AlertDialog.Builder(activity, R.style.comment_dialog).create();
        // 设置dialog消失监听
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //打开底部虚拟导航键进行输入法监听
                ImmersionBar.with(activity)
                        .keyboardEnable(true)
                        .init();
                //销毁ImmersionBar
                ImmersionBar.destroy(activity, mAlertDialog);
            }
        });
        mAlertDialog.show();
        View mView = LayoutInflater.from(activity).inflate(resId, null);
        // In this overload the close view is cast to Button rather than ImageView.
        if (subId > 0) {
            Button ivClose = mView.findViewById(subId);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialog.dismiss();
                }
            });
        }
        // doSubId has no positive check, so the layout must contain a LinearLayout with this id.
        LinearLayout llExit = mView.findViewById(doSubId);
        llExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens context.currentFile through the FileDisplayActivity passed in, which is
                // separate from the activity that hosts the dialog, and then dismisses.
                context.toIntentFileDisplay(context.currentFile);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.setContentView(mView);

        Window mWindow = mAlertDialog.getWindow();
        if (null != mWindow) {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }


        int widthPixels;
        int heightPixels;
        if (Build.VERSION.SDK_INT >= 19) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            widthPixels = metrics.widthPixels;
            heightPixels = metrics.heightPixels;
        } else {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            widthPixels = metrics.widthPixels;
            heightPixels = metrics.heightPixels;
        }
        // Unlike the first overload, the window is bottom-aligned, spans the full width and wraps
        // its content height.
        mWindow.setGravity(Gravity.BOTTOM); // 显示在底部
        mWindow.setWindowAnimations(R.style.guide_dialog_animation);// 添加动画
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);// 设置填充满宽高


        // Same dialog-bound ImmersionBar setup as the first overload, undone in onDismiss.
        ImmersionBar.with(activity, mAlertDialog)
                .navigationBarColor(com.gartaro.video.R.color.red)
                .keyboardEnable(true)
                .init();
    }
}
