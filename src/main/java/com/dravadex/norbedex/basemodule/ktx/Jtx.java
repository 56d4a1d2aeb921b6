/*
 * Static UI helpers for the base module. They cover an optional rotated label naming the current
 * page, icon glyphs decoded from HTML and icon views, throttled clicks registered with
 * RxDisposable, input and click modes for an EditText, a preview screen started from the top
 * activity, and saving an ImageView's rendered bitmap to the album. The methods keep no state of
 * their own and read only the BaseCommon flag and the application's top activity. Saving runs in a
 * fixed order: request storage permission, read the drawing cache, save as JPEG, then show a toast
 * with the result.
 */
package com.dravadex.norbedex.basemodule.ktx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.dravadex.norbedex.basemodule.BaseModuleApplication;
import com.dravadex.norbedex.basemodule.base.config.BaseCommon;
import com.dravadex.norbedex.basemodule.ui.ImagePreviewPortraitActivity;
import com.dravadex.norbedex.basemodule.util.YDPermission;
import com.dravadex.norbedex.basemodule.util.YDPermissionDesUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.basemodule.widget.IconFontView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Jtx {
    /**
     * 展示页面名称时使用此方法
     *
     * @param activity 要显示标题的页面
     */
    public static void showThisName(Activity activity) {
        // The decor view is cast to FrameLayout, so the label is added straight into it and the
        // returned view can be ignored; any exception is swallowed and the page shows without a
        // label.
        try {
            // 测试用页面名称展示
            ViewGroup contentView = (FrameLayout) activity.getWindow().getDecorView();
            showThisName(contentView, activity.getClass().getSimpleName());

        } catch (Exception e) {

        }
    }

    /**
     * @param contentView 添加树视图
     * @param str         需要显示的内容
     * @return 添加了名称标签的视图
     */
    public static View showThisName(View contentView, String str) {
        try {
            // When the flag is off, or the view cannot hold children, the same view is returned
            // and no label is created.
            if (!BaseCommon.isShowPageLabelName) {
                return contentView;
            }
            if (!(contentView instanceof ViewGroup)) {
                return contentView;
            }
            ViewGroup group = (ViewGroup) contentView;
            View view = new AppCompatTextView(contentView.getContext());
            ((TextView) view).setText(str);
            view.setRotation(45);
            // The downward shift needs the label's measured width, which exists only after layout,
            // so it runs in a posted task; a 200px-wide label moves down 100px.
            view.post(() -> {
                view.setTranslationY(view.getWidth() / 2.0f);
            });
            // A root that is not a FrameLayout is wrapped in a new FrameLayout with the label
            // overlaid at the start edge, and the caller must use the returned wrapper. If that
            // root already has a parent, addView throws, the exception is swallowed and the root
            // is returned unwrapped.
            if (!(group instanceof FrameLayout)) {
                FrameLayout frameLayout = new FrameLayout(contentView.getContext());
                frameLayout.addView(group);

                //绑定位置
                FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                labelParams.gravity = Gravity.START;
                frameLayout.addView(view, labelParams);
                return frameLayout;
            } else {
                // A FrameLayout root gets the label directly, at the end edge, and is itself
                // returned.
                FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                labelParams.gravity = Gravity.END;
                group.addView(view, labelParams);
            }

        } catch (Exception e) {

        }
        return contentView;
    }

    /**
     * Html.fromHtml turns an entity code into the character the icon font draws; the one-argument
     * form is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public static Spanned ttfIconCode(String code) {
        // ttf icon上屏
        Spanned spanned = Html.fromHtml(code);
        return spanned;
    }

    /**
     * 创建ttf图标
     */
    public static IconFontView createIcon(Context context, String codeOrName, String color, float size) {
        IconFontView iconFontView = new IconFontView(context);
        iconFontView.setIcon(codeOrName, color, size);
        return iconFontView;
    }

    /**
     * 创建ttf图标
     */
    public static IconFontView createIcon(Context context, String codeOrName, int color, float size) {
        IconFontView iconFontView = new IconFontView(context);
        iconFontView.setIcon(codeOrName, color, size);
        return iconFontView;
    }

    /**
     * view防止重复点击（单击）
     */
    public static void singleClickListener(Object context, View view, View.OnClickListener onClickListener) {
        // A missing owner, view or listener leaves the view untouched.
        if (context == null || view == null || onClickListener == null) {
            return;
        }
        view.setClickable(true);
        // Only the first click in each 500 ms window reaches the listener, so taps at 0, 200 and
        // 600 ms fire at 0 and 600; the subscription is registered with RxDisposable under the
        // given context object.
        RxDisposable.addDispose(context, RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> onClickListener.onClick(view)));
    }

    /**
     * EditText参数设置
     *
     * @param input       是否可以输入
     * @param click       是否可以点击
     * @param editText    要设置的输入框
     */
    public static void setEditTextConfig(EditText editText,boolean input,boolean click) {
        // 是否可以输入，是否可以点击
        if(!input && !click) {
            // With neither input nor click the field is simply disabled, leaving its cursor, focus
            // and clickable settings as they were.
            editText.setEnabled(false);
            return;
        }
        editText.setEnabled(true);
        // Input alone drives cursor and focus, so input=false with click=true gives a field that
        // reacts to taps but cannot be typed into.
        editText.setCursorVisible(input);
        editText.setFocusable(input);
        editText.setFocusableInTouchMode(input);
        editText.setClickable(click);
    }
    /**
     * 图片预览
     */
    public static void previewPicture(String imageUrl, View view) {
        // Without a URL or a top activity to start from, nothing happens.
        if (imageUrl == null || imageUrl.isEmpty()) return;
        Activity topActivity = BaseModuleApplication.getInstance().getTopActivity();
        if (topActivity == null) return;
        // With a source view the preview scales up from the view's center starting at zero size,
        // so a 300x200 view starts at (150,100); without one the default transition is used.
        ActivityOptionsCompat optionsCompat = view == null ? null :
                ActivityOptionsCompat.makeScaleUpAnimation(
                        view,
                        view.getWidth() / 2,
                        view.getHeight() / 2,
                        0,
                        0
                );
        Intent intent = new Intent(topActivity, ImagePreviewPortraitActivity.class);
        Bundle bundle = new Bundle();
        // The URL travels in the extras under the key imageUrl.
        bundle.putString("imageUrl", imageUrl);
        intent.putExtras(bundle);
        ActivityCompat.startActivity(topActivity, intent,
                optionsCompat == null ? null :
                        optionsCompat.toBundle());
    }

    /**
     * 保存ImageView图片到相册
     */
    public static void doImageViewSave(ImageView imageView) {
        // The bitmap is read only after storage permission is granted; on denial a hint listing
        // the denied permissions is shown instead.
        YDPermission.requestStorage(new YDPermission.Callback() {
            @Override
            public void onAllGranted() {
                if (imageView == null) {
                    return;
                }
                // The cache is enabled only long enough to read the current rendered bitmap; a
                // null bitmap gives the failure toast.
                imageView.setDrawingCacheEnabled(true);
                Bitmap bitmap = imageView.getDrawingCache();
                if (bitmap != null) {
                    saveImageToGallery(imageView.getContext(), bitmap);
                } else {
                    YDToastUtil.show("图片保存失败");
                }
                imageView.setDrawingCacheEnabled(false);
            }
            @Override
            public void onDenidePermission(List<String> permissions) {
                YDPermissionDesUtil.getInstance().hintDenidePermissionInfo("保存图片", permissions);
            }
        });
    }

    private static void saveImageToGallery(Context context, Bitmap bitmap) {
        try {
            // Saves as JPEG. A failed save shows a failure toast.
            if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null) {
                // Success uses the context-based toast, while failure paths use the plain one.
                YDToastUtil.showStringToast(context, "图片保存成功");
            } else {
                YDToastUtil.show("图片保存失败");
            }
        } catch (Exception ex) {
            YDToastUtil.show("图片保存失败");
        }
    }
}
