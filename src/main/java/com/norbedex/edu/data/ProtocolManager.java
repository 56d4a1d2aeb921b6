/*
 * Runs the "complete your information" and protocol checks that come before buying a course,
 * package or exam. The entry points either post a request or ask
 * PerfectUserInfoUtils.check2perfectUserInfo whether a popup is needed. Depending on the answer
 * and the buy type, a flow then shows a ConfirmDialog that leads to an information activity, opens
 * a protocol check, or continues through one of three static callbacks. Callers register one
 * callback first with setCallback, setCallback2 or setCallback3, since each setter clears the
 * other two. The flows read that static field, several branches null it after use, and release
 * clears all three.
 */
package com.norbedex.edu.data;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.helper.Callback;
import com.norbedex.edu.helper.common.DownloadServiceFix;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.LiveFace;
import com.norbedex.edu.net.response.bean.PayorderCheckBean;
import com.norbedex.edu.net.response.bean.PerfectResBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.typeEnum.VideoFileTypeEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.mine.perfectinfo.PerfectInfoActivity;
import com.dravadex.norbedex.view.activity.mine.perfectinfo.PerfectInfoOldActivity;
import com.dravadex.norbedex.view.activity.mine.perfectinfo.PerfectInfoView;
import com.dravadex.norbedex.view.bean.PerfectInfoBean;
import com.dravadex.norbedex.view.bean.PerfectUserInfoBean;

public class ProtocolManager {
    static String YDHXSTRING = "示例企业";

    /**
     * Continuation for the payOrderCheckHasProtocol flow. It runs when no information result comes
     * back, when the request fails, or when checkProtocol finds the protocol already accepted.
     */
    public interface ProtocolManageCallback {
        void toNextStep();
    }

    /**
     * Continuation for validatePayPerfectUserInfo and doExamPerfect, run when the server or the
     * check says no popup is needed.
     */
    public interface ProtocolManage2Callback {
        void toNextStep();
    }

    /**
     * Purchase continuation for the detectionBuyPerfect flow, reached through gotoBuyNext and only
     * when cusType is "1".
     */
    public interface ProtocolManage3Callback {
        void gotoBuy(BaseActivity activity,String userId, String cusType);
        void buyZero(String userId);// 购买0元课程

    }

    /**
     * When set through the setters below, at most one of these three fields is non-null at a time.
     */
    private static ProtocolManage3Callback callback3;
    public static ProtocolManageCallback callback;
    private static ProtocolManage2Callback callback2;

    /**
     * Registers the order-check continuation and clears the other two, so a continuation left over
     * from another flow is not called.
     */
    public static void setCallback(ProtocolManageCallback callback) {
        ProtocolManager.callback = callback;
        callback2 = null;
        callback3 = null;
    }
    /**
     * Registers the continuation for the validation and exam flows and clears the other two.
     */
    public static void setCallback2(ProtocolManage2Callback callback2) {
        ProtocolManager.callback2 = callback2;
        callback = null;
        callback3 = null;
    }

    /**
     * Registers the purchase continuation and clears the other two.
     */
    public static void setCallback3(ProtocolManage3Callback callback3) {
        ProtocolManager.callback3 = callback3;
        callback = null;
        callback2 = null;
    }
    /**
     * After this, every flow finishes without calling any continuation until a setter runs again.
     */
    public static void release() {
        callback = null;
        callback2 = null;
        callback3 = null;
    }


    /**
     * 支付之前需要完最新填写的完善信息流程
     * @param type （0=录播，1=直播）
     */
    public static void payOrderCheckHasProtocol(BaseActivity activity , long classTypeId,
                                                int buyType,
                                                String perfectType,
                                                String cusType,
                                                String orderId,
                                                int type,
                                                long classId,
                                                String courseName,
                                                String courseType,
                                                int businessType,
                                                int testSource) {

        // Passes coursePkgId 0 and null lecture and live beans. With type 1 the lesson id
        // therefore falls back to classId. Type 0 reads the lecture bean, so it cannot go through
        // this overload.
        payOrderCheckHasProtocol(activity,classTypeId,0 ,buyType  ,  perfectType,cusType,orderId,type,null,null,classId,courseName,courseType,businessType,testSource);



    }





