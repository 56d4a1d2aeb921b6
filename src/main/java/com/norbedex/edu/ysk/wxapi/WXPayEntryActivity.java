/*
 * Payment callback entry that inherits all WeChat intent dispatch from BaseWXPayEntryActivity
 * unchanged.
 */
package com.norbedex.edu.ysk.wxapi;

public class WXPayEntryActivity extends BaseWXPayEntryActivity {

    static String YDHXSTRING = "示例机构";
}
