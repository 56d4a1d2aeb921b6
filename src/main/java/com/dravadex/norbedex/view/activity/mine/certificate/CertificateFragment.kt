/*
 * Shows one tab's list of the user's certificates, filtered by a status code kept in the fragment
 * arguments. When the tab first becomes visible, and on each pull-to-refresh, requestData asks the
 * server for certificates with that status and replaces the adapter's list with the result.
 * CertificateAdapter lays the rows out in a two-column grid and styles each one by the same status
 * code. Tapping a locked certificate's image goes through StartUnlockListener, which opens a
 * message dialog, while tapping an obtained or expired one previews the image.
 */
package com.dravadex.norbedex.view.activity.mine.certificate

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialTextUnit

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzy.okgo.cache.CacheMode
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.norbedex.edu.helper.previewPicture
import com.norbedex.edu.net.response.bean.CertificateBean
import com.norbedex.edu.view.dialog.ConfirmDialog
import com.norbedex.edu.ysk.net.NetTikuManager
import com.norbedex.edu.ysk.net.UrlList
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.ktx.Jtx
import com.dravadex.norbedex.basemodule.ktx.getDp
import com.dravadex.norbedex.basemodule.ktx.onRefresh
import com.dravadex.norbedex.basemodule.ktx.refreshLayout
import com.dravadex.norbedex.R
import com.dravadex.norbedex.view.fragment.base.BaseFragment
import com.dravadex.norbedex.view.widget.EmptyHintView

import me.jessyan.autosize.AutoSizeConfig

class CertificateFragment() : BaseFragment() {