    /**
     * 支付之前需要完最新填写的完善信息流程
     * @param classTypeId
     * @param perfectType
     * @param cusType
     * @param orderId
     */

    public static void payOrderCheckHasProtocol(BaseActivity activity , long classTypeId,int coursePkgId,int buyType, String perfectType, String cusType, String orderId
                                                , int type
                                                , GartaroLecture lectureBean
                                                , LiveFace faceBean
                                                , long classId
                                                , String courseName
                                                , String courseType
                                                , int businessType ,int testSource) {
        //根据类型 来进行要完善的信息
        boolean isExaminationFlag = false;//是否是考试
        String lessonType = "";                   //  videoFlag、liveFlag、courseTest
        long lessonId = 0;                          // ,课程id(视频、直播、模考试卷)
        // Derives the lesson type and id from the content type. Type 0 reads the lecture's file
        // type, giving courseTest for a test file and videoFlag otherwise, together with the
        // lecture id. Type 1 gives liveFlag with the live bean's lessonId, or classId when there
        // is no bean. Any other type leaves "" and 0, so the request omits both fields.
        switch (type) {
            case 0: //录播 、模考
                VideoFileTypeEnum typeEnum = VideoFileTypeEnum.getTypeEnumByName(lectureBean.getFileType());
                isExaminationFlag = VideoFileTypeEnum.FILE_TYPE_TEST == typeEnum;
                if (isExaminationFlag) {                // 模考
                    lessonType = "courseTest";
                } else {                                // 录播
                    lessonType = "videoFlag";
                }
                lessonId = lectureBean.getId();
                break;
            case 1: //直播
                if (CheckUtil.isNotEmpty(faceBean)) {
                    lessonType = "liveFlag";
                    // Long.parseLong throws if the live bean's lessonId is not numeric text.
                    lessonId = Long.parseLong(faceBean.getLessonId());
                } else {
                    lessonType = "liveFlag";
                    lessonId = classId;
                }
                break;
            default: //其他

                break;
        }
        // Only lessonType and lessonId are computed here; every other argument is forwarded
        // unchanged.
        requestNetDataNew(activity, classTypeId,coursePkgId,buyType,perfectType, cusType, orderId, type, classId, courseName, courseType, businessType,testSource,lessonType,lessonId);


    }


