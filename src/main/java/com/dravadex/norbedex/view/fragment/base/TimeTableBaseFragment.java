/*
 * A timetable fragment base that shows calendar-sync result dialogs and routes a tapped schedule
 * item to the right screen. The chain is getCourseDetail, which finds whether the course is free,
 * then getProtocolIsAgree, which runs the ProtocolManager check and calls back into toHandleClick.
 * Live and meeting items are then looked up on the server and passed to toCheckLiveFace; other
 * types open course detail. It also cancels a meeting hour through the API and then asks the
 * subclass to refreshData. Subclasses must set activity, mDialog and mCourseLive, because loading,
 * notice, the requests and the live jump dereference them.
 */
package com.dravadex.norbedex.view.fragment.base;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.data.ProtocolManager;
import com.norbedex.edu.data.live.NormalCourseLive;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.CourseScheduleBean;
import com.norbedex.edu.net.response.bean.LiveFace;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.dialog.ProgressDialog;
import com.norbedex.edu.view.popup.CancelMeetHourPopup;
import com.norbedex.edu.view.typeEnum.CourseTypeEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;

import java.util.List;

public abstract class TimeTableBaseFragment extends BaseFragment {

    /**
     * Used only by toCheckLiveFace to open a live or replay when the status is 0, 1 or 2.
     */
    protected NormalCourseLive mCourseLive;



    /**
     * Not assigned here; loading shows or hides it and dereferences it without a null check.
     */
    protected ProgressDialog mDialog;


    /**
     * Separate from the inherited context. It builds request bodies, is checked for finishing in
     * notice, and is cast to BaseActivity for the protocol check.
     */
    protected Activity activity;

    public String titleContent = "";


