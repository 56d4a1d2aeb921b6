/*
 * Opens a payment address in whichever app handles it, and tells the user to install Alipay when
 * no app does.
 */
package com.norbedex.edu.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dravadex.norbedex.basemodule.util.YDToastUtil;

/**
 * Hands an "alipays://" payment address to the Alipay app.
 */
public class AlipayUtil {

    public static void goAlipays(Activity activity, String url) {
        try {
            // Only a missing handler is caught. A null activity or url still throws out of this
            // call.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            YDToastUtil.showStringToast(activity, "请先安装支付宝");
        }
    }
}