    //请求 接口数据
    private static void requestNetDataNew(BaseActivity activity , long classTypeId
                ,int coursePkgId
            ,int buyType
                                          , String perfectType, String cusType, String orderId, int type
            , long classId, String courseName, String courseType, int businessType ,int testSource
                                          ,String lessonType,long lessonId
    ) {

        // The body carries the common BasicBean fields plus the user id, token and order id;
        // orderId may be null.
        JsonObject jo = BasicBean.newInstance(activity);

        jo.addProperty("userId", Setting.getInstance().getUserId());
        jo.addProperty("token", Setting.getInstance().getToken());
        jo.addProperty("orderId", orderId);

         /*lessonType
        课程类型   videoFlag:代表录播，liveFlag直播，courseTest代表模考
        lessonId
        课程id(视频、直播、模考试卷)*/

        if (CheckUtil.isNotEmpty(lessonType) && lessonId > 0) {
            // The two lesson fields are sent only as a pair, and only when a type was derived and
            // the id is positive. For example, the default type branch, or a classId of 0 with
            // type 1, sends neither.
            jo.addProperty("lessonType", lessonType);
            jo.addProperty("lessonId", lessonId);
        }

        // Posts without caching and uses the activity's progress subscriber. Both success and
        // error paths end in a dialog, a protocol tip or the order-check continuation.
        NetManager.postApiDataNoCache("course/protocol/complete/info" , jo).subscribe(new GartaroProgressSubscriber<Response<String>>(activity,true) {
            @Override
            protected void onHandleSuccess(Response<String> rsp) {
                // The returned field list goes into PerfectInfoView's static markProtocolData. If
                // the body or its data is missing, the previous value stays as it was.
                PerfectInfoBean bean = JsonUtil.json2Bean(rsp.body(), new TypeToken<PerfectInfoBean>() {});
                int cusTypeId = ProtocolManager.getIntCusType(cusType);
                if (CheckUtil.isNotEmpty(bean) && bean.getData() != null) {
                    PerfectInfoView.markProtocolData = bean.getData().getFields();
                }
                // The progress dialog shown here is dismissed only inside the
                // check2perfectUserInfo callback, so it stays open until that callback runs.
                activity.getIProgressDialogCustomer().show();
                // Checks with protocol id 0 and the mapped customer type, e.g. cusType "2" is
                // checked as type 3.
                PerfectUserInfoUtils.check2perfectUserInfo(0,
                        cusTypeId,
                        new Callback() {
                            @Override
                            public void onResult(Object obj) {
                                activity.getIProgressDialogCustomer().dismiss();
                                PerfectResBean bean = (PerfectResBean) obj;
                                // Decision table. If a popup is needed and buyType is 0, the
                                // dialog appears only when the order contains a free course (flag
                                // 1); otherwise the protocol tip is shown. Any other buyType with
                                // a popup always shows the dialog. No popup means the protocol
                                // tip, and a null result means continue directly.
                                if (CheckUtil.isNotEmpty(bean)) {
                                    if (bean.isShowPopup()) {
                                        if (buyType == 0) {

                                            int containFreeCourseFlag = bean.getContainFreeCourseFlag() ;
                                            if (containFreeCourseFlag == 1){
                                                // Sends protocol id "0", an empty proType and the
                                                // class id as course id. SceneNoType matches no case
                                                // in showProDialog, so its default branch opens
                                                // PerfectInfoActivity.
                                                showProDialog(activity, "SceneNoType",
                                                        perfectType,
                                                        String.valueOf(0),
                                                        cusType,
                                                        String.valueOf(classId),
                                                        courseName,
                                                        "",
                                                        "请完善信息",
                                                        orderId);
                                            } else {
                                                toCheckPerfectInformation(classTypeId,coursePkgId, classId + "", courseName, activity);
                                            }

                                        } else {
                                            showProDialog(activity, "SceneNoType",
                                                    perfectType,
                                                    String.valueOf(0),
                                                    cusType,
                                                    String.valueOf(classId),//课程id
                                                    courseName,
                                                    "",
                                                    "请完善信息",
                                                    orderId);
                                        }
                                    } else {

                                        //点击完善信息tick
                                        toCheckPerfectInformation(classTypeId,coursePkgId, classId + "", courseName, activity);

                                    }
                                } else {
                                    // No result at all: continue to the next step, then drop the
                                    // continuation so it is not called a second time.
                                    if (CheckUtil.isNotEmpty(callback)) {
                                        callback.toNextStep();
                                    }
                                    callback = null;
                                }
                            }
                        }
                );
            }

            @Override
            public void onError(Throwable e) {
                // A failed request does not stop the purchase. The order-check continuation still
                // runs, and the field keeps its value.
                super.onError(e);
                if (CheckUtil.isNotEmpty(callback)) {
                    callback.toNextStep();
                }
            }
        });


    }



