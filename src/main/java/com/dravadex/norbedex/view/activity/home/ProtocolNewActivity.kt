/*
 * Shows a course or package contract in a WebView, lets the user sign it, and reports the outcome
 * to the caller through setResult and EventBus. Router-injected fields choose the layout and the
 * request in initView. fillData, getProtocolInfo and getPrepareAgreement call initWeb before
 * loading, and the WebViewClient built there watches for signing-result URLs.
 * H5FaceWebChromeClient handles page file choosers, video capture and camera requests for face
 * verification, parking pending callbacks in activity fields that onActivityResult and
 * onRequestPermissionsResult later answer. A camera denial leads to a dialog that opens the
 * settings page, and returning from it retries the camera flow.
 */
package com.dravadex.norbedex.view.activity.home

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.webkit.WebChromeClient as AndroidWebChromeClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.response.bean.PrepareAgreementBean
import com.norbedex.edu.net.response.bean.ProtocolEntity
import com.norbedex.edu.net.response.bean.ProtocolInfoBean
import com.norbedex.edu.net.response.bean.ProtocolNeedBean
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.norbedex.edu.util.TextViewUtils
import com.norbedex.edu.util.WBH5FaceVerifySDK
import com.norbedex.edu.view.event.CourseStateChangeEvent
import com.norbedex.edu.view.event.ProtocolStateChangeEvent
import com.norbedex.edu.ysk.net.NetManager
import com.norbedex.edu.ysk.net.NetTikuManager
import com.norbedex.edu.ysk.net.UrlList
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.basemodule.util.logger.YDLog
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.widget.CenterTextView
import com.dravadex.norbedex.view.widget.PayProtocolView
import com.dravadex.norbedex.view.widget.YDCustomNavigationView

import java.net.URLDecoder

import org.greenrobot.eventbus.EventBus

/**
 * 课程合同协议
 */
class ProtocolNewActivity : BaseActivity() {

    /**
     * SHOWTYPE_SIGNED and SHOWTYPE_UNSIGN are the values compared with signtype. The two
     * product-type keys are matched against targetType: getPrepareAgreement ignores case, but
     * insertProtocol compares exactly.
     */
    companion object {
        const val KEY_PRODUCTTYPE_COURSE = "course"
        const val KEY_PRODUCTTYPE_PACKAGE = "PACKAGE"
        const val SHOWTYPE_SIGNED = 0
        const val SHOWTYPE_UNSIGN = 1

        /**
         * Prefix checked with startsWith in processUrlLoading; a URL carrying it is not consumed
         * (false is returned), so the WebView handles it itself.
         */
        const val SCHEMA_SIGN = "esignydkt"

        /**
         * 系统拍照权限回调
         */
        const val REQUEST_PERMISSION_STORAGE = 0

        /**
         * 录制视频回调code
         */
        const val RECORD_VIDEO_REQUEST_CODE = 2002

        /**
         * 录制视频权限回调（旧方案）
         */
        const val PERMISSION_QUEST_OLD_CAMERA_VERIFY = 11

        /**
         * 录制视频权限回调（TRTC）
         */
        const val PERMISSION_QUEST_TRTC_CAMERA_VERIFY = 12

        /**
         * Request code for the ACTION_GET_CONTENT chooser started in openFileInput;
         * onActivityResult routes its result to whichever upload callback is pending.
         */
        const val FILE_CHOOSER_RESULT_CODE = 10000

        /**
         * Extra key that carries protocolPosition back to the caller in every success result, so
         * the caller can tell which protocol entry was signed.
         */
        const val KEY_POSITION = "key_position"
    }

    /**
     * Created anew by each initWeb call. requestCameraPermission and onRequestPermissionsResult
     * reach the face-verification steps only through this field, so before initWeb runs those
     * calls do nothing.
     */
    private var webChromeClient: H5FaceWebChromeClient? = null
    private var dialog: AlertDialog? = null


    //是否为 android 5.0 以下的旧方案
    private var belowApi21: Boolean = false
    /**
     * Pending file callback for the pre-5.0 chooser path. openFileChooser sets it, and
     * onActivityResult or onPermissionCancel answers it and nulls it, so each request is answered
     * once.
     */
    var uploadMessage: ValueCallback<Uri>? = null

    /**
     * 文件上传的监听方法(L 以上的版本)
     */
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null


    @JvmField
    var targetId: Int = 0  //课程Id
    @JvmField
    var targetType: String = ""
    @JvmField
    var protocolId: Long = 0L //协议ID
    @JvmField
    var signtype: Int = 0    //0查看协议；1签署协议
    @JvmField
    var curId: Long = 0L   //签合同/查看合同
    @JvmField
    var protocolType: Int = 0 //协议类型，查看协议时的pdf和合同：0、html文本；1、pdf文本
    @JvmField
    var newType: Boolean = true //ture:新接口，走全新协议签署
    @JvmField
    var orderId: Long = 0L //订单ID
    @JvmField
    var singPrice: String = ""
    @JvmField
    var protocolPosition: Int = 0

    /**
     * The WebView most recently passed to initWeb; onNewIntent loads into it and onDestroy blanks
     * it.
     */
    var currentWebView: WebView? = null

