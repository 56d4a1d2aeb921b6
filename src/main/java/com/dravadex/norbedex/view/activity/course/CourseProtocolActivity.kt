/*
 * Shows the protocols a student must sign for a course target, and lets them sign one or move on
 * to the next step. After ARouter fills the target fields, a config request decides whether one
 * signed protocol is enough or all are required. Then getData loads either package tabs, for a
 * COURSE target, or the protocol list directly. A chosen tab is kept in tempItem, and later
 * refreshes, pull-to-refresh and ProtocolStateChangeEvent posts all reload that selection. Moving
 * on goes through ProtocolManager.callback.toNextStep and then finishes the screen.
 */
package com.dravadex.norbedex.view.activity.course

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.data.ProtocolManager
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiListResult
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.response.bean.ProtocolNewBean
import com.norbedex.edu.net.response.bean.SearchLessonCoursePackageBean
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.norbedex.edu.view.event.ProtocolStateChangeEvent
import com.norbedex.edu.ysk.net.NetManager
import com.norbedex.edu.ysk.net.NetTikuManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.DateUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.adapter.CourseProtocolItemAdapter
import com.dravadex.norbedex.view.adapter.LessonCoursePackageAdapter
import com.dravadex.norbedex.view.bean.PerfectUserInfoBean
import com.dravadex.norbedex.view.widget.EmptyHintDefaultView
import com.dravadex.norbedex.view.widget.YDCustomNavigationView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CourseProtocolActivity: BaseActivity() {
    /**
     * Filled by the injector before initView runs. It is the target used whenever no tab is
     * selected, and it is the only target checkProtocol ever sends.
     */
    @JvmField
    var pre_targetId: String = ""

    @JvmField
    var pre_targetType: String = ""

    @JvmField
    var courseId: String? = ""

    @JvmField
    var courseName: String? = ""

    lateinit var mAdapter: CourseProtocolItemAdapter
    lateinit var mLessonCoursePackageAdapter : LessonCoursePackageAdapter
    /**
     * Tab whose protocols are shown. It is null until getHeadData gets a non-empty list or a tab
     * is clicked. Once set, getData reloads this tab's target and never fetches the tabs again.
     */
    var tempItem : SearchLessonCoursePackageBean?=null
    // 0: signing any one protocol is enough, 1: all protocols must be signed
    var stateType = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_protocol)
        // Injection must come before initView, because the requests that initView starts read
        // pre_targetId and pre_targetType.
        ARouterUtils.getARouter().inject(this)
        initView()
    }

    private fun initView() {
        findViewById<YDCustomNavigationView>(R.id.ydcustomnavigationview).initTitle("课程协议")
        EventBus.getDefault().register(this)

        DrawableUtils.setGradientDrawableWithThemeColor(findViewById(R.id.btn_next))
        findViewById<TextView>(R.id.tv_my_protocol).setTextColor(CommonUtil.getThemeColor())
        findViewById<TextView>(R.id.tv_my_protocol).setOnClickListener { ModeController.startMyProtocolActivity() }

        findViewById<RecyclerView>(R.id.rv_head_tab).overScrollMode = View.OVER_SCROLL_NEVER
        findViewById<RecyclerView>(R.id.rv_head_tab).layoutManager = LinearLayoutManager(mCtx, LinearLayoutManager.HORIZONTAL, false)
        mLessonCoursePackageAdapter = LessonCoursePackageAdapter()
        findViewById<RecyclerView>(R.id.rv_head_tab).adapter = mLessonCoursePackageAdapter
        // Marks the clicked tab and reloads protocols for its target. The whole tab list is
        // redrawn so the old selection is cleared.
        mLessonCoursePackageAdapter.setOnItemClickListener { adapter, v, position ->
            val bean = mLessonCoursePackageAdapter.getItem(position)!!
            mLessonCoursePackageAdapter.selectPosition = position
            mLessonCoursePackageAdapter.notifyDataSetChanged()
            getProtocolDataBySearchLessonCoursePackageBean(bean)
        }

        findViewById<RecyclerView>(R.id.recyclerview).overScrollMode = View.OVER_SCROLL_NEVER
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(mCtx)
        mAdapter = CourseProtocolItemAdapter()
        findViewById<RecyclerView>(R.id.recyclerview).adapter = mAdapter
        mAdapter.setEnableLoadMore(false)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (CheckUtil.isNotEmpty(view) && view.id==R.id.tv_agreementtime){
                val bean = mAdapter.getItem(position)!!
                if((bean.agreementStatus == 2 || bean.agreementStatus == 3) && stateType == 0){
                    ProtocolManager.callback?.toNextStep()
                    finish()
                }else if(bean.agreementStatus == 0 || bean.agreementStatus == 1){
                    validatePayPerfectUserInfo(bean)
                }
            }
        }

        // Load-more is off because the protocol list comes in one response. Pulling down calls
        // getData, and setData ends the refresh after a successful protocol response.
        findViewById<SmartRefreshLayout>(R.id.swipeToLoadLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.swipeToLoadLayout).setOnRefreshListener { getData() }

        // Every other load starts from this config call, because the signing mode must be known
        // first.
        getVerifyFunctionCodeStatus()
    }

    /**
     * Mode 0 hides the next button because leaving happens from an item tap. Mode 1 shows the
     * button and wires it to checkProtocol. Any other value leaves the layout as inflated.
     */
    private fun initHintInfoByState(){
        if(stateType == 0){
            findViewById<TextView>(R.id.btn_next).visibility = View.GONE
            findViewById<TextView>(R.id.tv_my_protocol_hint).text ="当前课程，只需签署其中一份协议即可学习"
        }else if(stateType == 1){
            findViewById<TextView>(R.id.btn_next).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_my_protocol_hint).text ="当前课程协议，必须全部签署完成才能进入学习"
            findViewById<TextView>(R.id.btn_next).setOnClickListener { checkProtocol(pre_targetId,pre_targetType) }
        }
    }

    /**
     * Asks whether the STUDENT_PROTOCOL_TYPE function is on. True gives mode 0 and false gives
     * mode 1, and the result also sets the adapter's needAllSign. The timestamp changes on every
     * call. A failed result only shows a toast, so no list is loaded.
     */
    private fun getVerifyFunctionCodeStatus() {
        val maps = HashMap<String, String>()
        maps["functionCode"] = "STUDENT_PROTOCOL_TYPE"
        maps["timeStamp"] = DateUtil.getNow().time.toString()
        NetTikuManager.getApiData("saas-business/v1/sys/config/verifyFunctionCodeStatus", maps, CacheMode.NO_CACHE)
                .subscribe(object : BaseSubscriber<Response<String>>() {
                    override fun onHandleSuccess(t: Response<String>) {
                        val bean: GartaroApiResult<Boolean> = JsonUtil.json2Bean(t.body(), object : TypeToken<GartaroApiResult<Boolean>>() {})
                        if (bean.isSuccess) {
                            stateType = if (bean.data) 0 else 1
                            mAdapter.needAllSign = !bean.data
                            initHintInfoByState()
                            getData()
                        } else {
                            YDToastUtil.show(bean.msg)
                        }
                    }
                })
    }

    /**
     * With no tab chosen, a COURSE target fetches the tabs first, and any other type hides the tab
     * strip and fetches protocols for the injected target. With a tab chosen, only that tab's
     * protocols are fetched again.
     */
    private fun getData(){
        if(tempItem == null){
            if("COURSE".equals(pre_targetType)){
                getHeadData()
            }else{
                findViewById<RecyclerView>(R.id.rv_head_tab).visibility = View.GONE
                getProtocolData(pre_targetId,pre_targetType)
            }
            return
        }
        val targetId = tempItem!!.targetId
        val targetType = tempItem!!.targetType
        getProtocolData(targetId,targetType)
    }

    private fun getHeadData(){
        val paramsLesson = JsonObject()
        paramsLesson.addProperty("targetId",pre_targetId)
        paramsLesson.addProperty("targetType",pre_targetType)
        NetTikuManager.postApiDataNoCache("course/class/package/searchLessonCoursePackage", paramsLesson)
                .subscribe(object : BaseSubscriber<Response<String>>() {
                    override fun onHandleSuccess(t: Response<String>) {
                        val bean: GartaroApiListResult<SearchLessonCoursePackageBean> = JsonUtil.json2Bean(t.body(), object : TypeToken<GartaroApiListResult<SearchLessonCoursePackageBean>>() {})
                        if (bean.isSuccess) {
                            // The selection is reset to the first tab before the data is replaced,
                            // matching the first item loaded below.
                            mLessonCoursePackageAdapter.selectPosition = 0
                            mLessonCoursePackageAdapter.setNewData(bean.data)

                            if(CheckUtil.isNotEmpty(bean.data)){
                                val firstItem = bean.data.get(0)
                                getProtocolDataBySearchLessonCoursePackageBean(firstItem)
                            }else{
                                // With no packages, protocols are fetched for the injected target
                                // and tempItem stays null, so the next getData fetches the tabs
                                // again.
                                getProtocolData(pre_targetId,pre_targetType)
                            }
                        } else {
                            YDToastUtil.show(bean.msg)
                        }
                    }
                })
    }

    fun getProtocolDataBySearchLessonCoursePackageBean(item: SearchLessonCoursePackageBean){
        tempItem = item
        val targetId = item.targetId
        val targetType = item.targetType
        getProtocolData(targetId,targetType)
    }

    /**
     * Posts the target to searchLessonProtocol and shows the empty view or the list depending on
     * whether the result has entries. In both cases the result goes to setData.
     */
    private fun getProtocolData(targetId : String ,targetType: String){
        val params = JsonObject()
        params.addProperty("targetId",targetId)
        params.addProperty("targetType",targetType)
        NetTikuManager.postApiDataNoCache("course/class/package/searchLessonProtocol", params)
                .subscribe(object : BaseSubscriber<Response<String>>() {
                    override fun onHandleSuccess(t: Response<String>) {
                        val bean: GartaroApiListResult<ProtocolNewBean> = JsonUtil.json2Bean(t.body(), object : TypeToken<GartaroApiListResult<ProtocolNewBean>>() {})
                        if (bean.isSuccess) {
                            val data = bean.data
                            if(CheckUtil.isNotEmpty(data)){
                                findViewById<EmptyHintDefaultView>(R.id.emptyView).visibility = View.GONE
                                findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
                            }else{
                                findViewById<EmptyHintDefaultView>(R.id.emptyView).visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
                            }
                            setData(data)
                        } else {
                            YDToastUtil.show(bean.msg)
                        }
                    }
                })
    }

    /**
     * Reached only from the mode 1 button. It checks the injected target even when a package tab
     * is selected. A false result keeps the user here with a toast. A true result hands control to
     * the next step and closes the screen.
     */
    private fun checkProtocol(targetId: String,targetType: String) {
        val params = JsonObject()
        params.addProperty("targetId", targetId)
        params.addProperty("targetType", targetType)
        NetTikuManager.postApiDataNoCache("course/course/protocol/user/rel/checkProtocol", params)
                .subscribe(object : BaseSubscriber<Response<String>>() {
                    override fun onHandleSuccess(t: Response<String>) {
                        val bean: GartaroApiResult<Boolean> = JsonUtil.json2Bean(t.body(), object : TypeToken<GartaroApiResult<Boolean>>() {})
                        if (bean.isSuccess) {
                            if (!bean.data) {
                                YDToastUtil.show("请签署全部协议")
                            } else {
                                ProtocolManager.callback?.toNextStep()
                                finish()
                            }
                        } else {
                            YDToastUtil.show(bean.msg)
                        }
                    }

                    override fun onHandleError(e: Throwable) {
                        super.onHandleError(e)
                    }
                })
    }

    /**
     * Sends token, userId and protocolId for the check. When the returned isIsPerfect flag is
     * true, ProtocolManager shows its dialog for this protocol with the course id and name. When
     * it is false, the protocol page opens with a sign flag of 1 for status 0 or 1, else 0. The
     * item click only calls this for status 0 or 1, so that path always passes 1. A null bean or
     * null data does nothing.
     */
    fun validatePayPerfectUserInfo(item : ProtocolNewBean){
        val params: JsonObject = BasicBean.newInstance(this)
        params.addProperty("token", Setting.getInstance().token)
        params.addProperty("userId", Setting.getInstance().userId)
        params.addProperty("protocolId", item.protocolId)
        NetManager.getApiData("user/validatePerfectUserInfoByProtocol", params, CacheMode.NO_CACHE)
            .subscribe(object : BaseSubscriber<Response<String>>() {
                override fun onHandleSuccess(stringResponse: Response<String>) {
                    val bean = JsonUtil.json2Bean<PerfectUserInfoBean>(stringResponse.body(), object : TypeToken<PerfectUserInfoBean>() {})
                    if (CheckUtil.isNotEmpty(bean) && CheckUtil.isNotEmpty(bean.data)) {
                        if (bean.data.isIsPerfect) {
                            ProtocolManager.showProDialog(this@CourseProtocolActivity, "SceneAgreementType",
                                "1", item.protocolId.toString(), "2", courseId, courseName, "", "请完善信息", "")
                        } else {
                            ModeController.startProtocolNewActivity(this@CourseProtocolActivity,item.targetId,item.targetType,item.protocolId,
                                if(item.agreementStatus == 0 || item.agreementStatus == 1) 1 else 0,item.protocolType,item.curId)
                        }
                    }
                }
            })
    }

    /**
     * Ends the pull-to-refresh animation and replaces the whole list.
     */
    private fun setData(data: List<ProtocolNewBean>) {
        findViewById<SmartRefreshLayout>(R.id.swipeToLoadLayout).finishRefresh()
        mAdapter.setNewData(data)
    }

    /**
     * ProtocolManager.release runs on every destroy, whether the screen closed through toNextStep
     * or was left another way.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        ProtocolManager.release()
        super.onDestroy()
    }

    /**
     * Runs on the main thread, so getData can update views. It reloads whichever target is
     * current, either the selected tab or the injected one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventProtocolStateChangeEvent(event: ProtocolStateChangeEvent) {
        getData()
    }

    override fun isWhiteBackgroundNavigation(): Boolean = true
}
