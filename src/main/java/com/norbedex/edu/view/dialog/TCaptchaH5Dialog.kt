/*
 * Runs a captcha page inside a web view and hands the result to a listener. showCaptcha shows the
 * dialog and loads the local HTML page if the appid and page path are cached; otherwise it
 * requests the appid through an observer holding this dialog and the activity. The internal
 * helpers download and unzip the page, then load it. The web client intercepts two kinds of URL: a
 * page-finished marker, answered by calling the page's appEntry, and the callback, whose query
 * picks onSuccess or onFail before the dialog closes. Dismissing or cancelling clears the web
 * view.
 */
package com.norbedex.edu.view.dialog

import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView

import com.norbedex.edu.data.DeviceInfoManager
import com.norbedex.edu.util.Zip
import com.norbedex.edu.ysk.net.NetManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.logger.YDLog
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.widget.qbsdk.X5WebView

import java.io.File
import java.io.IOException

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import me.jessyan.autosize.internal.CancelAdapt

/**
 * 腾讯防水墙h5验证
 */

class TCaptchaH5Dialog(context: BaseActivity) : BasicDialog(context), CancelAdapt {
    var YDHXSTRING = "示例软件工作室"

    var webview: X5WebView
    var tv_hint: TextView? = null
    /**
     * appid and applocalH5Path act as a pair; getTencentCaptchaAppId skips the network only when
     * both are non-empty.
     */
    var appid = ""
    var applocalH5Path = ""
    /**
     * Set from the constructor argument; the appid request dereferences it with !!, so it depends
     * on this assignment.
     */
    var act: BaseActivity? = null

    var listener: TCaptchaH5DialogListener? = null//结果回调

    interface TCaptchaH5DialogListener {
        fun onSuccess(randstr: String, ticket: String)
        fun onFail()
    }

    init {
        act = context
        setContentView(R.layout.dialog_tcaptchah5)
        webview = findViewById<View>(R.id.webview) as X5WebView
        tv_hint = findViewById(R.id.tv_hint)

        val webSetting = webview.settings
        webSetting.setAppCacheEnabled(false)
        webSetting.cacheMode = 2 // 不使用缓存
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.domStorageEnabled = false
        webSetting.javaScriptEnabled = true
        webSetting.savePassword = false
        webSetting.allowFileAccess = true
        webSetting.allowContentAccess = true
        if (Build.VERSION.SDK_INT > 21) {
            webSetting.mixedContentMode = 0 // 始终允许混合内容
        }

        webview.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                handler.cancel() // 证书校验失败时取消加载
            }

            override fun onPageFinished(p0: WebView, p1: String) {
                super.onPageFinished(p0, p1)
                YDLog.d("-------TCaptchaH5Dialog--onPageFinished---", "${p1}")
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                YDLog.d("-------TCaptchaH5Dialog--shouldOverrideUrlLoading---", "${url}")
                // Returning true means the client consumed the URL: the marker page is not loaded,
                // and the page's appEntry function is called with the appid and the callback
                // address.
                if (url.contains("/appApi/user/tencentCaptchaPageFinish")) {
                    webview.loadUrl(
                        "javascript:appEntry('" + appid + "','" +
                                "http://www.app-host.example/appApi/user/tencentCaptchaCallBack"
                                + "')"
                    )

                    return true
                } else if (url.contains("http://www.app-host.example/appApi/user/tencentCaptchaCallBack")
                ) {
                    val uri = Uri.parse(url) as Uri
                    // A missing or non-numeric success parameter throws, is swallowed and leaves
                    // success at 0, so it counts as a failure. For example,
                    // success=1&randstr=a&ticket=b gives onSuccess("a", "b").
                    var success = 0
                    try {
                         success = uri.getQueryParameter("success")!!.toInt()
                    }catch (e:Exception){}
                    if (success == 1) {
                        val randstr = uri.getQueryParameter("randstr")!!
                        val ticket = uri.getQueryParameter("ticket")!!

                        listener?.onSuccess(randstr, ticket)

                    } else {
                        listener?.onFail()
                    }
                    // The dialog closes after either outcome, which also clears the web view.
                    dismiss()

                    return true
                }
                // Any other URL is loaded in this same web view instead of being handed to another
                // app.
                webview.loadUrl(url)
                return true
            }
        }

    }

    override fun show() {
        webview.loadUrl("")
        super.show()
    }

    /**
     * The dialog is shown before the appid is fetched, so the tv_hint progress text is visible
     * during the request.
     */
    fun showCaptcha() {
        webview.loadUrl("")
        show()
        getTencentCaptchaAppId()
    }

    //获取APPid
    fun getTencentCaptchaAppId() {
        if (CheckUtil.isNotEmpty(appid) && CheckUtil.isNotEmpty(applocalH5Path)) {
            initAppid()
            return
        }
        tv_hint?.setText("开始获取appid:")
        val map = HashMap<String, String>()
        map["token"] = Setting.getInstance().token
        val observable = NetManager.getMethodApiData(
            "user/getTencentCaptchaAppId", map
        )
        observable.subscribe(TencentCaptchaAppIdObserver(this, act!!))
    }

    //更新资源文件
    internal fun toDwonloadH5(appid: String, h5ZipUrl: String, filename: String) {
        // The download directory is created if it is missing. The callback gets the directory,
        // this dialog, the base name, the appid and a zip name formed as filename plus .zip.
        val downloadH5Path = DeviceInfoManager.getInstance(context).downloadH5Path
        val theFile = File(downloadH5Path)
        if (theFile.exists() == false) {
            theFile.mkdirs()
        }
        tv_hint?.setText("开始下载h5页面:")
        NetManager.downLoadFile(h5ZipUrl, DownloadH5FileCallback(
            downloadH5Path, this, filename, appid, filename + ".zip"
        ))
    }

    //加载资源文件
    internal fun toShowCaptcha(appid: String, localH5Path: String) {
        this.appid = appid
        this.applocalH5Path = localH5Path
        initAppid()
    }

    fun initAppid() {
        tv_hint?.setText("开始加载页面:file://" + applocalH5Path)
        webview.loadUrl("file://" + applocalH5Path)
    }

    //解压文件
    internal fun unZip(dbZipFile: File, filename: String): String {
        try {
            val unZipFoldername = dbZipFile.parentFile.absolutePath + "/" + filename
            val unZipFolder = File(unZipFoldername)
            if (unZipFolder.exists() == false) {
                unZipFolder.mkdirs()
            }
            Zip.upZipFile(dbZipFile, unZipFoldername)
            return unZipFoldername + "/TCaptchaH5.html"

        } catch (e: IOException) {
            return ""

        }
    }

    override fun dismiss() {
        clearWebview()
        super.dismiss()
    }

    override fun cancel() {
        clearWebview()
        super.cancel()
    }

    /**
     * Called from both dismiss and cancel; clearCache(true) also removes the disk cache.
     */
    fun clearWebview(){
        webview?.apply {
            clearHistory()
            clearCache(true)
            loadUrl("")
        }
    }
}
