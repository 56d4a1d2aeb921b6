/*
 * Displays a course QR code image, loaded from a URL with Glide, in a centered dialog over a
 * translucent backdrop. The layout and views are set up in onCreate rather than the constructor,
 * so calls that use views work only after the dialog has been created. A long press asks for
 * storage permission and then saves what the image view currently shows to the photo album.
 * Tapping the close image dismisses the dialog.
 */
package com.norbedex.edu.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.norbedex.edu.config.GlideApp;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDPermission;
import com.dravadex.norbedex.basemodule.util.YDPermissionDesUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;

import java.util.List;
import java.util.Objects;

public class CourseDetailQrCodeDialog extends BasicDialog implements View.OnClickListener {

    static String YDHXSTRING = "Example Corp";
    private Context context;
    private TextView course_dateil_qrcode_tv;
    private String mImgUrl;


    /**
     * Only stores the context and the URL; nothing is inflated until onCreate.
     */
    public CourseDetailQrCodeDialog(Context context,String imgUrl) {
        super(context);
        this.context = context;
        this.mImgUrl = imgUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_detail_conten);
        Objects.requireNonNull(getWindow()).
                setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent30)));//空白处填充颜色
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        ImageView course_dateil_qrcode_img = findViewById(R.id.course_dateil_qrcode_img);
        ImageView course_dateil_qrcode_showimg = findViewById(R.id.course_dateil_qrcode_showimg);
        course_dateil_qrcode_tv = findViewById(R.id.course_dateil_qrcode_tv);
        course_dateil_qrcode_img.setOnClickListener(this);

        GlideApp.with(context).load(mImgUrl).into(course_dateil_qrcode_showimg);

        // Returning true marks the long press as handled.
        course_dateil_qrcode_showimg.setOnLongClickListener(v -> {
            YDPermission.requestStorage(new YDPermission.Callback() {
                @Override
                public void onAllGranted() {
                    saveImage(course_dateil_qrcode_showimg);
                }

                @Override
                public void onDenidePermission(List<String> deniedPermissions) {
                    YDPermissionDesUtil.getInstance().hintDenidePermissionInfo("保存图片",deniedPermissions);
                }
            });
             return true;

        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.course_dateil_qrcode_img) {
            dismiss();
        }
    }

    /**
     * The title view is assigned in onCreate. Call this only after the dialog has been created or
     * shown, otherwise the field is still null.
     */
    public void initTitleContent(String titleContent) {
        course_dateil_qrcode_tv.setText(titleContent);
    }


    final void saveImage(ImageView courseDateilQrcodeShowimg) {
        // With the drawing cache on, getDrawingCache renders the view's current content, including
        // the loaded QR code, into a bitmap. Turning the cache off again afterwards also releases
        // that bitmap.
        courseDateilQrcodeShowimg.setDrawingCacheEnabled(true);
        Bitmap bitmap = courseDateilQrcodeShowimg.getDrawingCache();
        if (CheckUtil.isNotEmpty(bitmap)) {
            saveImageToGallery(context, bitmap);
        } else {
            // A null or empty bitmap shows a toast instead of saving anything.
            YDToastUtil.show("暂无二维码码");
        }
        courseDateilQrcodeShowimg.setDrawingCacheEnabled(false);
    }


    /**
     * 保存图片到本地
     */
public void saveImageToGallery(Context context, Bitmap bitmap) {
        // A failed save shows a failure toast, and the dialog stays open. After a successful save
        // the dialog closes 500 ms later.
        try {
            // save2Album returns null when the write fails. A thrown exception takes the same
            // failure-toast path.
            if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) == null) {
                YDToastUtil.show("图片保存失败");
                return;
            }
            YDToastUtil.showStringToast(context,"图片保存成功");
            // A Handler built without arguments posts to the calling thread's looper.
            new Handler().postDelayed(this::dismiss,500);
        } catch (Exception ignored) {
            YDToastUtil.show("图片保存失败");
        }
    }



}