    /**
     * The layout must be set before initView looks up views. inject must run before initView,
     * because the injected fields decide which container is shown and which request is sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_protocol_new)
        ARouterUtils.getARouter().inject(this)
        initView()
    }

    /**
     * Handles a relaunch whose data URI carries a realnameUrl query parameter. Any value starting
     * with http (which also covers https) is URL-decoded and loaded in the current WebView; other
     * values, or a missing WebView, change nothing.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        YDLog.d("$TAG onNewIntent: start---")
        intent?.data?.apply {
            val realnameUrl = getQueryParameter("realnameUrl")
            if (CheckUtil.isNotEmpty(realnameUrl) && realnameUrl != null && (realnameUrl.startsWith("http") || realnameUrl.startsWith(
                    "https"
                ))
            ) {
                // URLDecoder throws on malformed percent sequences; that exception is only
                // printed, and nothing is loaded.
                try {
                    currentWebView?.apply {
                        loadUrl(URLDecoder.decode(realnameUrl, "utf-8"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Loads an empty URL into the WebView and drops the reference before the superclass tears the
     * activity down.
     */
    override fun onDestroy() {
        if (currentWebView != null) {
            currentWebView?.apply {
                loadUrl("")
                currentWebView = null
            }

        }
        super.onDestroy()
    }


    override fun isWhiteBackgroundNavigation(): Boolean {
        return true
    }

