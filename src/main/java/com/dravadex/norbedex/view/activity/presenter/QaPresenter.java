/*
 * Drives a question-and-answer list screen: it builds request bodies from the stored session
 * settings, fetches question pages and hands the results to the attached view. loadData assembles
 * the query and passes it to searchBbsQa, which tracks the page number and, on success, stores
 * ShowCourseType, isCorP and ansAuth from the response. showBbsQaFilter fetches categories for a
 * filter popup and, unless isCorP is "1", goes on to getLabelStatus and then getTags. The popup's
 * filter callback builds a fresh query and restarts at page 1. Because the filter reads isCorP,
 * ShowCourseType and hasQaClassifiesBean, a list load should finish before the filter opens for
 * those fields to hold response values.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.bean.QaClassifiesBean;
import com.norbedex.edu.net.response.bean.QaListBean;
import com.norbedex.edu.net.response.bean.QaTagBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.component.CircleComponent;
import com.dravadex.norbedex.view.activity.module.BbsCircleModule;
import com.dravadex.norbedex.view.activity.qa.QaReplyActivity;
import com.dravadex.norbedex.view.fragment.home.QaListFragment;
import com.dravadex.norbedex.view.widget.BbsQaFilterPopWin;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class QaPresenter extends BasePresenter implements CircleComponent.Presenter {
    static String YDHXSTRING = "Example Corp";

    /**
     * Page size sent with every NORMAL-mode request; mPage is 1-based and is moved only by
     * searchBbsQa.
     */
    private int mPageSize = 12;
    private int mPage = 1;
    /**
     * Course scope set through setCourseIds; it is sent only when loadData is called with
     * courseFlag 1.
     */
    private long courseId;
    private int itemOneId; //一级id
    private int itemSecondId; //二级id
    /**
     * Last parsed list response, overwritten on each successful searchBbsQa.
     */
    private QaListBean qaListBean;
    private BbsCircleModule circleModel;
    private CircleComponent.View view;
    QaListFragment context;
    /**
     * The three strings below are copied from each list response while a view is attached; isCorP
     * starts as "" so the equals("1") checks never see null before the first load.
     */
    private String ansAuth = "";
    private String ShowCourseType = "";
    private String isCorP = "";
    /**
     * True only when the last category fetch returned a non-empty list; it decides whether the "no
     * filter conditions" toast is shown once tags also turn out to be empty or disabled.
     */
    private boolean hasQaClassifiesBean;
    /**
     * The base presenter receives the fragment's activity, while the network callbacks below use
     * the fragment itself as their progress context.
     */
    public QaPresenter(NetManager mNetManager, DaoSession mDaoSession, QaListFragment context, CircleComponent.View view) {
        super(mNetManager, mDaoSession, context.getActivity());
        this.circleModel = new BbsCircleModule(context);
        this.view = view;
        this.context = context;

    }

    public void setCourseIds(long courseId, int itemOneId, int itemSecondId) {
        this.courseId = courseId;
        this.itemOneId = itemOneId;
        this.itemSecondId = itemSecondId;
    }

    public String getAnsAuth() {
        return ansAuth;
    }

    public void setAnsAuth(String ansAuth) {
        this.ansAuth = ansAuth;
    }

    /**
     * @param type        1=下拉刷新, 2=上拉加载
     * @param courseFlag  1=只要课程贴
     * @param mode        模式 ,tags,keywords
     * @param searchKeyWd 关键字搜索
     */
    public void loadData(final int type, int courseFlag, final int mode, String searchKeyWd) {

        // Starts from BasicBean's default body and adds the session token, then the optional
        // search and course fields, then user and school ids.
        JsonObject jsonObj = BasicBean.newInstance();
        jsonObj.addProperty("token", Setting.getInstance().getToken());
        // An empty or null keyword adds no searchKey, so the server gets an unfiltered query.
        if (CheckUtil.isNotEmpty(searchKeyWd)) {
            jsonObj.addProperty("searchKey", searchKeyWd);
        }
        // Only courseFlag 1 adds the course fields; any other value sends neither courseFlag nor
        // the ids.
        if (1 == courseFlag) {
            jsonObj.addProperty("courseFlag", courseFlag);
            jsonObj.addProperty("courseId", courseId);
            jsonObj.addProperty("itemOneId", itemOneId);
            jsonObj.addProperty("itemSecondId", itemSecondId);
        }
        jsonObj.addProperty("userId", Setting.getInstance().getUserId());
        jsonObj.addProperty("schoolId", Setting.getInstance().getSchoolId());
        searchBbsQa(jsonObj, type, mode);
    }

    /**
     * type 1 resets mPage to 1 and type 2 increments it before the request is sent, so the counter
     * stays advanced whatever the response; any other type reuses the current page. Example:
     * refresh, then two load-mores, gives pages 1, 2, 3.
     */
    public void searchBbsQa(JsonObject jsonObj, final int type, final int mode) {
        if (1 == type) {
            mPage = 1;
        } else if (2 == type) {
            mPage++;
        }
        // Only NORMAL mode sends paging; other modes such as TAGS from the filter send no page or
        // pageSize, though mPage is still updated above.
        if (mode == QaListFragment.NORMAL) {
            jsonObj.addProperty("page", mPage);
            jsonObj.addProperty("pageSize", mPageSize);
        }
        mNetManager.getApiData("qa/loadQuestionList", jsonObj, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(context, true) {
            @Override
            protected void onHandleSuccess(Response<String> t) {
                qaListBean = JsonUtil.json2Bean(t.body(), new TypeToken<QaListBean>() {
                });
                // After recycle() the view is null, so the response is parsed but ShowCourseType,
                // isCorP and ansAuth keep their old values and no update is delivered.
                if (view != null) {
                    setShowCourseType(qaListBean.getShowCourseType());
                    // Null isCorP and empty ansAuth are stored as "" so later string comparisons
                    // need no null checks; ShowCourseType is stored raw and normalised in its
                    // getter.
                    setIsCorP(qaListBean.getIsCorP() == null ? "" : qaListBean.getIsCorP());
                    setAnsAuth(TextUtils.isEmpty(qaListBean.getAnsAuth()) ? "" : qaListBean.getAnsAuth());
                    view.update2loadData(type, qaListBean.getData(), mode);
                }
            }
        });
    }

    /**
     * The popup's listeners are set and it is shown straight away, while the category request
     * completes asynchronously and fills the popup later.
     */
    public void showBbsQaFilter(final int firstIndex, final int secondIndex, final BbsQaFilterPopWin bbsQaFilterPopWin) {
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        mNetManager.getApiData("qa/queryQACategory", jsonObject, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(context, true) {
            @Override
            protected void onHandleSuccess(Response<String> t) {
                QaClassifiesBean qaClassifiesBean = JsonUtil.json2Bean(t.body(), new TypeToken<QaClassifiesBean>() {
                });
                // flag 0 is the success code; any other flag, or success without data, hides both
                // category views.
                if (qaClassifiesBean.getFlag() == 0) {
                    if (qaClassifiesBean.getData() != null) {
                        // getNewList may prepend entries with ids -2 and -1, which queryItems
                        // treats as special filters.
                        List<QaClassifiesBean.DataBean.QcListBean> mData = getNewList(qaClassifiesBean, bbsQaFilterPopWin);
                        bbsQaFilterPopWin.setOneFlowData(mData, firstIndex);
                        hasQaClassifiesBean = true;
                        // An empty category list counts as no categories even though it was passed
                        // to the popup.
                        if (mData.size()<=0){
                            hasQaClassifiesBean = false;
                        }
                    } else {
                        bbsQaFilterPopWin.setQcFlowViewVisibility(false);
                        bbsQaFilterPopWin.setQcViewVisibility(false);
                        hasQaClassifiesBean = false;
                    }
                } else {
                    bbsQaFilterPopWin.setQcFlowViewVisibility(false);
                    bbsQaFilterPopWin.setQcViewVisibility(false);
                    hasQaClassifiesBean = false;
                }
                // When isCorP is "1", tags are never requested and the tag rows are hidden; the
                // toast appears only if categories were also absent.
                if (isCorP.equals("1")) {
                    bbsQaFilterPopWin.setTagViewVisibility(false);
                    bbsQaFilterPopWin.setTagFlowViewVisibility(false);
                    if (!hasQaClassifiesBean) {
                        YDToastUtil.showStringToast(YunApplation.context,"暂无筛选条件");
                    }
                } else {
                    getLabelStatus(bbsQaFilterPopWin, secondIndex);
                }


            }
        });
        // Uses the raw field, so it is "" before any list load and may be null if the last
        // response had no value.
        bbsQaFilterPopWin.setCurrentMode(ShowCourseType);
        bbsQaFilterPopWin.setmResetData(new BbsQaFilterPopWin.ResetListenr() {
            @Override
            public void rest() {
                // Resetting the filter reloads the list through the fragment instead of sending a
                // filtered query.
                context.refreshDataRemoveHead();
            }
        });
        bbsQaFilterPopWin.setFilterClick(new BbsQaFilterPopWin.FilterClick() {
            @Override
            public void queryItems(QaClassifiesBean.DataBean.QcListBean itemOneBean, QaTagBean.DataBean itemSecondBean, int itemOnePosition, int itemSecondPosition) {
                JsonObject jsonObject = BasicBean.newInstance();
                jsonObject.addProperty("token", Setting.getInstance().getToken());
                jsonObject.addProperty("userId", Setting.getInstance().getUserId());
                jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
                if (itemSecondBean != null) {
                    // Tag id -1 means no tag filter; otherwise the tag's itemId, not its id, is
                    // sent as biaoSecItemId.
                    if (-1 != itemSecondBean.getId()) {
                        jsonObject.addProperty("biaoSecItemId", itemSecondBean.getItemId());
                    }
                }
                if (itemOneBean != null) {
                    // Skips the sentinel entries: -1 ("all") adds no category field, -2 is handled
                    // below.
                    if (-1 != itemOneBean.getId() &&
                            -2 != itemOneBean.getId()) {
                        // With isCorP "1" the chosen entry's itemId goes out as itemSecondId;
                        // otherwise its id goes out as classifyId.
                        if (isCorP.equals("1")) {
                            jsonObject.addProperty("itemSecondId", itemOneBean.getItemId());
                        } else {
                            jsonObject.addProperty("classifyId", itemOneBean.getId());
                        }

                    }
                    // The -2 course entry drops any tag filter and sends courseFlag 1. Example:
                    // choosing it with a tag selected sends courseFlag 1 and no biaoSecItemId or
                    // classifyId; no courseId is added here.
                    if (-2 == itemOneBean.getId()) {
                        jsonObject.remove("biaoSecItemId");
                        jsonObject.addProperty("courseFlag", 1);

                    }
                }
                view.update2AddTags(itemOneBean, itemSecondBean, itemOnePosition, itemSecondPosition);
                // type 1 restarts at page 1 and TAGS mode sends no paging fields.
                searchBbsQa(jsonObject, 1, QaListFragment.TAGS);
            }
        });
        bbsQaFilterPopWin.showPop();
    }

    /**
     * Changes the response's own category list in place. The course entry goes in first, then an
     * "all" entry is put in front if more than one entry exists. Example: categories A and B with
     * ShowCourseType "1" become [course, A, B], then [all, course, A, B]; a single category
     * without course type stays alone.
     */
    private List getNewList(QaClassifiesBean qaClassifiesBean, final BbsQaFilterPopWin bbsQaFilterPopWin) {
        List<QaClassifiesBean.DataBean.QcListBean> qcList = qaClassifiesBean.getData().getQcList();
        // With isCorP "1" no course entry is added; only the tag header text changes.
        if (isCorP.equals("1")) {
            bbsQaFilterPopWin.setTagViewText("标签");
        } else {
            // The getter turns null into "" so this comparison cannot throw on a missing value.
            if (getShowCourseType().equals("1")) {
                QaClassifiesBean.DataBean.QcListBean qcListBean = new QaClassifiesBean.DataBean.QcListBean();
                qcListBean.setClassifyName("课程问答");
                qcListBean.setId(-2);
                qcList.add(0, qcListBean);
            }
        }
        if (qcList.size() > 1) {
            QaClassifiesBean.DataBean.QcListBean qcListBean = new QaClassifiesBean.DataBean.QcListBean();
            qcListBean.setClassifyName("全部");
            qcListBean.setId(-1);
            qcList.add(0, qcListBean);
        }
        return qcList;
    }

    /**
     * Reached only after getLabelStatus reports status "1"; the tag list fills the popup's second
     * row with secondIndex preselected.
     */
    private void getTags(final BbsQaFilterPopWin bbsQaFilterPopWin, final int secondIndex) {
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        mNetManager.getApiData("qa/searchBiaoqian", jsonObject, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(context, true) {
            @Override
            protected void onHandleSuccess(Response<String> t) {
                QaTagBean qaTagBean = JsonUtil.json2Bean(t.body(), new TypeToken<QaTagBean>() {
                });
                // A non-zero flag shows nothing and no toast; the toast needs both an empty or
                // missing tag list and no categories.
                if (qaTagBean.getFlag() == 0) {
                    if (qaTagBean.getData() != null) {
                        bbsQaFilterPopWin.setTwoFlowData(qaTagBean.getData(), secondIndex);
                        if (qaTagBean.getData().size()<=0){
                            if (!hasQaClassifiesBean){
                                YDToastUtil.showStringToast(YunApplation.context,"暂无筛选条件");
                            }
                        }
                    }else{
                        if (!hasQaClassifiesBean){
                            YDToastUtil.showStringToast(YunApplation.context,"暂无筛选条件");
                        }

                    }
                }
            }
        });
    }

    @Override
    public void addComment(int type, int questionId, int answerLevel, String replyName) {
        if (context.isLogined()) {
            Intent intent = new Intent(context.context, QaReplyActivity.class);
            intent.putExtra("TYPE", type);
            intent.putExtra("questionId", questionId);
            intent.putExtra("answerLevel", answerLevel);
            intent.putExtra("ReplyName", replyName);
            // Forwards the isCorP value from the last list response so the reply screen gets the
            // same mode.
            intent.putExtra("IsCorP", getIsCorP());
            context.startActivityForResult(intent, type);
        }

    }


    @Override
    public void deleteCircle(final int circleId, final int pos) {
        context.showConfirmDialog("删除问答", "确定要删除该条问答吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jsonObject = BasicBean.newInstance();
                jsonObject.addProperty("token", Setting.getInstance().getToken());
                jsonObject.addProperty("id", circleId);
                mNetManager.postApiDataNoCache("qa/deleteQuestionById", jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(context) {
                    @Override
                    protected void onHandleSuccess(Response<String> t) {
                        if (view != null) {
                            view.update2DeleteCircle(circleId, pos);
                            // Posted after the view removes the item, so other EventBus
                            // subscribers can refresh their course state; it is skipped along with
                            // the view update when the presenter has been recycled.
                            EventBus.getDefault().post(new CourseStateChangeEvent());
                        }

                    }
                });
            }
        });
    }

    @Override
    public void addFavort(int circlePosition) {

    }

    @Override
    public void deleteFavort(final int circlePosition, final String favorId) {
        JsonObject jsonObject = BasicBean.newInstance();
        mNetManager.postApiDataNoCache("", jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(context) {
            @Override
            protected void onHandleSuccess(Response<String> t) {
                if (view != null) {
                    view.update2DeleteFavort(circlePosition, favorId);
                }

            }
        });
    }

    @Override
    public void addTags(int circlePosition) {

    }

    @Override
    public void deleteComment(final int circlePosition, final String commentId) {
        JsonObject jsonObject = BasicBean.newInstance();
        mNetManager.postApiDataNoCache("", jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(context) {
            @Override
            protected void onHandleSuccess(Response<String> t) {
                if (view != null) {
                    view.update2DeleteComment(circlePosition, commentId);
                }

            }
        });
    }

    /**
     * Detaches the view; callbacks that check view then drop their results, but the filter's
     * queryItems callback does not check it.
     */
    public void recycle() {
        view = null;
    }

    public void jumpToQaDetail(int questionId, boolean isShowInput, int itemPosition, String content) {
        // Passes the isCorP value from the last list response along with the question's details.
        ModeController.qa2QaDetailActivity(questionId, isShowInput, itemPosition, getIsCorP(),content);

    }

    /**
     * Reads the raw body with org.json instead of a bean. flag 0 with status "1" leads to getTags;
     * any other status hides the tag view and may toast; a missing status or a non-zero flag does
     * nothing.
     */
    public void getLabelStatus(final BbsQaFilterPopWin bbsQaFilterPopWin, final int secondIndex) {
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        mNetManager.postApiDataNoCache("qa/getLabelStatus", jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(context) {
            @Override
            protected void onHandleSuccess(Response<String> t) {
                try {
                    JSONObject object = new JSONObject(t.body());
                    if (object.getInt("flag") == 0) {
                        if (object.has("status")) {
                            if (!object.getString("status").equals("1")) {
                                if (!hasQaClassifiesBean){
                                    YDToastUtil.showStringToast(YunApplation.context,"暂无筛选条件");
                                }
                                bbsQaFilterPopWin.setTagViewVisibility(false);
                                return;
                            }
                            getTags(bbsQaFilterPopWin,secondIndex);
                        }
                    }
                } catch (JSONException e) {
                    // A body without a numeric "flag" or a string-readable "status" lands here and
                    // is only logged, leaving the popup as it is.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Normalises null to "" for the equals checks in getNewList.
     */
    public String getShowCourseType() {
        return ShowCourseType == null ? "" : ShowCourseType;
    }

    public void setShowCourseType(String showCourseType) {
        ShowCourseType = showCourseType;
    }

    public String getIsCorP() {
        return isCorP;
    }

    public void setIsCorP(String isCorP) {
        this.isCorP = isCorP;
    }
}
