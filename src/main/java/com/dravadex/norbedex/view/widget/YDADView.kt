/*
 * Shows a horizontal ad carousel with a close button and fills it with ad entries fetched from the
 * server. A caller invokes fillData with a position type, and a response with flag 0 goes to
 * initViewByData. That method stores the list in datas, shows or hides the whole widget, tells the
 * listener which case occurred and starts paging. Tapping a page opens that entry's adUrl and
 * reports the click to a second endpoint. As a LifecycleObserver, ON_DESTROY pauses the carousel
 * and nulls yd_banner, so later start and pause calls skip.
 */
package com.dravadex.norbedex.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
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
import com.norbedex.edu.util.ScreenUtils
import com.norbedex.edu.ysk.net.NetManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.ktx.Jtx
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZViewHolder

class YDADView : LinearLayout, LifecycleObserver {
    /**
     * Width-to-height ratio for the banner: height is screen width divided by 7.5, so a 1080 px
     * wide screen gives a 144 px banner.
     */
    val IMG_ASPECT_RATIO: Double = 7.5
    /**
     * Nullable so onDestroy can drop the reference; it is assigned only in initView.
     */
    var yd_banner: MZBannerView<YDADInfo>? = null
    lateinit var yd_img_close: ImageView
    lateinit var mContext: Context
    /**
     * Last list given to initViewByData. The page-click handler indexes into it by page position,
     * and start/pause check it before acting.
     */
    var datas: List<YDADInfo>? = null


    /**
     * All four constructors end in initView, so inflation and setup happen however the view is
     * created.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }


    private fun initView(context: Context) {
        mContext = context
        // Inflating with this as parent attaches the layout to this view, so the child lookups run
        // against it.
        View.inflate(context, R.layout.yd_ad_view, this).also {
            yd_banner = it.findViewById(R.id.yd_banner)
            yd_img_close = it.findViewById(R.id.yd_img_close)
        }
        // Hides the whole widget. Only a later initViewByData call with data makes it visible
        // again.
        yd_img_close.setOnClickListener { visibility = View.GONE }
        // Changes the banner's existing layout params in place, so the inflated layout must
        // already give the banner params.
        yd_banner!!.layoutParams.height = (ScreenUtils.getScreenWidth(mContext) / IMG_ASPECT_RATIO).toInt()
        yd_banner!!.setIndicatorVisible(false)
        // Index i lines up with datas because the same list is passed to setPages.
        yd_banner!!.setBannerPageClickListener{view, i ->
            datas?.let { clickHistory(it[i]) }

        }

    }

        /**
         * Runs only while the banner is still held and some data has been stored. initViewByData
         * calls it after setting pages.
         */
        fun start() {
            if (CheckUtil.isNotEmpty(yd_banner) && CheckUtil.isNotEmpty(datas)) {
                yd_banner!!.start()
            }
        }

        fun pause() {
            if (CheckUtil.isNotEmpty(yd_banner) && CheckUtil.isNotEmpty(datas)) {
                yd_banner!!.pause()
            }
        }

