/*
 * Binds coupon goods rows: each row shows a cover image, a name and a styled price, and opens a
 * course screen when tapped. convert reads the bean and asks setPrice for a SpanUtils builder,
 * then turns it into the price text with create(). The row click picks the destination from
 * productType.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norbedex.edu.config.GlideApp
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.TextViewUtils
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils
import com.dravadex.norbedex.view.activity.mine.myMoney.bean.CouponGoodsListBean

class CouponGoodsAdapter(data: List<CouponGoodsListBean>?) : BaseQuickAdapter<CouponGoodsListBean, BaseViewHolder>(R.layout.adapter_coupon_goods_item,data) {
    var YDHXSTRING = "Example Company"

    /**
     * Returns the builder produced by the if-expression, or null when item is null, so the caller
     * must handle a null span. Each SpanUtils setter styles the text appended just before it.
     */
    private fun setPrice(item: CouponGoodsListBean?) =
            item?.run {
                val priceAdapter = SpanUtils()
                if (realPrice.toInt() == 0) {//免费
                    priceAdapter.append("免费").setForegroundColor(CommonUtil.getColor(R.color.coupon_goods_free)).setFontSize(YDAutoSizeUtils.sp2px(14F)).setBold()
                } else {
                    // With isHideOriginalPrice 0 the text is the bold 14sp real price, two spaces,
                    // then the 12sp struck-through original price; any other value shows the real
                    // price alone.
                    if (isHideOriginalPrice == 0) {//不隐藏原价
                        priceAdapter.append("￥${CommonUtil.covertYuanToString(realPrice)}").setForegroundColor(CommonUtil.getColor(R.color.price_color)).setFontSize(YDAutoSizeUtils.sp2px(14F)).setBold().append("  ")
                                .append("￥${CommonUtil.covertYuanToString(originalPrice)}").setForegroundColor(CommonUtil.getColor(R.color.gray_four)).setFontSize(YDAutoSizeUtils.sp2px(12F)).setStrikethrough()
                    } else {//隐藏原价
                        priceAdapter.append("￥${CommonUtil.covertYuanToString(realPrice)}").setForegroundColor(CommonUtil.getColor(R.color.price_color)).setFontSize(YDAutoSizeUtils.sp2px(14F)).setBold()
                    }
                }
            }

    override fun convert(helper: BaseViewHolder, item: CouponGoodsListBean?) {
        // If coverUrl fails to load, img_default is shown instead.
        GlideApp.with(mContext).load(item?.coverUrl).error(R.mipmap.img_default).into(helper.getView<ImageView>(R.id.ydCouponGoodsItemRIV))
        val itemTitle = helper.getView<TextView>(R.id.ydCouponGoodsItemTitle)
        val itemPay = helper.getView<TextView>(R.id.ydCouponGoodsItemPay)
        itemTitle.text = item?.name
        val priceText = helper.getView<TextView>(R.id.ydCouponGoodsItemPrice)
        val span = setPrice(item)
        // A null item yields a null span, which clears the price text.
        priceText.text = span?.create()
        TextViewUtils.setTextStyle(itemTitle, Typeface.BOLD)
        TextViewUtils.setTextStyle(itemPay, Typeface.BOLD)
        // The listener is replaced on every bind and captures this item, so a recycled row opens
        // the course of the item it currently shows.
        helper.getView<ConstraintLayout>(R.id.ydCouponGoodsItem).setOnClickListener {
            item?.run {
                // productType 1 is a single course, anything else a course package
                if (productType == 1) {
                    ModeController.startCourseDetailActivity(classTypeId.toLong())
                } else ModeController.startCoursePackageActivity(mContext, classTypeId)
            }
        }
    }
}
