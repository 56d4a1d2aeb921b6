/*
 * Shows the rules for earning the app's points, whose display name comes from
 * CommonUtil.getIntegralName and is put into the title, the section labels and both adapters.
 * initViewsAndData sets those labels, shows the progress dialog and calls integralGainScore, which
 * requests the rules from the server with an empty parameter map. On a successful reply it renders
 * the HTML description and fills two sections, one for user actions and one for answering
 * questions. Each section is shown only when its switch in the reply equals 1, and it lists only
 * entries with a positive amount.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.response.bean.ConfigDesBean
import com.norbedex.edu.net.response.bean.IntegralGainScoreResBean
import com.norbedex.edu.net.response.bean.IntegralQuestionBean
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.ysk.net.NetTikuManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.adapter.PonintConfigDesAdapter
import com.dravadex.norbedex.view.adapter.PonintQuestionAdapter
import com.dravadex.norbedex.view.widget.YDCustomNavigationView
import com.dravadex.norbedex.view.widget.YDLinearLayoutManager
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView
import java.net.URLDecoder

/**
 * 积分规则
 */
class PointsExplanationActivity : BaseActivity() {

    /**
     * Bound by ButterKnife; it must be bound before initViewsAndData reads it, or the lateinit
     * access throws.
     */
    @BindView(R.id.ydcustomnavigationview)
    lateinit var ydcustomnavigationview: YDCustomNavigationView
    var YDHXSTRING = "示例教育机构"
    /**
     * Points display name, filled in initViewsAndData and reused in the labels and passed to both
     * adapters.
     */
    var integralName: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_points_explanation
    }

    override fun initViewsAndData() {
        super.initViewsAndData()
        integralName = CommonUtil.getIntegralName()
        ydcustomnavigationview.changeBlackTheme().initTitle(String.format("%s说明", integralName))
        findViewById<TextView?>(R.id.tv_jfqysm).setText("${integralName}权益说明")
        findViewById<TextView?>(R.id.tv_jfsm).setText("${integralName}说明")
        findViewById<TextView?>(R.id.tv_yhxwhkjf).setText("用户行为获取$integralName")
        findViewById<TextView?>(R.id.tv_yhzthqjf).setText("用户做题获取$integralName")
        iProgressDialog.show()
        integralGainScore()
    }

    /**
     * 获取获取积分列表
     */
    fun integralGainScore() {
        // Sends an empty parameter map to the gain-score path; the subscriber gets this activity
        // as its context.
        NetTikuManager.putApiDataNoCache(
            "external/api/v1/integral/getIntegralGainScore",
            HashMap<String, String>()
        ).subscribe(object : GartaroProgressSubscriber<Response<String>>(this@PointsExplanationActivity) {
            override fun onHandleSuccess(response: Response<String>) {
                // The body is parsed with a TypeToken so Gson keeps the generic
                // IntegralGainScoreResBean type inside GartaroApiResult.
                val apiResult: GartaroApiResult<IntegralGainScoreResBean> =
                    JsonUtil.json2Bean(response.body(), object : TypeToken<GartaroApiResult<IntegralGainScoreResBean>>() {})
                // A failed result shows its message as a toast; a successful one with null data
                // changes nothing on screen.
                if (apiResult.isSuccess()) {
                    val data = apiResult.getData()
                    if (data != null) {
                        if (CheckUtil.isNotEmpty(data.description)) {
                            // The description arrives URL-encoded, so "%3Cp%3E" becomes "<p>", and
                            // it is then rendered as HTML, with HtmlHttpImageGetter loading any
                            // image tags into the same view.
                            val desc = URLDecoder.decode(data.description)
                            findViewById<HtmlTextView>(R.id.tv_desc).setHtml(
                                desc,
                                HtmlHttpImageGetter(findViewById<HtmlTextView?>(R.id.tv_desc))
                            )
                        }
                        // Any switch value other than 1 hides the user-action section entirely.
                        if (data.getIntegralSwitch == 1) {
                            findViewById<LinearLayout?>(R.id.li_xw).setVisibility(View.VISIBLE)
                            val adapter = PonintConfigDesAdapter(integralName)
                            val collection: ArrayList<ConfigDesBean> = ArrayList()

                            val configDesRespList = data.configDesRespList
                            for (configDesBean in configDesRespList) {
                                // Only actions with a positive point amount are listed: amounts
                                // [5, 0] keep just the entry worth 5.
                                if (CheckUtil.isNotEmpty(configDesBean.getIntegralNum) && configDesBean.getIntegralNum!! > 0) {
                                    collection.add(configDesBean)
                                }
                            }
                            adapter.setNewData(collection)
                            findViewById<RecyclerView>(R.id.rv_xw).setLayoutManager(
                                YDLinearLayoutManager(
                                    getContext()
                                )
                            )
                            findViewById<RecyclerView>(R.id.rv_xw).setOverScrollMode(View.OVER_SCROLL_NEVER)
                            // Nested scrolling is turned off so this list does not scroll on its
                            // own inside the page.
                            findViewById<RecyclerView>(R.id.rv_xw).setNestedScrollingEnabled(false)
                            findViewById<RecyclerView>(R.id.rv_xw).setHasFixedSize(true)
                            findViewById<RecyclerView>(R.id.rv_xw).setFocusable(false)
                            findViewById<RecyclerView>(R.id.rv_xw).setAdapter(adapter)
                        } else {
                            findViewById<LinearLayout?>(R.id.li_xw).setVisibility(View.GONE)
                        }
                        // Same rule as the action section: any value other than 1 hides the
                        // question section.
                        if (data.getIntegralQuestion == 1) {
                            findViewById<LinearLayout?>(R.id.li_zt).setVisibility(View.VISIBLE)
                            val adapter =
                                PonintQuestionAdapter(integralName)
                            val collection: ArrayList<IntegralQuestionBean> = ArrayList()

                            val questionRespList = data.questionRespList
                            for (integralQuestionBean in questionRespList) {
                                // A question type is kept only when its score is positive and
                                // openFlag is 1; score 3 with openFlag 0 is dropped.
                                if (CheckUtil.isNotEmpty(integralQuestionBean.score) && integralQuestionBean.score!! > 0 && integralQuestionBean.openFlag == 1) {
                                    collection.add(integralQuestionBean)
                                }
                            }
                            // initData runs on each kept bean for its effect before display; the
                            // list that map returns is not used.
                            collection.map { it.initData() }
                            // The adapter gets its own copy of the list, separate from collection.
                            val mData = ArrayList<IntegralQuestionBean>()
                            mData.addAll(collection)
                            adapter.setNewData(mData)

                            findViewById<RecyclerView>(R.id.rv_zt).setLayoutManager(
                                YDLinearLayoutManager(
                                    getContext()
                                )
                            )
                            findViewById<RecyclerView>(R.id.rv_zt).setOverScrollMode(View.OVER_SCROLL_NEVER)
                            findViewById<RecyclerView>(R.id.rv_zt).setNestedScrollingEnabled(false)
                            findViewById<RecyclerView>(R.id.rv_zt).setHasFixedSize(true)
                            findViewById<RecyclerView>(R.id.rv_zt).setFocusable(false)
                            findViewById<RecyclerView>(R.id.rv_zt).setAdapter(adapter)
                        } else {
                            findViewById<LinearLayout?>(R.id.li_zt).setVisibility(View.GONE)
                        }
                    }
                } else {
                    YDToastUtil.show(apiResult.getMsg())
                }
            }
        })
    }


}
