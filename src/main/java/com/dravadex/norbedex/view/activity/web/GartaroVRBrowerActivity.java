package com.dravadex.norbedex.view.activity.web;

/**
 * VR浏览器 (route /yd/GartaroVRBrowerActivity): the VR classroom page, always with its title bar.
 */
public class GartaroVRBrowerActivity extends GartaroWebH5Activity {
}
