/*
 * Drives the training plan detail screen: it loads the plan and its config, collects and
 * uncollects the linked course package, and starts a purchase. Each request builds its parameters
 * from Setting values such as token, userId and schoolId. It passes the response to its own
 * subscriber, together with this presenter and the current mView. takeView must run before
 * requests for their subscribers to get a view, and requests sent after dropView pass null.
 */
package com.dravadex.norbedex.view.activity.presenter

import android.content.Context
import android.content.Intent
import com.google.gson.JsonArray
import com.lzy.okgo.cache.CacheMode
import com.norbedex.edu.Common
import com.norbedex.edu.YunApplation
import com.norbedex.edu.data.ModeController
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.bean.TrainingPlanBean
import com.norbedex.edu.ysk.net.NetManager
import com.norbedex.edu.ysk.net.NetTikuManager
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.view.activity.pay.PayNewActivity
import com.dravadex.norbedex.view.activity.trainingplan.TrainingPlanDetailConstract

class TrainingPlanDetailPresenter(private val mNetManager: NetManager) : TrainingPlanDetailConstract.Presenter {
    /**
     * Read when each subscriber is created, so a later takeView or dropView does not change the
     * view held by requests already sent.
     */
    var mView: TrainingPlanDetailConstract.View? = null


    override fun takeView(view: TrainingPlanDetailConstract.View) {
        mView = view
    }

    override fun dropView() {
        mView = null
    }

    /**
     * cpId goes out as a single number here. delCollClassPackage sends it as a JSON array holding
     * one id and uses getApiDataFirstNet instead.
     */
    override fun collClassPackage(coursePackageId: Long) {

        val `object` = BasicBean.newInstance(YunApplation.context)
        `object`.addProperty("token", Setting.getInstance().token)
        `object`.addProperty("userId", Setting.getInstance().userId)
        `object`.addProperty("cpId", coursePackageId)
        NetManager.postApiDataNoCache("coursePackage/collClassPackage", `object`)
                .subscribe(TrainingPlanCollClassPackageSubscriber(this, mView))

    }

    override fun delCollClassPackage(coursePackageId: Long) {
        val jsonArray = JsonArray()
        jsonArray.add(coursePackageId)
        val `object` = BasicBean.newInstance(YunApplation.context)
        `object`.addProperty("token", Setting.getInstance().token)
        `object`.addProperty("userId", Setting.getInstance().userId)
        `object`.add("cpId", jsonArray)
        NetManager.getApiDataFirstNet("coursePackage/delCollClassPackage", `object`).
                subscribe(TrainingPlanDelCollClassPackageSubscriber(this, mView))

    }

    var YDHXSTRING = "示例单位"


    /**
     * sellType 2, or a real price of exactly 0.0, goes to buyZero without the payment screen. Any
     * other case opens PayNewActivity. For example, sellType 1 with a price of 0.0 still goes to
     * buyZero.
     */
    override fun buy(data: TrainingPlanBean, context: Context) {
        if (data.sellType == 2) {
            buyZero(data.commodityId, data.id)

        } else if (data.getRealPrice() == 0.0) {
            buyZero(data.commodityId, data.id)
        } else {

            gotobuyPkg(data.commodityId.toString(), data.id.toString(), context)

        }
    }

    private fun gotobuyPkg(comId: String, courseId: String, context: Context) {

        val intent = Intent(context, PayNewActivity::class.java)
        intent.putExtra("comId", comId)
        // courseId arrives as the string form of data.id and is parsed back to an Int for the
        // package extra.
        intent.putExtra(Common.PAY_KEY_PACKAGEID, Integer.parseInt(courseId))
        intent.putExtra("GOTO_LBF_PAY", "COURSE_STATE")
        context.startActivity(intent)
    }


    fun buyZero(comID: Long, packageId: Long) {
        val `object` = BasicBean.newInstance(YunApplation.context)
        `object`.addProperty("token", Setting.getInstance().token)
        `object`.addProperty("comId", comID)
        `object`.addProperty("userId", Setting.getInstance().userId)
        `object`.addProperty("schoolId", Setting.getInstance().schoolId)

        // An id of 0 or below is left out of the order request, but the subscriber still gets the
        // original packageId.
        if (packageId > 0) {
            `object`.addProperty("packageId", packageId)
        }

        NetManager.getApiData("payOrder/makeOrderZero", `object`, CacheMode.NO_CACHE).
                subscribe(TrainingPlanBuyZeroSubscriber(this, packageId, mView))

    }

    override fun getOnlineData(classPackageId: Long) {

        val baseMap = BasicBean.getBaseMap()


        // The plan id goes into the URL path, so 42 gives course/api/plan/detail/42. Only the base
        // map is sent as parameters.
        NetTikuManager.getApiDataNoCache("course/api/plan/detail/$classPackageId", baseMap)
                .subscribe(TrainingPlanGetOnlineDataSubscriber(this, classPackageId, mView))

    }

    /**
     * data is not sent with the request. It is only handed to the subscriber along with the
     * response.
     */
    fun getPlanConfig(classPackageId: Long,data:TrainingPlanBean) {
        val baseMap = BasicBean.getBaseMap()
        NetTikuManager.getApiDataNoCache("course/plan/config/config/$classPackageId", baseMap)
                .subscribe(TrainingPlanGetPlanConfigSubscriber(this, data, mView))
    }




    /**
     * A userId of 0 or below counts as logged out. In that case login is started before returning
     * true, so a true result means the caller is already leaving for login.
     */
    fun isNotLogin(context: Context): Boolean {
        if (Setting.getInstance().userId <= 0) {
            ModeController.startLogin(context)
            return true
        } else return false
    }



}
