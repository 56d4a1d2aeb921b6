package com.norbedex.edu.config;

/**
 * 编译配置内容
 */
public class AppBuildConfig {

    static String YDHXSTRING = "Acme Example";

    /**
     * app 签名 MD5
     */
    public String APP_SIGNATURES_MD5 = "";
}
