/*
 * Shows the details of a course package inside a host CoursePackageDetailActivity, filling bound
 * views from a CoursePackageNewBean. The order of calls is fixed. newInstance stores the host
 * activity and the package title, initView inflates the layout, binds the views and titles the
 * header, and the host then passes a bean to initData. initData fills in the name, a styled price,
 * the validity, the purchase and stage counts, the teacher and member-price lists, and the exam
 * panel. It also loads the description page into a BridgeWebView, which reports its content height
 * back through the androidReceiveMessage bridge handler so the WebView can be resized.
 * onDestroyView destroys the WebView and releases the ButterKnife bindings.
 */
package com.dravadex.norbedex.view.fragment.coursePackage

import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.blankj.utilcode.util.SpanUtils
import com.google.gson.JsonObject
import com.norbedex.edu.net.response.bean.CoursePackageNewBean
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.TextViewUtils
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils
import com.dravadex.norbedex.view.activity.coursePackage.CoursePackageDetailActivity
import com.dravadex.norbedex.view.adapter.CoursePackageTeacherAdapter
import com.dravadex.norbedex.view.adapter.MeetPackageMemberAdapter
import com.dravadex.norbedex.view.fragment.base.BaseFragment
import com.dravadex.norbedex.view.widget.CourseExamAndTestView
import com.dravadex.norbedex.view.widget.EmptyHintView
import com.dravadex.norbedex.view.widget.YDVerLineHeadView
import com.dravadex.norbedex.view.widget.jsbridge.BridgeWebView
import com.dravadex.norbedex.view.widget.jsbridge.DefaultHandler

import java.util.Locale

class CoursePackageDetailFragment : BaseFragment() {
    @BindView(R.id.yd_verline_vip) lateinit var yd_verline_vip: YDVerLineHeadView

    @BindView(R.id.membership_interests_li_member)
    lateinit var mi_member: LinearLayout

    @BindView(R.id.membership_interests_recyclerview)
    lateinit var mi_recyclerview: RecyclerView
    /**
     * Only assigned in initData when the bean has member prices, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var memberAdapter: MeetPackageMemberAdapter

    @BindView(R.id.tv_name) lateinit var tvName: TextView
    @BindView(R.id.tv_price) lateinit var tv_price: TextView
    @BindView(R.id.tv_valide_time) lateinit var tv_valide_time: TextView
    @BindView(R.id.tv_valide_time_title) lateinit var tv_valide_time_title: TextView
    @BindView(R.id.tv_buy_num) lateinit var tv_buy_num: TextView
    @BindView(R.id.tv_gd_num) lateinit var tv_gd_num: TextView
    @BindView(R.id.li_desc) lateinit var liDesc: LinearLayout
    @BindView(R.id.course_detail_describe) lateinit var mDescribe: BridgeWebView

    @BindView(R.id.empty_view) lateinit var empty_view: EmptyHintView
    @BindView(R.id.li_teacher) lateinit var liTeacher: LinearLayout
    @BindView(R.id.ydvl_pkg_info)
    lateinit var ydvl_pkg_info: YDVerLineHeadView
    @BindView(com.gensee.demo.R.id.recyclerview) lateinit var recyclerview: RecyclerView
    /**
     * Only assigned in initData when the bean lists teachers, so it stays uninitialized otherwise.
     */
    lateinit var teacherAdapter: CoursePackageTeacherAdapter
    @BindView(R.id.yd_view_exam_test)
    lateinit var courseExamAndTestView: CourseExamAndTestView