    protected void showSyncSucess() {

        // Uses the shared dialog from getSyncDialog; its single button only dismisses the dialog.
        getSyncDialog()
                .setText("同步成功", "当前直播课程安排已同步到日历，如需同步更多请切换到其他月份再同步")
                .setOnlyOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelSyncDialog();
                    }
                })
                .setRightBtnText("我知道了")
                .setRightBtnTextCorlor(CommonUtil.getThemeColor())
                .setTextColor(R.color.black, R.color.black)
                .show();
    }

    protected void showSyncError() {

        getSyncDialog()
                .setText("同步失败", "请重新尝试")
                .setOnlyOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelSyncDialog();
                    }
                })
                .setRightBtnText("我知道了")
                .setRightBtnTextCorlor(CommonUtil.getThemeColor())
                .setTextColor(R.color.black, R.color.black).show();
    }


    /**
     * A single dialog shared by the success and error messages, created on first use with the
     * current activity.
     */
    ConfirmDialog mSyncDialog;

    private ConfirmDialog getSyncDialog() {
        if (CheckUtil.isEmpty(mSyncDialog)) {
            mSyncDialog = new ConfirmDialog(getActivity());
        }
        return mSyncDialog;
    }

    protected void cancelSyncDialog() {

        if (CheckUtil.isNotEmpty(mSyncDialog)) {
            mSyncDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed and dropped before the view goes away, so a recreated view builds a new dialog
        // for the current activity and no stale window is left showing.
        if (CheckUtil.isNotEmpty(mSyncDialog)) {
            cancelSyncDialog();
            mSyncDialog = null;
        }
        super.onDestroyView();

    }


    protected DaoSession mDaoSession;
    protected NetManager mNetManager;


    /**
     * Idempotent: the isShowing checks mean repeated calls with the same flag do nothing, so the
     * success branch and toCheckLiveFace can both hide the dialog.
     */
    public void loading(boolean isShow) {
        if (isShow) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } else {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Unlike the base version, this shows through the context-free YDToastUtil.show and stays
     * silent once the host activity is finishing.
     */
    @Override
    public void notice(String msg) {
        if (!activity.isFinishing()) {
            YDToastUtil.show(msg);
        }
    }

    /**
     * A null or empty bean is ignored. Live and meeting types need a server lookup first; every
     * other type goes straight to course detail.
     */
    public void toHandleClick(CourseScheduleBean c) {
        if (CheckUtil.isEmpty(c)) {
            return;
        }
        if (c.isEmpty()) {
            return;
        }
        CourseTypeEnum type;
        type = CourseTypeEnum.getTypeEnumByName(c.getType());
        if (type == CourseTypeEnum.TEACH_METHOD_LIVE || type == CourseTypeEnum.TEACH_METHOD_MEET) {
            queryLiveAndFace(c.getClassTypeId(), c.getLessonId(), CourseTypeEnum.getTypeEnumByName(c.getType()));
        } else {
            toCourseDetail(c.getClassTypeId(), CourseTypeEnum.getTypeEnumByName(c.getType()));
        }

    }


    private void toCourseDetail(long classTypeId, CourseTypeEnum courseTypeEnum) {

        ModeController.startCourseDetailActivity(classTypeId);
    }

    /**
     * Shows the loading dialog, then asks the server for live and face-to-face records for this
     * lesson and class type.
     */
    private void queryLiveAndFace(long classTypeId, long lessonId, CourseTypeEnum type) {
        loading(true);

        JsonObject obj = BasicBean.newInstance(activity);


        obj.addProperty("lessonId", lessonId);
        obj.addProperty("token", Setting.getInstance().getToken());
        obj.addProperty("classTypeId", classTypeId);
        obj.addProperty("userId", Setting.getInstance().getUserId());

        NetManager.getApiData("course/liveAndFace/list", obj, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {

                        GartaroApiListResult<LiveFace> gartaroApiResult = JsonUtil.json2Bean(stringResponse.body(),
                                new TypeToken<GartaroApiListResult<LiveFace>>() {
                                });
                        // Only the first record is used. With flag 0 and an empty list nothing
                        // opens and only the loading dialog is hidden.
                        if (gartaroApiResult.getFlag() == 0) {
                            List<LiveFace> data = gartaroApiResult.getData();
                            if (CheckUtil.isNotEmpty(data)) {
                                LiveFace liveFace = data.get(0);
                                toCheckLiveFace(liveFace, classTypeId, type);
                            }
                        } else {
                            // A non-zero flag shows the server's own message; a transport failure
                            // in onHandleError shows a generic data-error message instead.
                            notice(gartaroApiResult.getMsg());
                        }
                        loading(false);
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        loading(false);
                        notice("数据错误");
                    }
                });

    }

    /**
     * Not created here; dismissPopup closes it only when it exists and is showing.
     */
    public CancelMeetHourPopup cancelMeetHourPopup;


    /**
     * On flag 0 the subclass reloads its data through refreshData and the popup is closed; any
     * other flag leaves the popup open and shows the server message.
     */
    private void cancleMeetHour(long lessonId, String cancelText) {
        loading(true);

        JsonObject obj = BasicBean.newInstance(activity);


        obj.addProperty("lessonId", lessonId);
        obj.addProperty("token", Setting.getInstance().getToken());
        obj.addProperty("userId", Setting.getInstance().getUserId());
        obj.addProperty("cancelReason", cancelText);

        NetManager.getApiData("course/cancleMeetHour", obj, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {

                        GartaroApiResult gartaroApiResult = JsonUtil.json2Bean(stringResponse.body(),
                                new TypeToken<GartaroApiResult>() {
                                });
                        if (gartaroApiResult.getFlag() == 0) {
                            refreshData();
                            dismissPopup();
                        } else {
                            notice(gartaroApiResult.getMsg());
                        }
                        loading(false);
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        loading(false);
                        notice("数据错误");
                    }
                });

    }

    public void dismissPopup() {
        if (cancelMeetHourPopup != null && cancelMeetHourPopup.isShowing()) {
            cancelMeetHourPopup.dismiss();
        }
    }


    /**
     * Forwards the lesson id and the reason typed in the popup to the cancel request.
     */
    protected CancelMeetHourPopup.CancelMeetHourClickListener cancelViewClickListener = new CancelMeetHourPopup.CancelMeetHourClickListener() {
        @Override
        public void onCancelMeetHourClickListener(long lessonId, String cancelText) {
            cancleMeetHour(lessonId, cancelText);
        }
    };

    /**
     * Called after a meeting hour is cancelled successfully.
     */
    public abstract void refreshData();


    private void toCheckLiveFace(LiveFace liveFace, long classTypeId, CourseTypeEnum type) {
        // Statuses 0, 1 and 2 go to live or replay through mCourseLive. Any other status, for
        // example 3, opens course detail and hides the loading dialog here.
        if (liveFace.getStatus() == 0 || liveFace.getStatus() == 1 || liveFace.getStatus() == 2) {
            mCourseLive.toLiveOrReplay(liveFace, classTypeId);
        } else {
            toCourseDetail(classTypeId, type);
            loading(false);
        }
    }

    /**
     * The callback is registered before the check starts, so ProtocolManager can continue to
     * toHandleClick with this same item. The host activity must be a BaseActivity, or the cast
     * throws ClassCastException.
     */
    public void getProtocolIsAgree(CourseScheduleBean courseScheduleBean, int classTypeIdAmountType) {


        ProtocolManager.setCallback(new ProtocolManager.ProtocolManageCallback() {
            @Override
            public void toNextStep() {
                toHandleClick(courseScheduleBean);
            }
        });
        ProtocolManager.payOrderCheckHasProtocol((BaseActivity) activity,
                courseScheduleBean.getClassTypeId(),
                classTypeIdAmountType,
                "1",
                "2",
                String.valueOf(courseScheduleBean.getOrderId()),
                1,
                courseScheduleBean.getLessonId(),
                courseScheduleBean.getName(),
                "",
                courseScheduleBean.getProductType(),
                courseScheduleBean.getProductId()

        );

    }

    public void getCourseDetail(CourseScheduleBean courseScheduleBean) {
        // Builds the request from the inherited context rather than activity. userId is sent only
        // when it is not -1.
        JsonObject result = BasicBean.newInstance(this.context);
        result.addProperty("token", Setting.getInstance().getToken());
        result.addProperty("classTypeId", courseScheduleBean.getClassTypeId());
        if (Setting.getInstance().getUserId() != -1) {
            result.addProperty("userId", Setting.getInstance().getUserId());
        }

        NetManager.getApiData("course/queryCourseDetail", result, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {

                        GartaroApiResult gartaroApiResult =
                                JsonUtil.json2Bean(stringResponse.body(),
                                        new TypeToken<GartaroApiResult<CourseBean>>() {
                                        });

                        if (gartaroApiResult.getFlag() == 0) {
                            CourseBean courseBean = (CourseBean) gartaroApiResult.getData();
                            // A real price of 0 gives amount type 0; any other price, such as 199,
                            // gives 1. A non-zero flag stops the chain and nothing further
                            // happens.
                            int classTypeIdAmountType = (courseBean.getRealPrice() == 0) ? 0 : 1;
                            getProtocolIsAgree(courseScheduleBean, classTypeIdAmountType);
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        // On a request error the protocol check still runs, treating the course as
                        // amount type 0.
                        getProtocolIsAgree(courseScheduleBean, 0);
                    }
                });

    }
}
