/*
 * Shows the goods a coupon can be used on: a header built from couponBean's discount type and end
 * date, then a paged list filled through CouponGoodsViewModel with pull-to-refresh and load-more.
 * Each request passes the coupon id, the page kept in mPage and indexPage to setData, and every
 * emission of goods lands in setViewData. setViewData reads mPage to decide whether to replace or
 * append, so mPage must be updated before each setData call. couponBean is read in onCreate, so it
 * must be set by then, or the lateinit read throws.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.activity.mine.myMoney.adapter.CouponGoodsAdapter
import com.dravadex.norbedex.view.activity.mine.myMoney.bean.CouponGoodsListBean
import com.dravadex.norbedex.view.activity.mine.myMoney.bean.CouponTopDetailBean
import com.dravadex.norbedex.view.activity.mine.myMoney.viewModel.CouponGoodsViewModel
import com.dravadex.norbedex.view.widget.EmptyHintView
import com.dravadex.norbedex.view.widget.YDCustomNavigationView

class CouponGoodsActivity : BaseActivity() {

    /**
     * 优惠券详细信息
     */
    lateinit var couponBean: CouponTopDetailBean

    private lateinit var mAdapter: CouponGoodsAdapter

    /**
     * JvmField exposes indexPage as a plain Java field; it is passed unchanged as the third
     * argument of every setData call.
     */
    @JvmField
    var indexPage = 0

    var YDHXSTRING = "示例教育机构"

    /**
     * Page last requested, starting at 1; while it is 1, setViewData replaces the list instead of
     * appending.
     */
    var mPage = 1

    private val goodsViewModel: CouponGoodsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_goods)
        // Injection runs before initTopContent and subscribeObserve, both of which read
        // couponBean.
        ARouter.getInstance().inject(this)
        findViewById<YDCustomNavigationView>(R.id.ydcustomnavigationview).initTitle("我的优惠券")
        initTopContent()
        initRvAndRefresh()
        subscribeObserve()
        // The dialog stays up until the first result reaches setViewData, which dismisses it.
        iProgressDialog.show()
    }

    private fun initRvAndRefresh() {
        // The adapter starts with no data; rows arrive only through setViewData.
        mAdapter = CouponGoodsAdapter(null)
        findViewById<RecyclerView>(R.id.ydCouponGoodsRv).adapter = mAdapter
        findViewById<RecyclerView>(R.id.ydCouponGoodsRv).layoutManager = LinearLayoutManager(this)
        findViewById<SmartRefreshLayout>(R.id.ydCouponRefresh).setOnRefreshListener {
            // Refresh restarts at page 1 so its result replaces the whole list.
            mPage = 1
            goodsViewModel.setData(couponBean.couponId, mPage, indexPage)
        }
        findViewById<SmartRefreshLayout>(R.id.ydCouponRefresh).setOnLoadMoreListener {
            // Pre-increment: after page 1, load-more asks for page 2 and leaves mPage at 2, so the
            // reply is appended.
            goodsViewModel.setData(couponBean.couponId, ++mPage, indexPage)
        }
    }

    private fun subscribeObserve() {
        // The first-page request goes out here, and its result reaches setViewData through the
        // observer below.
        goodsViewModel.setData(couponBean.couponId, mPage, indexPage)
        goodsViewModel.goods.observe(this) {
            setViewData(it)
        }
    }

    private fun setViewData(it: List<CouponGoodsListBean>?) {
        // Every result closes both the refresh and the load-more indicators, whichever one started
        // the request.
        iProgressDialog.dismiss()
        findViewById<SmartRefreshLayout>(R.id.ydCouponRefresh).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.ydCouponRefresh).finishLoadMore()
        if (CheckUtil.isNotEmpty(it)) {
            if (mPage == 1) {
                mAdapter.setNewData(it)
            } else {
                mAdapter.addData(it)
            }
            findViewById<SmartRefreshLayout>(R.id.ydCouponRefresh).visibility = View.VISIBLE
            findViewById<EmptyHintView>(R.id.ydCouponGoodsEmpty).visibility = View.GONE
        } else {
            // An empty first page hides the list and shows the empty hint; an empty later page
            // leaves the loaded rows untouched.
            if (mPage == 1) {
                findViewById<SmartRefreshLayout>(R.id.ydCouponRefresh).visibility = View.GONE
                findViewById<EmptyHintView>(R.id.ydCouponGoodsEmpty).visibility = View.VISIBLE
            }
        }
    }

    private fun initTopContent() {
        // useWay picks the header text: "0" a flat amount off, "1" an amount off above a spending
        // threshold, "2" a discount rate, and any other value a generic line.
        when (couponBean.useWay) {
            "0" -> {
                findViewById<TextView>(R.id.ydCouponTopContent).text =
                    "限时促销，以下商品立即购买可直接抵扣${couponBean.insCashNum}元"
            }
            "1" -> {
                findViewById<TextView>(R.id.ydCouponTopContent).text =
                    "限时促销，购买以下商品满${couponBean.overNum}立减${couponBean.overCutNum}元"
            }
            "2" -> {
                findViewById<TextView>(R.id.ydCouponTopContent).text =
                    "限时促销，以下商品立即购买全部${couponBean.discountNum}折"
            }
            else -> {
                findViewById<TextView>(R.id.ydCouponTopContent).text =
                    "限时促销，购买以下商品"
            }
        }

        // For "A至B" the split gives [A, B] and B is shown as the end date; without 至 the whole
        // string is shown.
        val list = couponBean.timeLimitTo.split("至")
        val endTime = if (couponBean.timeLimitTo.contains("至")) {
            list[1]
        } else {
            list[0]
        }
        findViewById<TextView>(R.id.ydCouponTopTime).text = "有效期至: $endTime"
    }


}
