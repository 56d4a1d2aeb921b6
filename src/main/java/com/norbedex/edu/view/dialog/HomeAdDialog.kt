/*
 * Fetches home-page ad images and, when any come back, shows them in a banner carousel inside this
 * dialog. getAdData drives the flow: a good response shows the dialog, which inflates the layout
 * and binds bannerHomeAd in onCreate, then fills adDatas and configures the banner. Tapping a page
 * dismisses the dialog, opens the ad URL and reports the click. The close button and a bad or
 * empty result also dismiss. The listener hears true once ads are shown, and false on every
 * dismissal and on request errors.
 */
package com.norbedex.edu.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import com.makeramen.roundedimageview.RoundedImageView
import com.norbedex.edu.config.GlideApp
import com.norbedex.edu.data.DeviceInfoManager
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiListResult
import com.norbedex.edu.net.response.bean.YDADInfo
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.ysk.net.NetManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZViewHolder

class HomeAdDialog(context: Context, style: Int = R.style.comment_dialog) : Dialog(context, style) {
    var YDHXSTRING = "示例软件工作室"

    /**
     * Set in onCreate and cleared in dismiss. onCreate runs only once per dialog instance, so
     * after the first dismissal this stays null and start and initData do nothing.
     */
    var bannerHomeAd: MZBannerView<YDADInfo>? = null

    /**
     * Receives true when ads are displayed and false on dismissal or on a request error; every
     * call site checks it for null.
     */
    private var dialogListener:HomeAdDialogListener? = null

    interface HomeAdDialogListener {
        fun onCallBack(isShow: Boolean)
    }

    fun getDialogListener(): HomeAdDialogListener? {
        return dialogListener
    }

    fun setDialogListener(dialogListener: HomeAdDialogListener?) {
        this.dialogListener = dialogListener
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_home_ad)
        bannerHomeAd = findViewById(R.id.bannerHomeAd)
        findViewById<ImageButton>(R.id.ibClose).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Cleared and refilled on each successful response; the banner pages and the click indices
     * read this same list.
     */
    var adDatas: MutableList<YDADInfo> = mutableListOf()

    fun getAdData() {
        // userId is sent only for valid users, while mac and token are always sent and
        // indexShowFlag is fixed at 1.
        val params = BasicBean.newInstance()
        params.addProperty("mac", DeviceInfoManager.getInstance(context).uuid)
        params.addProperty("token", Setting.getInstance().token)
        if (!Setting.getInstance().isUnValidUser) {
            params.addProperty("userId", Setting.getInstance().userId)
        }
        params.addProperty("indexShowFlag", 1)
        NetManager.getApiData("marketingAdConfig/choosePic", params, CacheMode.NO_CACHE)
            .subscribe(object : BaseSubscriber<Response<String>>() {
                override fun onHandleSuccess(stringResponse: Response<String>) {
                    val listResult = JsonUtil.json2Bean(stringResponse.body(), object : TypeToken<GartaroApiListResult<YDADInfo>>() {}) as GartaroApiListResult<YDADInfo>

                    if (listResult.flag == 0 && CheckUtil.isNotEmpty(listResult.data)) {
                        // show must run before initData: the first show triggers onCreate, which
                        // binds bannerHomeAd, so in the reverse order the banner would stay
                        // unconfigured.
                        show()
                        adDatas.clear()
                        adDatas.addAll(listResult.data)
                        initData(adDatas)
                        if (null != dialogListener) {
                            dialogListener!!.onCallBack(true)
                        }
                    } else {
                        // A nonzero flag or an empty list closes the dialog, and dismiss itself
                        // tells the listener false.
                        dismiss()
                    }
                }

                override fun onHandleError(e: Throwable) {
                    // On a request error the dialog is not dismissed; only the listener is told
                    // false.
                    if (null != dialogListener) {
                        dialogListener!!.onCallBack(false)
                    }
                }
            })
    }

    /**
     * Looping is turned on only when there is more than one ad, so a size of 1 stays still while 2
     * or more rotate.
     */
    private fun initData(datas: MutableList<YDADInfo>) {
        bannerHomeAd?.apply {
            // 设置允许循环
            setCanLoop(datas.size > 1)
            setIndicatorVisible(false)
            // 设置banner页面点击事件
            setBannerPageClickListener { view, i -> clickHistory(datas[i]) }
            // 设置banner数据的holder creator
            setPages(datas) {
                BannerViewHolder()
            }
            // 开始轮播
            start()
        }
    }

    /**
     * The item layout's root must be a RoundedImageView or the cast in createView throws; onBind
     * uses the context that createView stored.
     */
    class BannerViewHolder : MZViewHolder<YDADInfo> {
        lateinit var mImageView: RoundedImageView
        var mMContext: Context? = null
        override fun createView(context: Context): View {
            mMContext = context
            val view = LayoutInflater.from(context).inflate(R.layout.yd_adview_itemview, null)
            mImageView = view as RoundedImageView
            return mImageView
        }

        override fun onBind(context: Context, position: Int, ydadInfo: YDADInfo) {
            GlideApp.with(mMContext!!).load(ydadInfo.adImg).into(mImageView)
        }
    }

    /**
     * Dismisses first, which pauses the banner and notifies the listener, and returns early for an
     * empty ad. Otherwise it opens adUrl in the in-app browser and posts the click with adId, mac,
     * token and, for valid users, userId.
     */
    private fun clickHistory(ydadInfo: YDADInfo?) {
        dismiss()
        if (CheckUtil.isEmpty(ydadInfo)) {
            return
        }
        ModeController.toGartaroBrowerActivity(ydadInfo?.adUrl, true)
        val params = BasicBean.newInstance()
        if (!Setting.getInstance().isUnValidUser) {
            params.addProperty("userId", Setting.getInstance().userId)
        }
        params.addProperty("adId", ydadInfo?.adId)
        params.addProperty("mac", DeviceInfoManager.getInstance(context).uuid)
        params.addProperty("token", Setting.getInstance().token)
        NetManager.getApiData("marketingAdConfig/clickHistory", params, CacheMode.NO_CACHE)
            .subscribe(ClickHistoryObserver())
    }

    /**
     * Resumes rotation only while the banner is still bound and ads were loaded.
     */
    fun start() {
        if (CheckUtil.isNotEmpty(bannerHomeAd) && CheckUtil.isNotEmpty(adDatas)) {
            bannerHomeAd?.start()
        }
    }

    override fun dismiss() {
        if (CheckUtil.isNotEmpty(bannerHomeAd)) {
            bannerHomeAd?.pause()
            bannerHomeAd = null
        }
        if (null != dialogListener) {
            dialogListener!!.onCallBack(false)
        }
        super.dismiss()
    }
}