    /**
     * Set in initView and released in onDestroyView, so it is only valid between those two calls.
     */
    lateinit var unbinder: Unbinder
    // JVM getter renamed so it does not clash with Fragment.getActivity()
    @get:JvmName("getActivity_2")
    lateinit var activity: CoursePackageDetailActivity
    /**
     * Holds the last bean that passed the emptiness check in initData, and stays null until then.
     */
    var cb: CoursePackageNewBean? = null
    /**
     * Used as a prefix in the visible texts, so a title of 课程包 makes the header read 课程包介绍.
     */
    var pkgTitle: String = ""
    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_course_package_detail)
        unbinder = ButterKnife.bind(this, mContentView)
        // This reads pkgTitle, so newInstance must have set it before the view is created.
        ydvl_pkg_info.initTitle(pkgTitle + "介绍")
    }

    override fun setListener() {}

    fun initData(cb: CoursePackageNewBean) {
        // An empty bean returns early and leaves every view and the cb field as they were.
        if (CheckUtil.isEmpty(cb)) {
            return
        }
        this.cb = cb
        val name = cb.name
        if (TextUtils.isEmpty(name)) {
            TextViewUtils.setText(tvName, "暂无" + pkgTitle + "详情")
        } else {
            TextViewUtils.setText(tvName, name)
        }

        //新价格
        val vipPrice: Double = cb.getcurrentVipPrice()
        val realPrice: Double = cb.realPrice
        val originalPrice: Double = cb.originalPrice
        val utils: SpanUtils = SpanUtils()
        // The first match picks the price text. A real price of 0 shows 免费. A VIP user with a VIP
        // price of 0 also shows 免费. Otherwise the real price is shown, with or without the
        // original price next to it.
        if (realPrice == 0.0) {
            utils.append("免费")
                ?.setForegroundColor(CommonUtil.getColor(R.color.red_two))
                ?.setFontSize(YDAutoSizeUtils.sp2px(20f))
        } else {
            if (cb.isVip && vipPrice == 0.0) {
                //vip用户，且会员价格为0
                utils.append("免费")
                    ?.setForegroundColor(CommonUtil.getColor(R.color.red_two))
                    ?.setFontSize(YDAutoSizeUtils.sp2px(20f))
            } else {
                // The value 0 shows the original price, and any other value hides it.
                if (cb.getIsHideOriginalPrice() == 0) { //判断是否要显示原价
                    // Each color and size call in SpanUtils styles the segment appended just
                    // before it. With realPrice 99 and originalPrice 199, the large red real price
                    // is followed by a smaller, struck-through " 原价￥" segment for 199 in the
                    // more_text color, aligned opposite.
                    utils.append("￥" + CommonUtil.covertYuanToString(realPrice))
                        ?.setForegroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.red_two
                            )
                        )
                        ?.setFontSize(YDAutoSizeUtils.sp2px(20f))
                        ?.append(" 原价￥" + CommonUtil.covertYuanToString(originalPrice))
                        ?.setForegroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.more_text
                            )
                        )
                        ?.setFontSize(YDAutoSizeUtils.sp2px(10f))
                        ?.setHorizontalAlign(Layout.Alignment.ALIGN_OPPOSITE)
                        ?.setStrikethrough()
                } else {
                    utils.append("￥" + CommonUtil.covertYuanToString(realPrice))
                        ?.setForegroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.red_two
                            )
                        )
                        ?.setFontSize(YDAutoSizeUtils.sp2px(20f))
                }
            }
        }
        // create() builds the spans, so it must come after the last append.
        tv_price.text = utils.create()

        tv_valide_time_title.text = "有效期至"
        tv_valide_time.text = cb.getValidyDateHint(true)

        // Both counts arrive as strings and are parsed only when not empty, so a missing value
        // counts as 0. For example, base "100" plus bought "23" shows 123.
        var baseNums = 0
        if (CheckUtil.isNotEmpty(cb.baseNums)) {
            baseNums = cb.baseNums.toInt()
        }
        var buyNums = 0
        if (CheckUtil.isNotEmpty(cb.buyNums)) {
            buyNums = cb.buyNums.toInt()
        }
        val totoalBuyNums = baseNums + buyNums
        tv_buy_num.text = totoalBuyNums.toString()
        // Shows the stage count over the class type count, so 3 and 5 show as "3/5".
        tv_gd_num.text = cb.stageCount.toString() + "/" + cb.classTypeCount

        // Uses introduce when present and falls back to description. The text only decides which
        // view is visible, because the WebView loads the page by id.
        var desc = ""
        if (CheckUtil.isNotEmpty(cb.introduce)) {
            desc = cb.introduce
        }
        if (CheckUtil.isEmpty(desc) && CheckUtil.isNotEmpty(cb.description)) {
            desc = cb.description
        }
        // With no text, a 240dp placeholder image and a hint take the WebView's place.
        if (CheckUtil.isEmpty(desc)) {
            empty_view.initImageWith(CommonUtil.dip2px(activity, 240f))
                .setImageBg(R.mipmap.icon_descript_empty)
                .setHintContent("暂无" + pkgTitle + "介绍")
            empty_view.visibility = View.VISIBLE
            mDescribe.visibility = View.GONE
        } else {
            empty_view.visibility = View.GONE
            mDescribe.visibility = View.VISIBLE
            loadDescibe(cb.id)
        }

        if (CheckUtil.isEmpty(cb.teachers)) {
            liTeacher.visibility = View.GONE
        } else {
            liTeacher.visibility = View.VISIBLE
            teacherAdapter = CoursePackageTeacherAdapter(
                activity,
                R.layout.item_course_package_teacher
            )
            // The teacher list gets a vertical layout, no overscroll glow, and a 1px gray_five
            // divider between rows.
            recyclerview.layoutManager = LinearLayoutManager(context)
            recyclerview.overScrollMode = View.OVER_SCROLL_NEVER
            recyclerview.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(getActivity())
                    .color(context.resources.getColor(R.color.gray_five)).size(1).build()
            )
            recyclerview.adapter = teacherAdapter
            teacherAdapter.setNewData(cb.teachers)
        }


        //添加会员价ui
        if (CheckUtil.isNotEmpty(cb.commodityVipPrices)) {
            mi_member.visibility = View.VISIBLE
            mi_recyclerview.overScrollMode = View.OVER_SCROLL_NEVER
            mi_recyclerview.layoutManager = LinearLayoutManager(activity)
            memberAdapter = MeetPackageMemberAdapter(activity)
            memberAdapter.setNewData(cb.commodityVipPrices)
            mi_recyclerview.adapter = memberAdapter
        } else {
            mi_member.visibility = View.GONE
        }

        //是否显示考试
        if (cb.hasBuy == 1 && cb.showExam == 1) {
            courseExamAndTestView.visibility = View.VISIBLE
            courseExamAndTestView.setViewData(2)
        } else {
            courseExamAndTestView.visibility = View.GONE
        }
    }

    private fun loadDescibe(id: Int) {
        // Reloads whatever the WebView holds before it is configured and pointed at the new page.
        mDescribe.reload()
        val schoolUrl =
            Setting.getInstance().getSchoolUrl()
        val agreementHeader = Setting.getInstance().getAgreementHeader()
        //WebView加载web资源
        val url: String = java.lang.String.format(
            Locale.CHINA,
            "$agreementHeader://%1\$s/interfaces/getVideoDetail?id=%2\$d&type=package",
            schoolUrl, id)
        val settings = mDescribe.settings
        // JavaScript must be on for the page to talk to the bridge, while password saving and file
        // access are turned off.
        settings.javaScriptEnabled = true
        settings.setAppCacheEnabled(true)
        settings.cacheMode = -1
        settings.savePassword = false
        settings.allowFileAccess = false
        mDescribe.setDefaultHandler(DefaultHandler())
        mDescribe.isVerticalScrollBarEnabled = false
        // Mixed content compatibility mode is only set when the SDK level is above 21.
        if (Build.VERSION.SDK_INT > 21) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        mDescribe.loadUrl(url)
        // The page calls this handler with its content height, and the callback function argument
        // goes unused.
        mDescribe.registerHandler(
            "androidReceiveMessage"
        ) { data, function -> receiveMessage(data) }
    }

    /**
     * Expects JSON with an integer "height" in dp, converts it to pixels for the host activity,
     * and writes it into the WebView's layout params. The cast requires the WebView's parent to be
     * a LinearLayout.
     */
    private fun receiveMessage(data: String) {
        Log.d("----receiveMessage---", data)
        val jsonObject = JsonUtil.json2Bean(data, JsonObject::class.java)
        val height: Int = jsonObject.get("height").asInt
        val params: ViewGroup.LayoutParams? = mDescribe.layoutParams
        (params as LinearLayout.LayoutParams).height = CommonUtil.getPixelsFromDp(activity, height)
        // Without requestLayout, the new height would not apply until some other layout pass.
        mDescribe.requestLayout()
    }

    override fun onUserVisible() {}
    override fun onUserInvisible() {}
    override fun onFirstUserVisible(isFirstUserVisible: Boolean) {}

    companion object {
        var YDHXSTRING: String = "Sample Corp"

        @JvmStatic
        fun newInstance(
            activity: CoursePackageDetailActivity,
            pkgTitle: String
        ): CoursePackageDetailFragment {
            // activity and pkgTitle are plain fields set only here, so the fragment must be
            // created through this factory to have them.
            val fragment = CoursePackageDetailFragment()
            fragment.activity = activity
            fragment.pkgTitle = pkgTitle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed while the binding still holds it, and only then are the views
        // unbound.
        mDescribe.destroy()
        unbinder.unbind()
    }
}
