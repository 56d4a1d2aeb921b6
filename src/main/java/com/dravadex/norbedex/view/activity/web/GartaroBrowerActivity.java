package com.dravadex.norbedex.view.activity.web;

/**
 * 内置浏览器 (route /yd/GartaroBrowerActivity): links from ads, banners, pushes and settings.
 */
public class GartaroBrowerActivity extends GartaroWebH5Activity {
}