    /**
     * With newType and protocolType 1, the submit button is hidden and the code fetches either a
     * signing page (signtype 1) or the document URL. With protocolType 0, the button shows only
     * when signing, and content comes from getProtocolNeed; any other protocolType fetches
     * nothing. Without newType, both containers stay hidden until fillData shows one. Example:
     * newType true, protocolType 0, signtype 1 shows the button and calls getProtocolNeed.
     */
    private fun initView() {
        findViewById<YDCustomNavigationView>(R.id.ydcustomnavigationview).initTitle(if (signtype == 0) "协议预览" else "签署协议")
        DrawableUtils.setGradientDrawableWithThemeColor(findViewById<TextView>(R.id.btn_submit)) //设置渐变色
        if (newType) {
            findViewById<LinearLayout>(R.id.li_new_type_view).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.li_old_type_view).visibility = View.GONE
            // The click calls insertProtocol with the injected values; on success, that call sets
            // the result and finishes the screen.
            findViewById<TextView>(R.id.btn_submit).setOnClickListener {
                //立即签署
                insertProtocol(protocolPosition, orderId, protocolId, targetId, targetType, singPrice)
            }
            if (protocolType == 1) {
                initSignView(false)
                //在这里进行初始化pdf信息
                if (signtype == 1) {
                    getPrepareAgreement()
                } else {
                    getProtocolInfo()
                }
            } else if (protocolType == 0) {
                //在这里进行初始化html信息
                if (signtype == 1) {
                    initSignView(true)
                } else {
                    initSignView(false)
                }
                getProtocolNeed()
            }
        } else {
            //老接口
            findViewById<LinearLayout>(R.id.li_new_type_view).visibility = View.GONE
            findViewById<LinearLayout>(R.id.li_old_type_view).visibility = View.GONE
            initSignView(false)
            // signtype 1 fetches the unsigned contract; any other value fetches the signed one.
            if (signtype == 1) {
                getProtocolUnsign(orderId, singPrice, protocolId, targetId, targetType)
            } else {
                getProtocolSigned(protocolId, targetId, targetType, orderId)
            }
        }
    }

    fun initSignView(isShow: Boolean) {
        findViewById<TextView>(R.id.btn_submit).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Prepares a WebView for protocol content and makes it the current one. The mProtoclType
     * captured by the WebViewClient decides whether URL loads are inspected for signing results,
     * so it must match the content being loaded. Calling this again replaces the chrome client,
     * along with any permission request or chooser state the old client held.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWeb(mDescribe: WebView, mProtoclType: Int) {
        currentWebView = mDescribe
        //设置“允许js弹出警告框”
        webChromeClient = H5FaceWebChromeClient(this)
        currentWebView?.setWebChromeClient(webChromeClient)
        mDescribe.setBackgroundColor(CommonUtil.getColor(R.color.white))
        mDescribe.setWebViewClient(object : WebViewClient() {
            // Any SSL error cancels the load instead of proceeding.
            override fun onReceivedSslError(
                webView: WebView,
                sslErrorHandler: SslErrorHandler,
                sslError: SslError
            ) {
                sslErrorHandler.cancel()
            }

            // Both overloads pass the URL to processUrlLoading. The request-based overload passes
            // null when the request or its URL is missing, and processUrlLoading treats null as
            // not handled.
            override fun shouldOverrideUrlLoading(webView: WebView, s: String): Boolean {
                return processUrlLoading(
                    webView, s,
                    mProtoclType
                )
            }

            //携带 WebResourceRequest 的回调
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url?.toString()
                return processUrlLoading(
                    view, url,
                    mProtoclType
                )
            }
        })
        mDescribe.overScrollMode = View.OVER_SCROLL_NEVER
        mDescribe.settings.setSupportZoom(true)
        mDescribe.settings.displayZoomControls = false //隐藏控件
        mDescribe.settings.domStorageEnabled = true // 开启DOM
        mDescribe.settings.javaScriptEnabled = true
        mDescribe.settings.javaScriptCanOpenWindowsAutomatically = true
        mDescribe.settings.setPluginsEnabled(true)
        mDescribe.settings.supportMultipleWindows()
        mDescribe.settings.setNeedInitialFocus(true)
        mDescribe.settings.useWideViewPort = true
        mDescribe.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        //有下面这句代码布局是SINGLE_COLUMN时，如果页面缩放则会重新布局文字以适应屏幕
        mDescribe.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //全面板缩小
        mDescribe.settings.loadWithOverviewMode = true
        mDescribe.settings.defaultFontSize = 20
        mDescribe.settings.setSavePassword(false)
        mDescribe.settings.allowFileAccess = false
    }

    /**
     * Returns true when the URL is consumed here, and false to let the WebView load it. Only
     * PDF-type protocols (mProtoclType 1) are inspected; for type 0, every URL returns false. The
     * checks run in order, so a URL containing the signSuccess path ends as success even if it
     * also carries tsignCode.
     */
    private fun processUrlLoading(
        view: WebView,
        url: String?,
        mProtoclType: Int
    ): Boolean {
        if (null == url) {
            return false
        }
        YDLog.d("ProtocolNewActivity shouldOverrideUrlLoading:$url")

        if (mProtoclType == 1) { //pdf合同 签合同URL
            // 特殊scheme处理，例如esignydkt://
            // 处理完成返回true
            // 没有特殊scheme处理，返回false
            val url = Uri.parse(url)
            // On success, the caller gets CODE_RECEVIE_PROTOCOL with the position, listeners get
            // ProtocolStateChangeEvent, and the screen closes.
            if (url.toString().contains("/appApi/course/signSuccess")) {
                val intent = Intent()
                intent.putExtra(KEY_POSITION, protocolPosition)
                setResult(PayProtocolView.CODE_RECEVIE_PROTOCOL, intent)
                EventBus.getDefault().post(ProtocolStateChangeEvent())
                finish()
                return true
            }
            if (url.toString().contains("/appApi/course/signBad")) {
                setResult(PayProtocolView.CODE_RECEVIE_PROTOCOL_FAIL)
                finish()
                return true
            }
            //不需要处理回调地址
            if (url.toString().startsWith(SCHEMA_SIGN)) {   // 签署完成后，跳转url, 用于获取签署结果
                val signResult =
                    url.getBooleanQueryParameter("signResult", false)   // 签署状态，true，false
                return false
            } else if (url.toString().contains("tsignCode")) {
                // A tsignCode of "0" (case ignored) means success. Any other value ends as
                // failure, including a missing parameter, which yields null. Example: a URL ending
                // ?tsignCode=1 sets CODE_RECEVIE_PROTOCOL_FAIL and finishes.
                val tsignCode = url.getQueryParameter("tsignCode")      // 签署状态，0表示成功，其他表示失败
                if ("0".equals(tsignCode, ignoreCase = true)) {
                    val intent = Intent()
                    intent.putExtra(KEY_POSITION, protocolPosition)
                    setResult(PayProtocolView.CODE_RECEVIE_PROTOCOL, intent)
                    EventBus.getDefault().post(ProtocolStateChangeEvent())
                    finish()
                    return true
                } else {
                    setResult(PayProtocolView.CODE_RECEVIE_PROTOCOL_FAIL)
                    finish()
                    return true
                }
            } else if (url.scheme == "alipays") {
                // alipays links are handed to another app through ACTION_VIEW. If no activity can
                // take the link, startActivity throws, and false leaves the URL to the WebView.
                try {
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()))
                    startActivity(intent)
                    return true
                } catch (e: Exception) {
                    //防止有些手机没有安装支付宝，
                    return false
                }
            }
        }
        return false
    }

    /**
     * Renders a ProtocolEntity returned by the older endpoints. protocolType 1 shows the new
     * container and passes protocolUrl to the shared webview as HTML content rather than fetching
     * it as a URL. Other values show the old container with the title, the body HTML and an agree
     * button, which is hidden when signtype is SHOWTYPE_SIGNED.
     */
    fun fillData(pe: ProtocolEntity?) {
        if (CheckUtil.isEmpty(pe)) {
            YDToastUtil.showStringToast(this, "协议内容为空！")
            return
        }
        if (pe != null) {
            if (pe.protocolType == 1) {
                findViewById<LinearLayout>(R.id.li_new_type_view).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.li_old_type_view).visibility = View.GONE
                val webView: WebView = findViewById(R.id.webview)
                // initWeb runs before loading, so URL interception for type 1 is in place before
                // the content starts navigating.
                initWeb(
                    webView,
                    pe.protocolType
                )
                val pdfContent = pe.protocolUrl
                YDLog.d("ProtocolActivity fillData:$pdfContent")
                findViewById<WebView>(R.id.webview).loadDataWithBaseURL("www.baidu.com", pdfContent, "text/html", "utf-8", null)
            } else {
                findViewById<LinearLayout>(R.id.li_new_type_view).visibility = View.GONE
                findViewById<LinearLayout>(R.id.li_old_type_view).visibility = View.VISIBLE
                val describe = findViewById<WebView>(R.id.course_detail_describe)
                initWeb(describe, pe.protocolType)

                TextViewUtils.setText(findViewById<CenterTextView>(com.gartaro.video.R.id.tv_title), pe.protocolTitle)
                val tvbtn = findViewById<Button>(R.id.bt_agree)
                tvbtn.visibility = if (signtype == SHOWTYPE_SIGNED) View.GONE else View.VISIBLE
                tvbtn.setOnClickListener { //立即签署
                    insertProtocol(protocolPosition, orderId, protocolId, targetId, targetType, singPrice)
                }
                describe.loadDataWithBaseURL(
                    "www.baidu.com",
                    pe.protocolContent,
                    "text/html",
                    "utf-8",
                    null
                )
            }
        }
    }

    /**
     * 获取已签署协议
     *
     * @param protocolId
     */
    private fun getProtocolSigned(protocolId: Long, productId: Int, productType: String, orderId: Long) {
        // Posts the ids with the stored token and userId. flag 0 passes the data to fillData; any
        // other flag shows msg and closes the screen.
        val requestJson = BasicBean.newInstance(this)
        requestJson.addProperty("token", Setting.getInstance().token)
        requestJson.addProperty("userId", Setting.getInstance().userId)
        requestJson.addProperty("protocolId", protocolId)
        requestJson.addProperty("productId", productId)
        requestJson.addProperty("productType", productType)
        requestJson.addProperty("orderId", orderId)
        NetManager.postApiDataNoCache("course/protocol/content/signed", requestJson)
            .subscribe(object :
                GartaroProgressSubscriber<Response<String>>(this@ProtocolNewActivity) {
                override fun onHandleSuccess(data: Response<String>) {
                    val result = JsonUtil.json2Bean(data.body(),
                        object : TypeToken<GartaroApiResult<ProtocolEntity?>>() {})
                    if (result.flag == 0) {
                        fillData(result.data as ProtocolEntity?)
                    } else {
                        noticeError(result.msg)
                        finish()
                    }
                }
            })
    }

    /**
     * 获取合同协议
     *
     * @param protocolId         协议ID
     * @param productId          商品ID
     * @param productType        商品类型
     */
    private fun getProtocolUnsign(
        orderId: Long,//订单ID
        singPrice: String?,//协议签署金额
        protocolId: Long,//协议id
        productId: Int,   //商品ID
        productType: String
    ) {    //商品类型
        // Same flow as getProtocolSigned, but for an unsigned contract; signPrice is sent only
        // when CheckUtil reports it non-empty.
        val requestJson = BasicBean.newInstance(this)
        requestJson.addProperty("token", Setting.getInstance().token)
        requestJson.addProperty("userId", Setting.getInstance().userId)
        requestJson.addProperty("orderId", orderId)
        if (CheckUtil.isNotEmpty(singPrice)) {
            requestJson.addProperty("signPrice", singPrice)
        }
        requestJson.addProperty("protocolId", protocolId)
        requestJson.addProperty("productId", productId)
        requestJson.addProperty("productType", productType)
        requestJson.addProperty("appScheme", "esignysk://norbedex")
        NetManager.postApiDataNoCache("course/protocol/content/unsign", requestJson)
            .subscribe(object :
                GartaroProgressSubscriber<Response<String>>(this@ProtocolNewActivity) {
                override fun onHandleSuccess(data: Response<String>) {
                    val result = JsonUtil.json2Bean(data.body(),
                        object : TypeToken<GartaroApiResult<ProtocolEntity?>>() {})
                    if (result.flag == 0) {
                        fillData(result.data as ProtocolEntity?)
                    } else {
                        noticeError(result.msg)
                        finish()
                    }
                }
            })
    }

    //获取协议详情--当协议为pdf时，通过这个接口获取数据
    private fun getProtocolInfo() {
        // protocolId and curId travel in the query string with an empty JSON body. On success, the
        // returned url is loaded directly after initWeb; otherwise a toast appears and the screen
        // stays open.
        NetTikuManager.postApiDataNoCache(
            "course/course/protocol/user/rel/getProtocolInfo?protocolId=$protocolId&id=$curId",
            JsonObject()
        ).subscribe(object : BaseSubscriber<Response<String>>() {
            override fun onHandleSuccess(data: Response<String>) {
                val result = JsonUtil.json2Bean(data.body(),
                    object : TypeToken<GartaroApiResult<ProtocolInfoBean>>() {})
                if (result.isSuccess) {
                    initWeb(
                        findViewById(R.id.webview),
                        protocolType
                    )
                    findViewById<WebView>(R.id.webview).loadUrl((result.data as ProtocolInfoBean).url)
                } else {
                    YDToastUtil.show(result.msg)
                }
            }
        })
    }

    //获取协议签署页面---当协议为pdf时，重新获取协议--例如：第一次点击立即报名后，获取了协议，离开APP，没有签署,当再次点击报名时，获取当前这个方法
    private fun getPrepareAgreement() {
        // targetId is sent as productId and also, depending on targetType (case ignored), as
        // classTypeId or classPackageId; an unknown type sends neither.
        val params = JsonObject()
        params.addProperty("productId", targetId)
        params.addProperty("protocolId", protocolId)
        if (KEY_PRODUCTTYPE_COURSE.equals(targetType, ignoreCase = true)) {
            params.addProperty("classTypeId", targetId)
        } else if (KEY_PRODUCTTYPE_PACKAGE.equals(targetType, ignoreCase = true)) {
            params.addProperty("classPackageId", targetId)
        }
        val prefix =
            UrlList.ROOT_URL.substring(UrlList.ROOT_URL.indexOf("://") + 3)
        val domainName = prefix.substring(0, prefix.length - 1)
        params.addProperty("domainName", domainName)
        params.addProperty("type", "APP")
        params.addProperty("appScheme", "esignysk://norbedex")
        NetTikuManager.postApiDataNoCache(
            "course/course/protocol/user/rel/getPrepareAgreement",
            params
        ).subscribe(object : BaseSubscriber<Response<String>>() {
            override fun onHandleSuccess(data: Response<String>) {
                val result = JsonUtil.json2Bean(data.body(),
                    object : TypeToken<GartaroApiResult<PrepareAgreementBean>>() {})
                if (result.isSuccess) {
                    // A success envelope can still carry result "error" (case ignored), in which
                    // case only its msg is shown. Otherwise resultForm is HTML loaded into the
                    // webview, where processUrlLoading watches the signing pages that follow.
                    if ("error".equals((result.data as PrepareAgreementBean).result, ignoreCase = true)) {
                        YDToastUtil.show((result.data as PrepareAgreementBean).msg)
                    } else {
                        initWeb(
                            findViewById(R.id.webview),
                            protocolType
                        )
                        findViewById<WebView>(R.id.webview).loadDataWithBaseURL(
                            "www.baidu.com",
                            (result.data as PrepareAgreementBean).resultForm,
                            "text/html",
                            "utf-8",
                            null
                        )
                    }
                } else {
                    YDToastUtil.show(result.msg)
                }
            }
        })
    }

    /**
     * 获取协议信息--当协议为html或者txt时，通过这个接口获取数据
     * /course/v1/protocol/config/getProtocolNeed
     */
    private fun getProtocolNeed() {
        // relationId is appended only when signing (SHOWTYPE_UNSIGN) with a positive curId.
        // Example: protocolId 5, targetId 9 and curId 0 give only ?protocolId=5&targetId=9.
        var path = ("course/v1/protocol/config/" + "getProtocolNeed"
                + "?protocolId=" + protocolId + "&targetId=" + targetId)
        if (signtype == SHOWTYPE_UNSIGN && curId > 0) {
            path += "&relationId=$curId"
        }

        NetTikuManager.postApiDataNoCache(path, JsonObject())
            .subscribe(object : BaseSubscriber<Response<String>>() {
                override fun onHandleSuccess(data: Response<String>) {
                    val result = JsonUtil.json2Bean(data.body(),
                        object : TypeToken<GartaroApiResult<ProtocolNeedBean>>() {})
                    if (result.isSuccess) {
                        // The content field arrives URL-encoded and is decoded as UTF-8 before
                        // display; malformed encoding would throw from URLDecoder inside this
                        // handler.
                        val content =
                            URLDecoder.decode((result.data as ProtocolNeedBean).content, "utf-8")
                        findViewById<WebView>(R.id.webview).loadDataWithBaseURL(
                            "www.baidu.com",
                            content,
                            "text/html",
                            "utf-8",
                            null
                        )
                    } else {
                        YDToastUtil.show(result.msg)
                    }
                }
            })
    }


    /**
     * 立即报名新接口
     *
     * @param orderId
     * @param protocolId
     * @param pt //商品类型
     * @param sp //签署协议金额
     */
    fun insertProtocol(
        position: Int,//协议数据位置
        orderId: Long,//订单ID
        protocolId: Long,//协议ID
        productId: Int,   //商品ID
        pt: String,    //商品类型
        sp: String//签署协议金额
    ) {
        // Records the signature on the server. orderId is sent only when it is positive, and
        // signPrice only when it is non-empty.
        val requestJson = BasicBean.newInstance(this)
        requestJson.addProperty("token", Setting.getInstance().token)
        requestJson.addProperty("schoolId", Setting.getInstance().schoolId)
        if (orderId > 0) {
            requestJson.addProperty("orderId", orderId)
        }
        requestJson.addProperty("userId", Setting.getInstance().userId)
        requestJson.addProperty("protocolId", protocolId)
        requestJson.addProperty("productId", productId)
        var productType = "course"
        // This is an exact, case-sensitive match: only "course" maps to course. Every other value,
        // for example "PACKAGE" or an empty targetType, is sent as classPackage.
        if (pt == KEY_PRODUCTTYPE_COURSE) {
            productType = "course"
        } else {
            productType = "classPackage"
        }
        requestJson.addProperty("productType", productType)
        if (CheckUtil.isNotEmpty(sp)) {
            requestJson.addProperty("signPrice", sp)
        }
        NetManager.getApiDataFirstNet("course/insertProtocol", requestJson)
            .subscribe(object : GartaroProgressSubscriber<Response<String>>(this) {
                override fun onHandleSuccess(t: Response<String>) {
                    val payResultJson =
                        JsonUtil.json2Bean(
                            t.body(),
                            object : TypeToken<GartaroApiResult<Any?>>() {}) as GartaroApiResult<Any>
                    if (payResultJson.isSuccess) {
                        // Success posts both change events and a toast. It then returns the
                        // launching intent, with the position added, as the CODE_RECEVIE_PROTOCOL
                        // result and finishes; a failure only shows a toast.
                        EventBus.getDefault().post(CourseStateChangeEvent())
                        EventBus.getDefault().post(ProtocolStateChangeEvent())
                        YDToastUtil.showToast(
                            this@ProtocolNewActivity,
                            R.string.operate_success
                        )
                        val it = intent
                        it.putExtra(KEY_POSITION, position)
                        setResult(PayProtocolView.CODE_RECEVIE_PROTOCOL, it)
                        finish()
                    } else {
                        YDToastUtil.show(payResultJson.msg)
                    }
                }
            })
    }

    /**
     * Answers whichever upload callbacks are pending with null and clears them, so the page's file
     * request ends with no files.
     */
    private fun onPermissionCancel() {
        if (uploadMessage == null && uploadMessageAboveL == null) {
            return
        }
        if (uploadMessage != null) {
            uploadMessage!!.onReceiveValue(null)
            uploadMessage = null
        }
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL!!.onReceiveValue(null)
            uploadMessageAboveL = null
        }
        if (null != uploadMessageAboveL) {
            uploadMessageAboveL?.onReceiveValue(
                AndroidWebChromeClient.FileChooserParams.parseResult(
                    Activity.RESULT_OK, null
                )
            )
            uploadMessageAboveL = null
        } else if (null != uploadMessage) {
            uploadMessage?.onReceiveValue(null)
            uploadMessage = null
        }
    }

    /**
     * 文件上传的监听回调
     *
     * @param requestCode 系统返回的code
     * @param resultCode  系统返回的code
     * @param data        该数据
     */
    private fun onActivityResultAboveL2(requestCode: Int, resultCode: Int, data: Intent?) {
        // Builds the Uri array for uploadMessageAboveL. clipData items are used when several files
        // were picked, but the single data URI replaces them whenever dataString is set; a
        // cancelled or empty result passes null. The callback is cleared after it is answered.
        if (null == uploadMessageAboveL) {
            return
        }
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK && data != null) {
            val dataString = data.dataString
            val clipData = data.clipData
            if (clipData != null) {
                results = Array(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
            }
            if (dataString != null) results = arrayOf(Uri.parse(dataString))
        }
        uploadMessageAboveL?.onReceiveValue(results)
        uploadMessageAboveL = null
    }

    /**
     * 处理拍照/录像/文件选择、权限设置页面以及刷脸的回调
     *
     * @param requestCode 系统拍照采集权限回调
     * @param resultCode  系统拍照采集权限回调
     * @param data        系统拍照采集权限回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        YDLog.e("onActivityResult --------$requestCode")
        super.onActivityResult(requestCode, resultCode, data)
        // For any request code other than the two camera-settings codes and 17, a non-OK result or
        // a missing data URI counts as cancelled: pending upload callbacks get null, and nothing
        // else runs. Example: backing out of the file chooser (RESULT_CANCELED) ends in
        // onPermissionCancel.
        if (requestCode != PERMISSION_QUEST_OLD_CAMERA_VERIFY && requestCode != PERMISSION_QUEST_TRTC_CAMERA_VERIFY && requestCode != 17
            && (RESULT_OK != resultCode || data == null || data.data == null)
        ) {
            onPermissionCancel()
            return
        }
        when (requestCode) {
            // The recorded video URI goes to the 5.0+ callback as a one-element array.
            RECORD_VIDEO_REQUEST_CODE -> {
                var results: Array<Uri>
                val uri = data?.data
                if (uri != null) {
                    results = arrayOf(uri)
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL!!.onReceiveValue(results)
                    }
                }
            }
            FILE_CHOOSER_RESULT_CODE -> { // Result must be OK
                if (uploadMessage == null && uploadMessageAboveL == null) {
                    return
                }
                // Above-L callbacks go through onActivityResultAboveL2, which can return several
                // URIs; otherwise the single data URI goes to the pre-5.0 callback.
                val result = if (resultCode == RESULT_OK) data?.data else null
                if (uploadMessageAboveL != null) {
                    onActivityResultAboveL2(requestCode, resultCode, data)
                } else {
                    uploadMessage!!.onReceiveValue(result)
                    uploadMessage = null
                }
            }
            // This is the return from the settings page opened by showWarningDialog: the camera
            // check runs again with the belowApi21 value saved by the first attempt.
            PERMISSION_QUEST_OLD_CAMERA_VERIFY -> requestCameraPermission(false, belowApi21)
            PERMISSION_QUEST_TRTC_CAMERA_VERIFY -> requestCameraPermission(true, belowApi21)
            // Request code 17 is offered to WBH5FaceVerifySDK, which reports whether it consumed
            // the result.
            17 -> if (WBH5FaceVerifySDK.getInstance()
                    .receiveH5FaceVerifyResult(requestCode, resultCode, data)
            ) {
                //微众刷脸结果回调
                return
            }
        }
    }

    /**
     * Keeps the latest page permission request, WebView and file-chooser params between the page's
     * request and the activity's permission callbacks. It also writes pending upload callbacks
     * into the outer activity's fields.
     */
    inner class H5FaceWebChromeClient(private val activity: ProtocolNewActivity) :
        WebChromeClient() {
        private var request: PermissionRequest? = null
        private var webView: WebView? = null


        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }

        /**
         * 监听JS中confirm函数
         */
        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            // Every JS confirm() is accepted without showing a dialog; returning true tells the
            // WebView the call was handled.
            result?.confirm()
            return true
        }


        /**
         * Stores the page's permission request and starts the TRTC camera check; the request is
         * granted later, in enterTrtcFaceVerify, once the camera permission is held.
         */
        override fun onPermissionRequest(request: PermissionRequest) {//android 21+
            //android 5.0+
            YDLog.e("onPermissionRequest 发起腾讯h5刷脸的相机授权")
            this.request = request
            activity.requestCameraPermission(true, false)
        }

        //android 5.0+ 开启腾讯TRTC相机验证界面
        fun enterTrtcFaceVerify() {
            YDLog.e("enterTrtcFaceVerify")
            // On 5.0+, a stored request with an origin is granted every resource it asked for;
            // with no stored request, the WebView steps back if it has history.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //>=21
                if (request != null && request!!.origin != null) {
                    request!!.grant(request!!.resources) //处理web网页h5刷脸结果
                    request!!.origin
                } else if (request == null) { //back web
                    if (webView != null && webView!!.canGoBack()) {
                        webView!!.goBack()
                    }
                }
                return
            }
        }

        private var acceptType: String? = null

        /**
         * android < 5.0 版本
         *
         * @param uploadMsg
         * @param AcceptType
         * @param capture
         */
        override fun openFileChooser(
            uploadMsg: ValueCallback<Uri>?,
            AcceptType: String,
            capture: String?
        ) {
            // Pre-5.0 chooser: the callback is kept both in the activity and in WBH5FaceVerifySDK,
            // then the old-mode camera flow starts with belowApi21 true.
            uploadMessage = uploadMsg
            acceptType = AcceptType
            WBH5FaceVerifySDK.getInstance().setmUploadMessage(uploadMsg)
            activity.requestCameraPermission(false, true)
        }

        /**
         * 旧方案刷脸：调用系统录像
         *
         * @return true 表示已处理
         */
        fun enterOldModeFaceVerify(belowApi21: Boolean): Boolean {
            // Hands the pending callback to WBH5FaceVerifySDK's recorder for the matching API
            // level and returns what it reports. webView and fileChooserParams are the ones saved
            // by the latest onShowFileChooser.
            YDLog.e("enterOldFaceVerify")
            if (belowApi21) {
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(
                        uploadMessage, acceptType, activity
                    )
                ) {
                    return true
                }
            } else {
                if (WBH5FaceVerifySDK.getInstance()
                        .recordVideoForApi21(webView, uploadMessageAboveL, activity, fileChooserParams)
                ) {
                    return true
                }
            }
            return false
        }

        private var fileChooserParams: WebChromeClient.FileChooserParams? = null

        /**
         * 文件上传，允许html页面拍照或者录像上传多媒体文件。
         * 为input[type="file"]的input方法提供支持。
         *
         * @return true if filechooser dialog is handled
         */
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            this.webView = webView
            uploadMessageAboveL = filePathCallback
            this.fileChooserParams = fileChooserParams
            var isVideoType = false
            val acceptTypes = fileChooserParams.acceptTypes
            for (s in acceptTypes) {
                if (s.contains("video")) {
                    isVideoType = true
                    break
                }
            }
            if (isVideoType) { //录像上传
                WBH5FaceVerifySDK.getInstance().setmUploadCallbackAboveL(filePathCallback)
                // WBH5FaceVerifySDK gets the first chance. If it declines, recording starts
                // directly when the camera is already granted; otherwise the camera is requested
                // under REQUEST_PERMISSION_STORAGE. That code's result only answers the pending
                // callback with null, so the page has to ask again.
                if (WBH5FaceVerifySDK.getInstance()
                        .recordVideoForApi21(webView, uploadMessageAboveL, activity, fileChooserParams)
                ) {
                    return true
                }
                if (ActivityCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    recordVideo(filePathCallback)
                } else {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.CAMERA),
                        REQUEST_PERMISSION_STORAGE
                    )
                }
            } else { //选择文件上传
                val context = webView.context
                openFileInput(context)
            }
            return true
        }

        //录制视频
        private fun recordVideo(filePathCallback: ValueCallback<Array<Uri>>) {
            uploadMessageAboveL = filePathCallback
            try {
                // ACTION_VIDEO_CAPTURE returns under RECORD_VIDEO_REQUEST_CODE, and
                // EXTRA_VIDEO_QUALITY 1 asks for high quality. If no app can record,
                // startActivityForResult throws, and the exception is only printed.
                val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                startActivityForResult(intent, RECORD_VIDEO_REQUEST_CODE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun openFileInput(context: Context) {
            // When READ_EXTERNAL_STORAGE is held and some app can resolve the intent, this opens a
            // chooser for openable content of any type. Without the permission, it requests it
            // under REQUEST_PERMISSION_STORAGE, which again answers the pending callback with
            // null.
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = "*/*"
                if (i.resolveActivity(context.packageManager) != null) {
                    activity.startActivityForResult(
                        Intent.createChooser(i, "Image Chooser"),
                        FILE_CHOOSER_RESULT_CODE
                    )
                }
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    REQUEST_PERMISSION_STORAGE
                )
            }
        }


    }


    // 跳转到系统设置权限页面
    private fun enterSettingActivity(requestCode: Int) {
        // Opens this app's details page in system settings under the given request code, so coming
        // back lands in onActivityResult and retries the camera check; if nothing resolves the
        // intent, nothing opens.
        val packageUri = Uri.fromParts("package", applicationContext.packageName, null)
        val intent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
        if (packageManager.resolveActivity(intent, 0) != null) {
            startActivityForResult(intent, requestCode)
        }
    }

    // 风险提醒/权限弹窗，用户点击确定后我们跳转系统设置页面。
    private fun showWarningDialog(requestCode: Int) {
        // Non-cancellable dialog: confirm opens settings, and cancel tells WBH5FaceVerifySDK to
        // resetReceive. Both buttons dismiss and clear the dialog field first.
        dialog = AlertDialog.Builder(this)
            .setTitle("权限申请提示")
            .setMessage("请前往设置->应用->权限中打开相关权限，否则功能无法正常运行！")
            .setPositiveButton("确定") { _, _ ->
                if (null != dialog && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                dialog = null
                // 启动系统设置页面
                enterSettingActivity(requestCode)
            }
            .setNegativeButton("取消") { _, _ ->
                if (null != dialog && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                dialog = null
                WBH5FaceVerifySDK.getInstance().resetReceive()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * 弹窗提示用户去设置中开启
     *
     * @param requestCode //从设置页面返回时的请求码
     */
    private fun openAppDetail(requestCode: Int) {
        showWarningDialog(requestCode) //将录制权限设置自定义弹窗
    }

    /**
     * 相机采集权限请求
     *
     * @param trtc       //是否要开启腾讯TRTC相机，否则open old mode
     * @param belowApi21 //是否为 android 5.0 以下的系统拍照采集
     */
    private fun requestCameraPermission(trtc: Boolean, belowApi21: Boolean) {
        // belowApi21 is saved because the flow may resume later in onActivityResult or
        // onRequestPermissionsResult, which read it back. Without camera permission, below 6.0 the
        // user is sent to settings; from 6.0 the permission is requested under the TRTC or
        // old-mode code, the same way whether or not a rationale is due. With the permission held,
        // the matching face-verification step runs at once.
        this.belowApi21 = belowApi21
        val current_permission_check = checkSdkPermission(Manifest.permission.CAMERA) //相机权限
        if (current_permission_check != PackageManager.PERMISSION_GRANTED) {
            YDLog.e("checkSelfPermission false")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //android 6.0 以下，弹窗提示去设置中开启
                if (trtc) {
                    openAppDetail(PERMISSION_QUEST_TRTC_CAMERA_VERIFY)
                } else {
                    openAppDetail(PERMISSION_QUEST_OLD_CAMERA_VERIFY)
                }
            } else {
                //申请相机权限,Manifest.permission.CAMERA
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.CAMERA
                    )
                ) {
                    YDLog.e("shouldShowRequestPermissionRationale true")
                    if (trtc) {
                        ActivityCompat.requestPermissions(
                            this, arrayOf(Manifest.permission.CAMERA),
                            PERMISSION_QUEST_TRTC_CAMERA_VERIFY
                        )
                    } else {
                        ActivityCompat.requestPermissions(
                            this, arrayOf(Manifest.permission.CAMERA),
                            PERMISSION_QUEST_OLD_CAMERA_VERIFY
                        )
                    }
                } else {
                    // 首次申请或已选择不再询问，同样直接申请权限
                    YDLog.e("shouldShowRequestPermissionRationale false")
                    if (trtc) {
                        ActivityCompat.requestPermissions(
                            this, arrayOf(Manifest.permission.CAMERA),
                            PERMISSION_QUEST_TRTC_CAMERA_VERIFY
                        )
                    } else {
                        ActivityCompat.requestPermissions(
                            this, arrayOf(Manifest.permission.CAMERA),
                            PERMISSION_QUEST_OLD_CAMERA_VERIFY
                        )
                    }
                }
            }
        } else {
            YDLog.e("checkSelfPermission true")
            if (trtc) {
                webChromeClient?.enterTrtcFaceVerify()
            } else {
                webChromeClient?.enterOldModeFaceVerify(belowApi21)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first entry is checked because each request here asks for a single permission;
        // an empty array, as from an interrupted request, counts as denied.
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        when (requestCode) {
            // The storage code, also used for the camera request in onShowFileChooser, always
            // answers pending uploads with null, whatever the user chose.
            REQUEST_PERMISSION_STORAGE -> onPermissionCancel()
            PERMISSION_QUEST_TRTC_CAMERA_VERIFY -> if (granted) {
                webChromeClient?.enterTrtcFaceVerify()
            } else {
                // A denial opens the settings dialog with the same code, so returning from
                // settings retries through onActivityResult.
                openAppDetail(requestCode)
            }
            PERMISSION_QUEST_OLD_CAMERA_VERIFY -> if (granted) {
                webChromeClient?.enterOldModeFaceVerify(belowApi21)
            } else {
                openAppDetail(requestCode)
            }
        }
    }

    /**
     * 判断是否拥有传入的权限
     * 相机拍摄权限：Manifest.permission.CAMERA
     * 视频（写入）权限：Manifest.permission.WRITE_EXTERNAL_STORAGE
     *
     * @param permission
     * @return
     */
    private fun checkSdkPermission(permission: String): Int {
        // From 6.0, the runtime grant state is checked; below that, packageManager.checkPermission
        // reports whether the package holds the permission, which is settled at install time.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val checkSelfPermission = ContextCompat.checkSelfPermission(this, permission)
            YDLog.e("checkSdkPermission >=23 $checkSelfPermission permission=$permission")
            checkSelfPermission
        } else {
            val checkPermission = packageManager.checkPermission(permission, packageName)
            YDLog.e("checkSdkPermission <23 =$checkPermission permission=$permission")
            checkPermission
        }
    }

}