    //点击 去完善信息tip
    private static void toCheckPerfectInformation(long classTypeId,int coursePkgId
            , String courseId, String courseName, BaseActivity activity) {
        // Shows the tip for the package; the protocol check runs only when the tip's listener is
        // clicked.
        DownloadServiceFix.toCheckPerfectInformation(activity,coursePkgId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkProtocol(classTypeId,coursePkgId, courseId, courseName);
            }
        });
    }


    /**
     * Asks the question-bank service whether the user has accepted the protocol for the package,
     * or for the course type when no package is set.
     */
    private static void checkProtocol(long classTypeId,int coursePkgId, String courseId, String courseName) {

        // A plain JsonObject, without the BasicBean fields or the token used by the other requests
        // here.
        JsonObject jsonObject = new JsonObject();

        String targetId;
        String targetType;
        // A positive package id takes priority. For example, coursePkgId 12 sends targetId "12"
        // with PACKAGE, while 0 sends the classTypeId with COURSE.
        if(coursePkgId>0){
            targetId= coursePkgId+"";
            targetType="PACKAGE";
        } else {
            targetId= classTypeId+"";
            targetType="COURSE";

        }
        jsonObject.addProperty("targetId", targetId);
        jsonObject.addProperty("targetType", targetType);
        NetTikuManager.postApiDataNoCache("course/course/protocol/user/rel/checkProtocol", jsonObject)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> res) {
                        GartaroApiResult<Boolean> result = JsonUtil.json2Bean(res.body(), new TypeToken<GartaroApiResult<Boolean>>() {
                        });
                        // On success, false data opens the protocol activity for the target and
                        // true continues through the order-check continuation. A failure flag
                        // shows the server's message and ends the flow.
                        if (result.isSuccess()) {
                            if (!result.getData()) {
                                ModeController.startCourseProtocolActivity(targetId, targetType, courseId, courseName);
                            } else if (CheckUtil.isNotEmpty(callback)) {
                                callback.toNextStep();
                            }
                        } else {
                            YDToastUtil.show(result.getMsg());
                        }

                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // Only defers to the base handler; no continuation runs after an error, so
                        // the flow stops here.
                        super.onHandleError(e);
                    }
                });
    }

    // scene_pay_type 未使用
    public static void detectionBuyPerfect(BaseActivity activity,String scene_pay_type, int buyType , String perfectType, String cusType, String courseId, String protocolId, String orderId, PayorderCheckBean pcb, String msg, String courseName, String comId) {
        // Forwards every argument except scene_pay_type, in the same order.
        detectionPerfectNew(activity,buyType, perfectType,  cusType,  courseId, protocolId, orderId, pcb,  msg, courseName,  comId);
    }




    private static void detectionPerfectNew(BaseActivity activity, int buyType, String perfectType, String cusType, String courseId, String protocolId, String orderId, PayorderCheckBean pcb, String msg, String courseName, String comId) {
        // Integer.parseInt throws on a protocolId that is not empty but also not numeric; an empty
        // one is checked as 0.
        PerfectUserInfoUtils.check2perfectUserInfo(
                CheckUtil.isNotEmpty(protocolId) ? Integer.parseInt(protocolId) :0,
                getIntCusType(cusType),
                new Callback() {
                    @Override
                    public void onResult(Object obj) {
                        PerfectResBean bean = (PerfectResBean) obj;
                        if (CheckUtil.isNotEmpty(bean)) {
                            if (bean.isShowPopup()) {
                                // The dialog's protocol label is the order's protocol title when a
                                // PayorderCheckBean is present, otherwise the course name.
                                String proType = CheckUtil.isNotEmpty(pcb)?pcb.getProtocolTitle():courseName;
                                // Same rule as the order-check flow. For buyType 0 the dialog
                                // appears only for free-course orders (flag 1), and any other flag
                                // goes straight to buying; other buy types always show the dialog.
                                if (buyType == 0) {
                                    int containFreeCourseFlag = bean.getContainFreeCourseFlag() ;
                                    if (containFreeCourseFlag == 1){
                                        // String.valueOf turns a null protocolId into the text
                                        // "null" before it reaches the dialog.
                                        showProDialog(activity,"SceneNoType",
                                                perfectType,
                                                String.valueOf(protocolId),
                                                cusType,
                                                courseId,
                                                courseName,
                                                proType, msg, orderId);
                                    } else {
                                        gotoBuyNext(cusType, buyType, comId, activity, courseId);
                                    }
                                } else {
                                    showProDialog(activity,"SceneNoType",
                                            perfectType,
                                            String.valueOf(protocolId),
                                            cusType,
                                            courseId,
                                            courseName,
                                            proType, msg, orderId);
                                }

                            } else {// 跳到支付页面
                                // Both the no-popup case here and a null result below go straight
                                // on to the purchase step.
                                gotoBuyNext(cusType, buyType, comId, activity, courseId);

                            }
                        } else {//一般出错
                            gotoBuyNext(cusType, buyType, comId, activity, courseId);
                        }
                    }
                }
        );
    }

    /**
     * Only customer type "1" continues. buyType 0 calls buyZero with comId, and any other buyType
     * calls gotoBuy with comId as the user id and courseId as the last argument. The continuation
     * is then cleared. Any other cusType does nothing, and a null cusType throws in equals.
     */
    private static void gotoBuyNext(String cusType, int buyType, String comId, BaseActivity activity, String courseId) {
        if (cusType.equals("1")) {
            if (buyType == 0) {
                if (CheckUtil.isNotEmpty(callback3)) {
                    callback3.buyZero(comId);
                }
            } else {
                if (CheckUtil.isNotEmpty(callback3)) {
                    callback3.gotoBuy(activity,comId, courseId);
                }
            }

            callback3 = null;
        }
    }

    // 客户类型编码 转为 完善信息类型
    private static int getIntCusType(String cusType) {
        // Maps "1" to 2, "2" to 3 and "3" to 4; any other text, including "0", stays 1. A null
        // string throws, because a switch on a String dereferences it.
        int type = 1;
        switch (cusType) {
            case "1":
                type = 2;
                break;
            case "2":
                type = 3;
                break;
            case "3":
                type = 4;
                break;

            default:
                break;
        }
        return type;
    }





    /**
     * Asks the server whether this protocol and order need user information. A true answer shows
     * the dialog in the given scene; false continues through callback2. cb must be non-null, since
     * its protocol id is read first.
     */
    public static void validatePayPerfectUserInfo(BaseActivity activity, String scenePayType, PayorderCheckBean cb, int mOrderId, String classTypeId) {
        long protocolId = cb.getProtocolId();
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        jsonObject.addProperty("protocolId", protocolId);
        // The order id is sent as a number here and turned back into text for the dialog, which
        // parses it again.
        jsonObject.addProperty("orderId", mOrderId);

        NetManager.getApiData("user/validatePerfectUserInfoByProtocol", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
                    @Override
                    protected void onHandleSuccess(Response<String> rsp) {

                        PerfectUserInfoBean bean = JsonUtil.json2Bean(rsp.body(), new TypeToken<PerfectUserInfoBean>() {
                        });
                        if (CheckUtil.isNotEmpty(bean)) {
                            if (CheckUtil.isNotEmpty(bean.getData())) {
                                PerfectUserInfoBean.DataBean data = bean.getData();
                                boolean isPerfect = data.isIsPerfect();
                                if (isPerfect) {    //要弹出提诶是信息
                                    // Uses perfectType "1", cusType "0" and an empty course name.
                                    // The protocol title becomes proType, and the server's
                                    // information text becomes the dialog message.
                                    showProDialog(activity,scenePayType, "1",
                                            String.valueOf(cb.getProtocolId()),
                                            "0",
                                            classTypeId,
                                            "",
                                            cb.getProtocolTitle(),
                                            data.getPerfectInfo(),
                                            String.valueOf(mOrderId));
                                } else {
                                    if (CheckUtil.isNotEmpty(callback2)) {
                                        callback2.toNextStep();
                                    }
                                    // Cleared after continuing, so the same continuation is not
                                    // called a second time.
                                    callback2 = null;
                                }
                            } else {
                                // Missing data shows the server's message and drops callback2,
                                // which ends the flow without continuing.
                                YDToastUtil.show(bean.getMsg());
                                callback2 = null;
                            }
                        } else {
                            // A body that could not be parsed ends the flow the same way, with a
                            // generic message.
                            YDToastUtil.show("网络错误");
                            callback2 = null;;
                        }

                    }
                });
    }



    public static void doExamPerfect(BaseActivity activity, String scenePayType,int mCourseId) {


        // The exam entry point uses a fixed protocol 0 and information type 4, the same type
        // getIntCusType gives for cusType "3".
        PerfectUserInfoUtils.check2perfectUserInfo(0,
                4,
                new Callback() {
                    @Override
                    public void onResult(Object obj) {
                        PerfectResBean bean = (PerfectResBean) obj;
                        // A null result neither continues nor clears callback2.
                        if (CheckUtil.isNotEmpty(bean)) {
                            if (bean.isShowPopup()) {
                                // Uses perfectType "2", customer type "3", course name "考试" and
                                // order id "-1", which the dialog parses to -1.
                                showProDialog(activity,scenePayType, "2",
                                        "",
                                        "3",
                                        String.valueOf(mCourseId),
                                        "考试",
                                        "","请完善信息",
                                        "-1");
                            } else {
                                if (CheckUtil.isNotEmpty(callback2)) {
                                    callback2.toNextStep();
                                }
                                callback2 = null;
                            }
                        }
                    }
                }
        );
    }


    /**
     * Builds a two-button confirm dialog with the given message. The cancel action only dismisses
     * it; the confirm action opens an information screen with every argument passed through, then
     * dismisses.
     */
    public static void showProDialog(BaseActivity activity,String sceneType, String perfectType, String protocolId, String cusType, String courseId, String courseName, String proType, String msg, String orderId) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        if (dialog.isShowing()) return;
        String title = activity.getString(R.string.shenhai_dialog_title);
        String btnLeftText = activity.getString(R.string.shenhai_dialog_left);
        String btnRightText = activity.getString(R.string.shenhai_dialog_right);
        dialog.setText(title, msg);
        dialog.setLeftBtnText(btnLeftText);
        dialog.setRightBtnText(btnRightText);

        dialog.setOnCancelClick(v -> dialog.dismiss());
        dialog.setOnclick(v -> {
            // A null or empty orderId gives 0. Otherwise the text is parsed as an int, e.g. "-1"
            // becomes -1, and non-numeric text throws.
            int orderOrExamId = orderId!=null&&! orderId.equals("")?Integer.parseInt(orderId):0;
            // SceneAgreementType and ScenePayType open PerfectInfoOldActivity. SceneExamType and
            // every other value, including SceneNoType, open PerfectInfoActivity with the same
            // arguments. A null sceneType throws here.
            switch (sceneType) {
                case "SceneAgreementType":// 协议场景
                    PerfectInfoOldActivity.startPerfectInfoActivity(activity,
                            perfectType,
                            protocolId,
                            cusType,
                            courseId,
                            courseName,
                            proType,
                            orderOrExamId);
                    break;
                case "ScenePayType":
                    PerfectInfoOldActivity.startPerfectInfoActivity(activity,
                            perfectType,
                            protocolId,
                            cusType,
                            courseId,
                            courseName,
                            proType,
                            orderOrExamId);

                    break;
                case "SceneExamType":
                    PerfectInfoActivity.startPerfectInfoActivity(activity,
                            perfectType,
                            protocolId,
                            cusType,
                            courseId,
                            courseName,
                            proType,
                            orderOrExamId);
                    break;
                default:
                    PerfectInfoActivity.startPerfectInfoActivity(activity,
                            perfectType,
                            protocolId,
                            cusType,
                            courseId,
                            courseName,
                            proType,
                            orderOrExamId);
            }
            // Dismissed only after the activity launch call returns, on every branch of the
            // switch.
            dialog.dismiss();
        });
        dialog.setTextSize(18, 14, 16, 18);
        dialog.setTextColor(CommonUtil.getSysColor(bokecc.livesdk.R.color.black), CommonUtil.getSysColor(com.gensee.demo.R.color.gray_two), CommonUtil.getSysColor(com.gensee.demo.R.color.gray_two), CommonUtil.getThemeColor());
        dialog.show();
    }
}
