/*
 * Shows a purchase dialog for a class type's lessons and starts an order when the user confirms.
 * The constructor inflates the layout and wires the close button. showDialogWithData fetches the
 * lesson total, fills the three text rows, shows the dialog and sets up the confirm button. That
 * button calls PayUtil.makePaymentOrder and dismisses the dialog once an order comes back.
 * showDialogWithData calls show() only after the fetch succeeds with a non-empty hour count.
 */
package com.norbedex.edu.view.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.norbedex.edu.util.PayUtil
import com.norbedex.edu.ysk.net.NetTikuManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.bean.CommodityLessonTotal
import com.dravadex.norbedex.view.bean.PayMentOrderBean
import com.zrq.spanbuilder.Spans

class BuyLessonDialog(context: Context) : BasicDialog(context) {

    lateinit var img_close: ImageView
    lateinit var tv_item1: TextView
    lateinit var tv_item2: TextView
    lateinit var tv_item3: TextView
    lateinit var bt_ok: Button
    /**
     * Set from the constructor's context and used as the progress host for both the fetch and the
     * order call.
     */
    var act: BaseActivity? = null
    var YDHXSTRING = "Example Co."
    var commodityLessonTotal: CommodityLessonTotal? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val contentView = View.inflate(context, R.layout.dialog_buy_lesson, null)
        setContentView(contentView)
        img_close = contentView.findViewById(com.gensee.demo.R.id.img_close)
        tv_item1 = contentView.findViewById(R.id.tv_item1)
        tv_item2 = contentView.findViewById(R.id.tv_item2)
        tv_item3 = contentView.findViewById(R.id.tv_item3)
        bt_ok = contentView.findViewById(R.id.bt_ok)
        DrawableUtils.setViewBackgroundDrawable(bt_ok, R.drawable.blue_button_radius17_style)
        // The context must be a BaseActivity: the cast throws otherwise, and the network calls
        // depend on it.
        act = context as BaseActivity
        img_close.setOnClickListener { dismiss() }

    }

    /**
     * classTypeId only selects which lesson total to fetch. comId is the commodity sent with the
     * order, and originalPrice is shown as the struck-through price.
     */
    fun showDialogWithData(classTypeId: Long, comId: Int, title: String, originalPrice: Double) {
        val baseMap = BasicBean.getBaseMap()
        baseMap.put("classTypeId", classTypeId.toString())

        NetTikuManager.getApiDataNoCache("course/v1/classType/getCommodityLessonTotal", baseMap)
            .subscribe(object : GartaroProgressSubscriber<Response<String>>(act!!) {
                override fun onHandleSuccess(stringResponse: Response<String>) {
                    val apiResult =
                        JsonUtil.json2Bean(
                            stringResponse.body(),
                            object : TypeToken<GartaroApiResult<CommodityLessonTotal>>() {}
                        ) as GartaroApiResult<CommodityLessonTotal>
                    if (apiResult.isSuccess) {
                        // The fetched total is kept in a field so the confirm listener can read it
                        // when clicked.
                        commodityLessonTotal = apiResult.data
                        commodityLessonTotal?.let {
                            if (CheckUtil.isEmpty(it.hour)) {
                                // Because let is inline, this return exits onHandleSuccess itself.
                                // An empty hour therefore leaves the dialog unshown and the
                                // confirm button without a listener.
                                return
                            }

                            tv_item1.text = "课程：" + title
                            tv_item3.text = "课时：" + it.hour

                            // The price row is built from two spans: the current price in black,
                            // then the original price in gray with a line through it.
                            val builder = Spans.builder()
                            builder.text("价格：￥" + CommonUtil.covertYuanToString(it.money))
                                .color(CommonUtil.getColor(R.color.black_2a))
                            builder.text("￥" + CommonUtil.covertYuanToString(originalPrice))
                                .color(act!!.resources.getColor(com.gensee.demo.R.color.gray_four))
                                .deleteLine()
                            val spans = builder.build()

                            tv_item2.text = spans
                            show()

                            // The listener is replaced on each successful call, so it uses the
                            // comId and total from the latest call.
                            bt_ok.setOnClickListener {
                                commodityLessonTotal?.let {
                                    PayUtil.makePaymentOrder(
                                        act!!,
                                        commodityLessonTotal!!,
                                        comId,
                                        object : PayUtil.PayUtilInterface {
                                            override fun toPay(bean: PayMentOrderBean) {
                                                // Only order creation is handled here: the dialog
                                                // closes once the order bean arrives and does
                                                // nothing else with it.
                                                dismiss()
                                            }
                                        }
                                    )
                                }
                            }
                        }

                    } else YDToastUtil.show(apiResult.msg)
                }
            })
    }

}
