package com.gartaro.video.videoplay.config;

/**
 * The video accounts in use, set by CommonUtil when the school's accounts are applied.
 */
public class ConfigUtil {

    //CC账号
    public static String USERID = "";
    public static String API_KEY = "";
    //CC视频下载目录
    public static String DOWNLOAD_DIR = "";

    //保利威视账号
    public static String blvsSecretKey = "";
    public static String blvsPramsKey = "";
    public static String blvsSdkScretStr = "";
}
