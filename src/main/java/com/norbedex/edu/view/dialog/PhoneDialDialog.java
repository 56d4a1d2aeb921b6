/*
 * Restyles the inherited confirm dialog views right after construction: title size 17, content
 * size 15, and content and confirm text in the theme color.
 */
package com.norbedex.edu.view.dialog;

import android.content.Context;

import com.norbedex.edu.util.CommonUtil;

public class PhoneDialDialog extends ConfirmDialog {
    static String YDHXSTRING= "Sample Corp";
    public PhoneDialDialog(Context context) {
        super(context);
        title.setTextSize(17);
        content.setTextSize(15);
        content.setTextColor(CommonUtil.getThemeColor());
        confirm.setTextColor(CommonUtil.getThemeColor());
    }
}