    /**
     * Storing the status in the arguments Bundle rather than a field lets it survive when the
     * system recreates the fragment through the no-argument constructor.
     */
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }

    /**
     * Read on every access, so it needs arguments to be set; a fragment built with the no-argument
     * constructor and never given arguments throws here.
     */
    private val type get() = requireArguments().getInt("type")

    var YDHXSTRING = "Example Co."

    lateinit var contentAdapter:CertificateAdapter

    lateinit var refreshContainer:SmartRefreshLayout
    lateinit var recyclerContainer:RecyclerView

    var mConfirmDialog: ConfirmDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Locked rows call back here: one ConfirmDialog is created lazily on the first tap and
        // reused after that, and its single button only dismisses it.
        contentAdapter=CertificateAdapter(context,type,object :CertificateAdapter.StartUnlockListener{
            override fun onClick(item: CertificateBean) {
                if (mConfirmDialog == null) {
                    mConfirmDialog = ConfirmDialog(context)
                }

                mConfirmDialog?.setText("解锁证书需要完善相关信息,请到PC端个人中心-证书荣誉中完善并解锁")

                mConfirmDialog?.setOnlyOnclick {
                    mConfirmDialog?.dismiss()
                }
                mConfirmDialog?.show()
            }

        })

        // Shown when the list is empty, sized to the full screen width and 80% of the screen
        // height, with its hint text centred.
        contentAdapter.setEmptyView(EmptyHintView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                (AutoSizeConfig.getInstance().screenWidth * 1f).toInt(),
                (AutoSizeConfig.getInstance().screenHeight * 0.8f).toInt()
            )
            setGravity(Gravity.CENTER)
            setHintContent(SimplifySpanBuild().apply {
                append(SpecialTextUnit("亲，您还没有证书！"))
            }.build())
        })

        recyclerContainer=RecyclerView(context).apply {
            // The grid has two columns, so certificates fill rows left to right in pairs.
            layoutManager= GridLayoutManager(context, 2)
            layoutParams= LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT).apply {
                setMargins(0,0,15.getDp(),15.getDp())
            }
            adapter=contentAdapter
        }

        // The refresh layout wraps the grid, and a pull-to-refresh reloads the list through
        // requestData.
        mContentView = context.refreshLayout {
            refreshContainer=this
            onRefresh {
                requestData()
            }
            addView(recyclerContainer)
        }

        mContentView = Jtx.showThisName(mContentView, this.javaClass.simpleName)
    }

    /**
     * The first load waits until the tab is first shown to the user; after that the list reloads
     * only on pull-to-refresh.
     */
    override fun onFirstUserVisible(isFirstUserVisible: Boolean) {
        requestData()
    }
    
    /**
     * NO_CACHE means every call goes to the network, and the status sent is this tab's type, so a
     * type of 3 sends status "3".
     */
    private fun requestData() {
        NetTikuManager.getApiData(
            UrlList.getNewApiWapUrl("s/api/saas-business/v1/certificate/get/cer/list"),
            HashMap<String, String>().apply {
                this["domain"] = "http://" + Setting.getInstance().schoolUrl
                this["status"] = type.toString()
            },
            CacheMode.NO_CACHE
        ).subscribe(requestDataObserver {
            val data = it.getArrayData("data") {
                val certificate = ArrayList<CertificateBean>()
                // Each element of the "data" array is converted by its position, and setNewData
                // then replaces the whole list, so an empty array shows the empty view.
                for (i in 0 until this.size()) {
                    certificate.add(this.getSubClassTByPosition(i, CertificateBean::class.java))
                }

                contentAdapter.setNewData(certificate)
            }
        })
    }

    private fun requestUnlockData(item:CertificateBean) {
        val cerId=item.cerId
        val relationId=item.relationId
        val userId=Setting.getInstance().userId
        val domain="http://" + Setting.getInstance().schoolUrl
        NetTikuManager.getApiData(
            UrlList.getNewApiWapUrl("s/api/saas-business/v1/certificate/get/unlock/field"),
            HashMap<String, String>().apply {
                this["cer_id"] = cerId.toString()
                this["relation_id"] = relationId.toString()
                this["user_id"] = userId.toString()
                this["domain"] = domain
            },
            CacheMode.NO_CACHE
        ).subscribe(requestUnlockDataObserver {
            it.getObjectData("data") {
            }
        })
    }

    class CertificateAdapter(val context:Context,val type:Int,val listener:StartUnlockListener) :
        BaseQuickAdapter<CertificateBean, BaseViewHolder>(R.layout.item_my_certificate) {

        /**
         * Binds one row: it sets the name, applies the status styling, then loads the image and
         * sets the tap action for the adapter's status.
         */
        override fun convert(helper: BaseViewHolder, item: CertificateBean) {
            helper.setText(R.id.tv_item_default,item.cerName)

            // The type is fixed for the whole adapter, so every row takes the same branch: a
            // locked row shows the shadow overlay, and an expired row is half transparent and
            // shows the timeout label.
            when (type) {
                0 -> helper.setVisible(R.id.vg_container_shadow, true)
                3 -> {
                    with(helper.getView(com.norbedex.edu.ysk.R.id.vg_container) as View) { alpha = 0.5f }
                    helper.setVisible(R.id.tv_item_timeout, true)
                }
            }

            helper.getView<ImageView>(R.id.iv_item_default).apply {
                // This return leaves convert, so a row without an image first drops the picture and
                // click listener that a recycled row may still hold from another certificate.
                if (item.imgUrl == null) {
                    Glide.with(this@CertificateAdapter.context).clear(this)
                    setOnClickListener(null)
                    return
                }
                var url = item.imgUrl!!
                if (url.startsWith("//")) {
                    url = url.substring(2)
                }
                // protocol-relative or bare addresses are loaded over https
                if (!url.startsWith("https://") && !url.startsWith("http://")) {
                    url = "https://$url"
                }
                Glide.with(this@CertificateAdapter.context).load(url).into(this)

                // A locked row sends the tap to the unlock listener, while obtained and expired
                // rows preview the normalised image URL; any other type sets no click listener.
                when (type) {
                    0 -> {
                        this.setOnClickListener {
                            startUnlock(item)
                        }
                    }

                    1 -> {
                        this.setOnClickListener {
                            previewPicture(url, this)
                        }
                    }

                    3 -> {
                        this.setOnClickListener {
                            previewPicture(url, this)
                        }
                    }
                }
            }

        }

        private fun startUnlock(item: CertificateBean) {
            listener.onClick(item)
        }

        /**
         * Implemented by the fragment, so the adapter hands taps on locked rows back to it and
         * does not handle them itself.
         */
        interface StartUnlockListener {
            fun onClick(item: CertificateBean)
        }
    }
}
