/*
 * Holds the service host, request timeout, path segments, dp asset and cache names, and URLs. HOST
 * and DP_ONLINE_URL are not final, but the URLs built from HOST are computed when the class loads,
 * so changing HOST later leaves them unchanged.
 */
package com.bokecc.ccdocview;

import java.io.File;

public class DocConstants {

	/**
	 * 授权域名
	 */
	public static String HOST = "https://ccapi.docservice.example/";

	/**
	 * 请求网络本地超时时间，单位：毫秒
	 *
	 */
	public static final int REQUEST_TIMEOUT = 8000;

	static final String DOCS_PATH_SEGMENT = "docs";
	static final String DELETE_PATH_SEGMENT = "delete";
	static final String DOC_PATH_SEGMENT = "doc";

	private static final String API_PREFIX = "api/";
	public static final String VIEW_INFO_URL = "https://view.docservice.example/api/view/info";
	public static final String DP_INIT_URL = "https://view.docservice.example/live/interaction/initialize/dp";
	/**
	 * The URL ends with an empty displayMode value, so callers must append the mode.
	 */
	public static final String DP_HTML_URL_TEMPLATE = "file:///android_asset/class_dp/dp.html?displayMode=";
	public static final String DP_NAME = "dp";
	public static final String VERSION_CONF_FILE = "version.conf";
	public static final String CLASS_DP_DIR = "class_dp";
	public static final String DOC_AUTH_LIST_URL = HOST + API_PREFIX + "v1/serve/doc/auth/list";
	/**
	 * 授权视频关联文档
	 */
	public static final String VIDEO_RELATED_URL = HOST + API_PREFIX + "v1/serve/video/onrelated";
	static final String DOC_UNRELATE_URL = HOST + API_PREFIX + "v1/serve/doc/unrelate";

	/**
	 * 在线dp页面地址
	 */
	public static String DP_ONLINE_URL = "https://image.docservice.example/live/2.2.1/dp.html?displayMode=";
	/**
	 * A relative path built with the platform separator, giving download/dp.zip on Android.
	 */
	public static final String DP_ZIP_PATH = "download" + File.separator + "dp.zip";
}
