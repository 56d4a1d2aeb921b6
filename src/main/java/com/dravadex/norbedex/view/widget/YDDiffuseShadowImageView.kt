/*
 * Loads one image URL into three RoundedImageViews of the inflated yd_diffuse_shadow_view layout,
 * two blurred and one sharp. The constructor only inflates; loadImage starts three separate Glide
 * requests, each passing the URL through CommonUtil.getImageUrl. item_image3 and item_image2 get a
 * BlurTransformation of radius 30, while item_image gets the plain picture.
 */
package com.dravadex.norbedex.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleObserver

import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView
import com.norbedex.edu.config.GlideApp
import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R

import jp.wasabeef.glide.transformations.BlurTransformation

class YDDiffuseShadowImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) :
        LinearLayout(context, attrs, defStyleAttr, defStyleRes) , LifecycleObserver {

    /**
     * Used as the Glide request context in loadImage.
     */
    lateinit var mContext: Context

    init {
        initView(context)
    }

    //初始化界面
    private fun initView(mContext: Context) {
        this.mContext = mContext
        View.inflate(mContext, R.layout.yd_diffuse_shadow_view, this)
    }

    /**
     * 加载图片
     */
    fun loadImage(imageUrl:String){
        // The blurred copies set no placeholder or error drawable, so they show nothing while
        // loading or after a failed load.
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(imageUrl))
                .apply(RequestOptions.bitmapTransform(BlurTransformation(30)))
                .into(findViewById<RoundedImageView>(R.id.item_image3))

        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(imageUrl))
                .apply(RequestOptions.bitmapTransform(BlurTransformation(30)))
                .into(findViewById<RoundedImageView>(R.id.item_image2))

        // Only this sharp copy falls back to img_default, both while loading and on error.
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(imageUrl))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(findViewById<RoundedImageView>(R.id.item_image))
    }
}
