/*
 * Makes the network calls for daily practice: fetch today's practice, fetch a page of the ranking,
 * and check permission for a subject. Each call starts from BasicBean's base map, adds ids as
 * strings, and builds a new DaggerAppComponent to get its net manager. It then sends an uncached
 * request and parses the body, where code 1 means success. Results go back through callback
 * interfaces that may be null, and the class keeps no per-call state between requests.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.DaggerAppComponent;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiListResult;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.response.bean.BaseTkApi;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.dialog.ExamDialog;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.bean.Tk2RankingDailyBean;
import com.dravadex.norbedex.view.bean.Tk2TodayPracticeBean;

import java.util.List;
import java.util.Map;

/**
 * 每日一练 presenter
 */
public class DailyPractivcePresenter {
    static String YDHXSTRING = "Example Corp";


    /**
     * On code 1 the data goes to the callback if one is given. Otherwise the server message is
     * shown as a toast, and the callback is not told about the failure.
     */
    public void getTodayPractice(long categoryId, long subjectId, final DailyPractivceInterface dailyPractivceInterface) {

        Map<String, String> json = BasicBean.getBaseMap();

        json.put("categoryId", String.valueOf(categoryId));
        json.put("subjectId", String.valueOf(subjectId));

        // A new component is built on every call, so nothing is reused between requests.
        DaggerAppComponent.builder()
                .build()
                .getNetTikuManager()
                .getApiDataNoCache("question/v1/question/front/dalipractice/findTodayPractice", json)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(null, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {

                        TkApiResult<Tk2TodayPracticeBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<Tk2TodayPracticeBean>>() {});
                        if (result.getCode() == 1) {
                            if (dailyPractivceInterface != null) {
                                dailyPractivceInterface.updateTodayPractice(result.getData());
                            }
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, result.getMessage());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);
                    }
                });
    }

    /**
     * Through BaseNullViewInterface, implementers also provide updateNullView, although only
     * getRankData calls it.
     */
    public interface DailyPractivceInterface extends SubjectDetailPresenter.BaseNullViewInterface {
        void updateTodayPractice(Tk2TodayPracticeBean bean);
    }

    public interface DailyPractivceRankInterface extends SubjectDetailPresenter.BaseNullViewInterface {

        void updateTodayPracticeRank(List<Tk2RankingDailyBean> todayRankList);

    }

    /**
     * pageIndex arrives one-based and is sent zero-based, so 1 becomes "0" and 3 becomes "2". The
     * page size is fixed at 16.
     */
    public void getRankData(long categoryId, long subjectId, long dailyPracticeId, int pageIndex, final DailyPractivceRankInterface mInterface) {

        Map<String, String> json = BasicBean.getBaseMap();

        json.put("categoryId", String.valueOf(categoryId));
        json.put("subjectId", String.valueOf(subjectId));
        json.put("dailyPracticeId", String.valueOf(dailyPracticeId));

        json.put("pageIndex", String.valueOf(pageIndex - 1));
        json.put("pageSize", String.valueOf(16));

        DaggerAppComponent.builder()
                .build()
                .getNetTikuManager()
                .getApiDataNoCache("question/v1/question/front/dalipractice/findDPRank", json)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(null, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        TkApiListResult<Tk2RankingDailyBean> listResult = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiListResult<Tk2RankingDailyBean>>() {});
                        // On a non-1 code, the error is shown and the view is switched to the
                        // REQUESTFAIL empty state. onHandleError does the same after super, so
                        // transport errors end in that state too.
                        if (listResult.getCode() == 1) {
                            if (mInterface != null) {
                                mInterface.updateTodayPracticeRank(listResult.getData());
                            }
                        } else {
                            BaseActivity.noticeError(YunApplation.context, listResult.getMessage());
                            if (mInterface != null) {
                                mInterface.updateNullView(RequestType.REQUESTFAIL);
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);
                        if (mInterface != null) {
                            mInterface.updateNullView(RequestType.REQUESTFAIL);
                        }
                    }
                });
    }

    /**
     * The subject id goes into the path, so subjectId 42 gives
     * "question/v1/question/front/subjects/42", and categoryId goes in the parameters. The
     * activity is passed to the subscriber and also hosts the refusal dialog.
     */
    public static void getSubjectAllow(BaseActivity activity, long categoryId, long subjectId, SubjectDetailPresenter.SubjectAllowUseInterfaceByNet mInterface) {
        Map<String, String> json = BasicBean.getBaseMap();
        json.put("categoryId", String.valueOf(categoryId));
        String url = String.format("question/v1/question/front/subjects/%s", subjectId);
        DaggerAppComponent.builder()
                .build()
                .getNetTikuManager()
                .getApiDataNoCache(url, json)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        BaseTkApi result = JsonUtil.json2Bean(response.body(), new TypeToken<BaseTkApi>() {});

                        if (result.getCode() == 1) {
                            if (mInterface != null) {
                                mInterface.allow(true);
                            }
                        } else {
                            // This default text is used when the server sends no message. The
                            // callback gets false before a single-button dialog shows the reason
                            // and closes on tap.
                            String msg = "您没有做题权限";
                            if (CheckUtil.isNotEmpty(result.getMessage())) {
                                msg = result.getMessage();
                            }
                            if (mInterface != null) {
                                mInterface.allow(false);
                            }
                            ExamDialog examDialog = new ExamDialog(activity);
                            examDialog.setContent("" + msg)
                                    .setSingleButton()
                                    .setButtonClick(dialog -> dialog.dismiss())
                                    .show();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);
                    }
                });
    }
}