        /**
         * Fires only if this view is registered with a lifecycle. It stops paging and releases the
         * banner.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            if (CheckUtil.isNotEmpty(yd_banner)) {
                yd_banner!!.pause()
                yd_banner = null
        }
    }

        @JvmOverloads
        fun fillData(
            type: Int,
            listener: YdAdViewListener? = null,
            itemOneId: Int = -1,
            itemSecondId: Int = -1
        ) {
            val params = BasicBean.newInstance(mContext)
            params.addProperty("mac", DeviceInfoManager.getInstance(mContext).uuid)
            params.addProperty("token", Setting.getInstance().token)
            // userId is sent only for a valid user. mac and token are always sent.
            if (!Setting.getInstance().isUnValidUser) {
                params.addProperty("userId", Setting.getInstance().userId)
            }
            // Each ad position is requested through its own flag
            when (type) {
                1 -> params.addProperty("myInfoFlag", 1)
                2 -> {
                    params.addProperty("classDetailFlag", 1)
                    params.addProperty("itemOneId", itemOneId)
                    params.addProperty("itemSecondId", itemSecondId)
                }
                3 -> params.addProperty("liveClassFlag", 1)
                4 -> params.addProperty("tikuShowFlag", 1)
            }
            // NO_CACHE makes every call go to the network.
            NetManager.getApiData("marketingAdConfig/choosePic", params, CacheMode.NO_CACHE).subscribe(object :
                BaseSubscriber<Response<String>>() {
                override fun onHandleSuccess(stringResponse: Response<String>) {
                    val result = JsonUtil.json2Bean<GartaroApiListResult<YDADInfo>>(
                            stringResponse.body(), object : TypeToken<GartaroApiListResult<YDADInfo>>() {}
                    )
                    // Only flag 0 counts as success. Any other flag leaves visibility and pages
                    // unchanged and does not call the listener.
                    if ((result as GartaroApiListResult<YDADInfo>).flag == 0) {
                        initViewByData(result.data, listener)
                    }
                }

                override fun onHandleError(e: Throwable) {
                    // A failed request is treated as no data and hides the widget. No listener is
                    // passed here, so the caller is not notified.
                    initViewByData(null)
                }
            })
        }

        /**
         * An entry without adUrl does nothing: no navigation and no report. Otherwise the page
         * opens first and the click with its adId is posted, and the response is ignored either
         * way.
         */
        private fun clickHistory(ydadInfo: YDADInfo?) {
            if (CheckUtil.isEmpty(ydadInfo?.adUrl))
                return
            ModeController.toGartaroBrowerActivity(ydadInfo!!.adUrl, true)
            val params = BasicBean.newInstance(mContext)
            if (!Setting.getInstance().isUnValidUser) {
                params.addProperty("userId", Setting.getInstance().userId)
            }
            params.addProperty("adId", ydadInfo.adId)
            params.addProperty("mac", DeviceInfoManager.getInstance(mContext).uuid)
            params.addProperty("token", Setting.getInstance().token)
            NetManager.getApiData("marketingAdConfig/clickHistory", params, CacheMode.NO_CACHE).subscribe(object : BaseSubscriber<Response<String>>() {
                override fun onHandleSuccess(stringResponse: Response<String>) {

                }

                override fun onHandleError(e: Throwable) {

                }
            })
        }

        /**
         * Stores the list even when it is empty. Null or empty hides the view and calls
         * onDataIsEmpty. Otherwise the view is shown, pages are rebuilt with a fresh holder per
         * page, and paging starts.
         */
        private fun initViewByData(mdatas: List<YDADInfo>?, listener: YdAdViewListener? = null) {
            datas = mdatas
            if (CheckUtil.isEmpty(mdatas)) {
                visibility = View.GONE
                listener?.onDataIsEmpty()
                return
            }
            listener?.onDataIsNotEmpty()
            visibility = View.VISIBLE
            yd_banner!!.setPages(datas) { BannerViewHolder() }
            start()
        }

         /**
          * Lets the caller react to whether any ads arrived. Called only from initViewByData.
          */
         interface YdAdViewListener {fun onDataIsEmpty()

        fun onDataIsNotEmpty()


        }

      /**
       * One holder per page. Long-pressing the image hands it to Jtx.doImageViewSave, and
       * returning true consumes the press so no page click follows.
       */
      class BannerViewHolder : MZViewHolder<YDADInfo> {
        lateinit var mImageView: RoundedImageView
        var mMContext: Context? = null


        override fun createView(context: Context): View {
            mMContext = context
            // The item layout's root is cast to RoundedImageView, so that layout's root must be
            // that type.
            View.inflate(context, R.layout.yd_adview_itemview, null).also { mImageView = it as RoundedImageView
                mImageView.setOnLongClickListener {
                    Jtx.doImageViewSave(mImageView)
                    return@setOnLongClickListener true }
            }
            return mImageView
        }

        override fun onBind(context: Context, position: Int, ydadInfo: YDADInfo) {
            // Loads adImg center-cropped into the image made in createView, which must run before
            // onBind.
            GlideApp.with(context).load(ydadInfo.adImg).centerCrop().into(mImageView)
        }

    }

    }
