/*
 * AlertDialog base that hides the navigation bar right after the dialog is shown and again after
 * it is dismissed. setWindow lays the window out behind the status bar with a dark background. It
 * sets the width as a fraction of the screen, the height to the full screen height, and the
 * position from the given gravity.
 */
package com.norbedex.edu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.BarUtils;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;

import java.util.Objects;

public class BaseAlertDialog extends AlertDialog {
	static String YDHXSTRING = "Acme Education Co.";

	protected BaseAlertDialog(Context context) {
		super(context);

	}

	protected BaseAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	protected BaseAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// requireNonNull throws NullPointerException if the dialog has no window at this point.
		BarUtils.setNavBarVisibility(Objects.requireNonNull(getWindow()), false);
	}

	@Override
	public void show() {
		super.show();
		BarUtils.setNavBarVisibility(Objects.requireNonNull(getWindow()), false);
	}

	public void setWindow(Context mContext, float scale, int gravity) {
		Window window = getWindow();
		View decorView = window.getDecorView();
		window.setBackgroundDrawable(new ColorDrawable(CommonUtil.getColor(R.color.black_90)));

		WindowManager.LayoutParams wl = window.getAttributes();
		// Assignment replaces any window flags already set, leaving only FLAG_FULLSCREEN before
		// the addFlags calls below.
		wl.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;

		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 防止系统栏隐藏时内容区域大小发生变化
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); // 全屏显示，但状态栏不会被隐藏覆盖，状态栏依然可见
		//透明状态栏
		if (Build.VERSION.SDK_INT >= 21) {
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
		// The dialog takes no input focus, so keys and the soft keyboard go to the window behind
		// it, and touches outside its bounds pass through.
		window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		// scale is a fraction of the screen width: 0.8 on a 1080-pixel-wide screen gives 864
		// pixels.
		wl.width = (int) (metrics.widthPixels * scale);
		wl.height = (int) (metrics.heightPixels * 1.0);
		window.setAttributes(wl);
		// 设置显示位置
		window.setGravity(gravity);
	}
}
