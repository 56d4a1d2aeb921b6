/*
 * Shows a full-screen consulting dialog in one of two modes chosen by the constructor flag: a
 * phone number that opens the dialer when tapped, or an image that can be saved to the album on
 * long press. The same content string serves as the number in phone mode and as the image source
 * in image mode. onCreate sets the layout for the mode, wires its views, then stretches the
 * window. In both modes, tapping the close icon or the background dismisses the dialog.
 */
package com.norbedex.edu.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ImageUtils;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDPermission;
import com.dravadex.norbedex.basemodule.util.YDPermissionDesUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;

import java.util.List;

public class MeetDetailConsultingDialog extends BasicDialog {
    private Context mContext;
    private boolean isPhone;
    private String mContent;
    static String YDHXSTRING = "示例公司";

    public MeetDetailConsultingDialog(@NonNull Context context, boolean isPhone, String content) {
        super(context);
        this.isPhone = isPhone;
        this.mContext = context;
        this.mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the data methods run, because they find their views in
        // it.
        if (isPhone) {
            setContentView(R.layout.meet_detail_consulting_dialog_phone_view);
            setPhoneDialogData();
        } else {
            setContentView(R.layout.meet_detail_consulting_dialog_view);
            setImageDialogData();
        }
        initWindow();
    }

    private void setPhoneDialogData() {
        TextView numberTextView = findViewById(R.id.md_phone_dialog_number);
        TextView textView = findViewById(R.id.md_phone_dialog_tv);
        ConstraintLayout yd_cd_phone_parent = findViewById(R.id.yd_cd_phone_parent);
        TextViewUtils.setTextStyle(textView, 1);
        // The number text and the phone icon are both tinted with the theme color.
        numberTextView.setTextColor(CommonUtil.getThemeColor());
        numberTextView.setText(mContent);

        ImageView closeImageView = findViewById(R.id.md_phone_dialog_close);
        ImageView phoneIcon = findViewById(R.id.md_phone_dialog_phone);
        phoneIcon.setImageDrawable(DrawableUtils.changeSVGColor(mContext, R.drawable.ic_yd_dianhua, CommonUtil.getThemeColor()));
        closeImageView.setOnClickListener(v -> {
            dismiss();
        });
        yd_cd_phone_parent.setOnClickListener(v -> {
            dismiss();
        });
        numberTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call. The dialog closes right after the dialer starts.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mContent));
                mContext.startActivity(intent);
                dismiss();
            }
        });
    }

    private void setImageDialogData() {
        TextView textView = findViewById(R.id.md_dialog_tv);
        TextViewUtils.setTextStyle(textView, 1);
        ImageView closeImageView = findViewById(R.id.md_dialog_close);
        ImageView imageView = findViewById(R.id.md_dialog_image);
        ConstraintLayout yd_cd_parent = findViewById(R.id.yd_cd_parent);
        // Glide loads the content string as the image source.
        GlideApp.with(mContext).load(mContent).into(imageView);
        closeImageView.setOnClickListener(v -> {
            dismiss();
        });
        yd_cd_parent.setOnClickListener(v -> {
            dismiss();
        });

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Saving waits for storage permission. On denial, a hint lists the denied
                // permissions and nothing is saved.
                YDPermission.requestStorage(new YDPermission.Callback() {
                    @Override
                    public void onAllGranted() {
                        saveImage(imageView);
                    }

                    @Override
                    public void onDenidePermission(List<String> permissions) {
                        YDPermissionDesUtil.getInstance().hintDenidePermissionInfo("保存图片", permissions);
                    }
                });
                // Returning true consumes the long press, so it is not also handled as a click.
                return true;
            }
        });

    }


    /**
     * Sets full width and height with a semi-transparent background; the zeroed decor padding lets
     * the window reach the screen edges.
     */
    private void initWindow() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent30);
        //设置padding:0，则dialog会充满整个宽度的屏幕
        window.getDecorView().setPadding(0, 0, 0, 0);
        //在底部弹出
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    /**
     * 保存图片
     */
    final void saveImage(ImageView imageView) {
        // The drawing cache is turned on to capture what the view currently shows, then turned off
        // again after the save attempt.
        imageView.setDrawingCacheEnabled(true);

        //获取截屏
        Bitmap imageBitmap = imageView.getDrawingCache();
        // If no bitmap is available, for example before the image has loaded, a toast is shown
        // instead of saving.
        if (CheckUtil.isNotEmpty(imageBitmap)) {
            //把bitmap保存到本地相册并通知刷新
            saveImageToGallery(mContext, imageBitmap);
        } else {
            YDToastUtil.showStringToast(mContext, "暂无二维码码");
        }
        imageView.setDrawingCacheEnabled(false);
    }


    /**
     * 将图片保存到本地相册并通知刷新
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        try {
            // A null result from save2Album means the save failed. On success, the dialog
            // dismisses 500 ms after the toast, and any exception also shows the failure toast.
            if (ImageUtils.save2Album(bmp, Bitmap.CompressFormat.JPEG) == null) {
                YDToastUtil.showStringToast(context, "图片保存失败");
                return;
            }
            YDToastUtil.showStringToast(context, "图片保存成功");
            new Handler().postDelayed(this::dismiss, 500);
        } catch (Exception e) {
            YDToastUtil.showStringToast(context, "图片保存失败");
        }
    }

}
