/*
 * Shares a web link to WeChat, and also has small helpers to decide whether to show sharing, copy
 * text to the clipboard and open a URL in another app. shareUrlTOWX builds a webpage message,
 * attaches a 150x150 PNG thumbnail and sends it through the WeChat SDK. With no icon URL, the
 * thumbnail comes from a bundled resource and the send happens at once. Otherwise Glide loads the
 * icon and the send happens in its callback. bmpToByteArray, drawableToBitmap and buildTransaction
 * serve that flow.
 */
package com.norbedex.edu.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;

import java.io.ByteArrayOutputStream;

public class WXShareUtil {
    /**
     * @param context
     * @param shareUrl     分享的链接
     * @param iconShareUrl 分享需要展示的图标
     * @param title        分享标题
     * @param description  分享的描述
     * @param scene        SendMessageToWX.Req.WXSceneSession;发送到会话
     *                     SendMessageToWX.Req.WXSceneTimeline;发送到朋友圈
     *                     SendMessageToWX.Req.WXSceneFavorite;添加到微信收藏夹(point卡券分享收藏)
     */
    public static void shareUrlTOWX(Context context, String shareUrl, String iconShareUrl, String
            title, String description, int scene) {
        // A new API handle is created on every call with the configured WeChat app ID. If WeChat
        // is not installed, the user only sees a toast and nothing is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Setting.getInstance().getWXAppID(), true);
        if (!api.isWXAppInstalled()) {
            YDToastUtil.show(context.getString(R.string.share_uninstall_wx));
            return;
        }
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;  // http分享链接
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;  // 分享标题
        msg.description = description;  // 分享内容描述
        // 设置缩略图
        if (TextUtils.isEmpty(iconShareUrl)) {
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.yd_new_share);
            // Both sides are forced to 150 pixels, so the aspect ratio is not kept: a 300x200
            // image becomes 150x150, stretched 1.5 times vertically relative to its width.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
            thumb.recycle();
            // bmpToByteArray recycles the scaled copy after compressing it, so only the byte array
            // outlives this branch.
            msg.thumbData = bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = scene;

            api.sendReq(req);
        } else {
            // Glide loads asynchronously, so the request is built and sent inside the callback and
            // this method returns before the share happens. If the icon fails to load, the
            // default share icon is used instead.
            Glide.with(context).load(iconShareUrl).into(new CustomTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (resource.equals("")) {
                        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
                                R.mipmap.icon);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
                        thumb.recycle();
                        msg.thumbData = bmpToByteArray(thumbBmp, true);
                    } else {
                        // The loaded drawable is drawn into a bitmap at its intrinsic size, then
                        // scaled to the same 150x150 thumbnail as the default path.
                        Bitmap thumb = WXShareUtil.drawableToBitmap(resource);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
                        thumb.recycle();
                        msg.thumbData = bmpToByteArray(thumbBmp, false);
                    }
                    // The message built before the load started is captured by this callback and
                    // only its thumbData is filled in here; the request is then assembled as in
                    // the synchronous branch.
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = scene;
                    api.sendReq(req);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // TextUtils.isEmpty treats null as empty, so re-entering with a null icon URL
                    // takes the bundled-resource branch, sends synchronously and does not recurse
                    // again.
                    shareUrlTOWX(context, shareUrl, null, title, description, scene);
                }

                // Nothing to release: the drawable is turned into a byte array inside
                // onResourceReady and no reference to it is kept.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }

    /**
     * Appends the current epoch milliseconds to the type, e.g. "webpage" at 1234 ms gives
     * "webpage1234"; a null type yields only the digits. Two calls in the same millisecond return
     * the same value.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + String.valueOf(System.currentTimeMillis());
    }

    /**
     * bitmap转byteArray
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // Encodes as PNG, which is lossless, so the quality argument of 100 does not change the
        // output.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // 设置压缩参数
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // 判断是否回收bmp图片
        if (needRecycle) {
            // Recycling happens only after compress has read the pixels; with needRecycle false
            // the caller keeps ownership of the bitmap.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Opaque drawables use RGB_565 at 2 bytes per pixel, anything else ARGB_8888 at 4 bytes to
        // keep transparency. A drawable without an intrinsic size reports -1, which createBitmap
        // rejects with IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static boolean isShowShareWX() {
        return !TextUtils.isEmpty(Setting.getInstance().getWXAppID());
    }

    public static boolean isShowShareBtn() {
        return true;
    }

    public static void copyToShearPlate(Context context, String text) {
        copyToShearPlate(context, text, "已复制到剪切板");
    }

    /**
     * 复制到剪切板
     *
     * @param context
     * @param text    要复制的内容
     */
    public static void copyToShearPlate(Context context, String text, String resultStr) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only describes the clip; the text replaces whatever the clipboard held before.
        ClipData mClipData = ClipData.newPlainText("Label", text);
        cm.setPrimaryClip(mClipData);
        YDToastUtil.show(resultStr);
    }

    public static void openBrowser(Context context, String strs) {
        Uri uri = Uri.parse(strs);
        // Any app that can view the URI may handle it; if none can, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
}
