/*
 * Groups the question-bank calls behind a subject's detail page. Each method builds its own
 * network manager through DaggerAppComponent and sends one request. It then parses the string body
 * into a TkApiResult or TkApiListResult. The two static methods need no instance and report
 * through the callback passed to them. getByGroup and generateQuick report to mInterface, while
 * getWeeks and getLastExerciseRecord report to an interface passed as a parameter.
 */
package com.dravadex.norbedex.view.activity.presenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.DaggerAppComponent;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiListResult;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.dialog.ExamDialog;
import com.norbedex.edu.view.typeEnum.RequestType;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.bean.Tk2LastExerciseBean;
import com.dravadex.norbedex.view.bean.Tk2NameBean;
import com.dravadex.norbedex.view.bean.Tk2WeekBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 科目详情 presenter: the subject's access check, the guest-mode config, the practice names, the
 * week statistics, the last exercise and quick practice. Question-bank replies count as success
 * with code 1.
 */
public class SubjectDetailPresenter {

    /**
     * Config type of the guest-mode setting read by checkTkConfig; its value 102 means that
     * guests must log in before practising.
     */
    public static final int CONFIG_TYPE_UNLOGIN = 10;

    /**
     * Receiver for getByGroup and generateQuick. The no-argument constructor leaves it null, and
     * then their successful replies are parsed but go nowhere.
     */
    SubjectDetailInterface mInterface;

    /**
     * Leaves mInterface null; getWeeks and getLastExerciseRecord still report, because they take
     * their interface as a parameter.
     */
    public SubjectDetailPresenter() {
    }

    public SubjectDetailPresenter(SubjectDetailInterface i) {
        mInterface = i;
    }

    /**
     * Lets a page switch between its content and its empty or failed state by request outcome.
     * getWeeks is the one method here that calls it.
     */
    public interface BaseNullViewInterface {
        void updateNullView(RequestType type);
    }

    public interface SubjectDetailInterface extends BaseNullViewInterface {
        void updateWeek(Tk2WeekBean bean);

        /**
         * The practice names by config type: 14 quick, 15 smart, 16 chapter, 17 paper.
         */
        void updateName(Map<Integer, String> names);

        void updateLastExercise(Tk2LastExerciseBean bean);

        void generateQuickSuccess(String exerciseId);
    }

    public interface SubjectAllowUseInterface {
        void showTitle(String categoryName, String subjectName, boolean hasDailyPractice);
    }

    public interface SubjectAllowUseInterfaceByNet {
        void allow(boolean isSuccess);
    }

    /**
     * Receives the guest-mode config value from checkTkConfig. The value is 0 when the reply fails
     * or is not a number.
     */
    public interface SubjectConfigInterface {
        void config(int type);
    }

    /**
     * Opens a subject only when the server allows it: on success the subject's bank name, name
     * and whether it has a daily practice go to showTitle; otherwise the server's reason is shown
     * in a dialog and nothing else happens.
     */
    public static void getSubjectAllow(BaseActivity activity, long categoryId, long subjectId, SubjectAllowUseInterface mInterface) {
        // The category id goes in the parameter map, while the subject id is formatted into the
        // URL path.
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
                        TkApiResult<JsonElement> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<JsonElement>>() {});
                        // Success needs code 1 and a JSON object as data. With code 1 but null or
                        // non-object data, the code falls through to the dialog, just as it does
                        // for any other code.
                        if (result.getCode() == 1 && result.getData() != null && result.getData().isJsonObject()) {
                            JsonObject data = result.getData().getAsJsonObject();
                            if (mInterface != null) {
                                // Missing or JSON-null names become empty strings via text. Daily
                                // practice is true only when dailyPracticeFlag is present and
                                // equals 1; for example, 0 or an absent flag gives false.
                                mInterface.showTitle(text(data, "kbName"), text(data, "subjectName"),
                                        data.has("dailyPracticeFlag") && data.get("dailyPracticeFlag").getAsInt() == 1);
                            }
                        } else {
                            // Default message, used when the server sends an empty one.
                            String msg = "您没有做题权限";
                            if (CheckUtil.isNotEmpty(result.getMessage())) {
                                msg = result.getMessage();
                            }
                            // The dialog has a single button that just dismisses it. showTitle is
                            // not called, so the caller gets no callback on refusal.
                            ExamDialog examDialog = new ExamDialog(activity);
                            examDialog.setContent("" + msg)
                                    .setSingleButton()
                                    .setButtonClick(dialog -> dialog.dismiss())
                                    .show();
                        }
                    }
                });
    }

    /**
     * Reads a member as a string, giving an empty string for a missing key or JSON null, so
     * showTitle never receives null names.
     */
    private static String text(JsonObject data, String key) {
        return data.has(key) && !data.get(key).isJsonNull() ? data.get(key).getAsString() : "";
    }

    /**
     * Reads the guest-mode config and hands its value to the callback; a reply that can't be had
     * counts as 0, so the question bank opens and the server decides on each request.
     */
    public static void checkTkConfig(BaseActivity activity, SubjectConfigInterface mInterface) {
        // The config type is formatted into the path, e.g. question/v1/config/bytype/10.
        String url = String.format("question/v1/config/bytype/%s", CONFIG_TYPE_UNLOGIN);
        DaggerAppComponent.builder()
                .build()
                .getNetTikuManager()
                .getApiDataNoCache(url, BasicBean.getBaseMap())
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        TkApiResult<Tk2NameBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<Tk2NameBean>>() {});
                        // type stays 0 unless code is 1 and the data's configValue parses as an
                        // integer. For example, "102" gives 102, while "abc" is caught and gives
                        // 0.
                        int type = 0;
                        if (result.getCode() == 1 && result.getData() != null) {
                            try {
                                type = Integer.parseInt(result.getData().getConfigValue());
                            } catch (NumberFormatException e) {
                                type = 0;
                            }
                        } else {
                            // A failed reply shows the server's message but still reaches
                            // config(0) below, so the caller gets an answer either way.
                            YDToastUtil.showStringToast(YunApplation.context, result.getMessage());
                        }
                        mInterface.config(type);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        // After the superclass has handled the error, config(0) is sent so the
                        // caller is still answered when no reply arrives.
                        mInterface.config(0);
                    }
                });
    }

    /**
     * 练习名称: the names the school gives its practice types, keyed by config type.
     */
    public void getByGroup() {
        // The group id 0 is fixed in the path, and no activity is passed to the subscriber.
        DaggerAppComponent.builder()
                .build()
                .getNetTikuManager()
                .getApiDataNoCache("question/v1/config/byGroup/0", BasicBean.getBaseMap())
                .subscribe(new GartaroProgressSubscriber<Response<String>>(null, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        TkApiListResult<Tk2NameBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiListResult<Tk2NameBean>>() {});
                        // With no mInterface, or with a code other than 1, nothing happens and no
                        // message is shown.
                        if (result.getCode() == 1 && mInterface != null) {
                            // Entries are keyed by configType, so a repeated type keeps the last
                            // value read. A null data list still delivers an empty map.
                            Map<Integer, String> names = new HashMap<>();
                            if (result.getData() != null) {
                                for (Tk2NameBean bean : result.getData()) {
                                    names.put(bean.getConfigType(), bean.getConfigValue());
                                }
                            }
                            mInterface.updateName(names);
                        }
                    }
                });
    }

    /**
     * 本周统计 of a subject.
     */
    public void getWeeks(long subjectId, SubjectDetailInterface i) {
        // The subject id is formatted into the path. The reply goes to the interface passed in,
        // not to mInterface.
        String url = String.format("question/v1/question/front/subjects/%s/statistics/weeks", subjectId);
        DaggerAppComponent.builder()
                .build()
                .getNetTikuManager()
                .getApiDataNoCache(url, BasicBean.getBaseMap())
                .subscribe(new GartaroProgressSubscriber<Response<String>>(null, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        TkApiResult<Tk2WeekBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<Tk2WeekBean>>() {});
                        if (result.getCode() == 1) {
                            // Data is passed as it is, so a code-1 reply without data hands null
                            // to updateWeek before the page is marked successful.
                            i.updateWeek(result.getData());
                            i.updateNullView(RequestType.REQUESTSUCCESS);
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, result.getMessage());
                            i.updateNullView(RequestType.REQUESTFAIL);
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        // On a transport error, updateWeek is not called; the page is only marked
                        // as failed, with no toast from this method.
                        i.updateNullView(RequestType.REQUESTFAIL);
                    }
                });
    }

    /**
     * 最近一次练习记录 of a subject; no record gives null.
     */
    public void getLastExerciseRecord(long categoryId, long subjectId, SubjectDetailInterface i) {
        // Both ids are formatted into the path, category first, then subject.
        String url = String.format("question/v1/exercise/lastExerciseRecord/%s/%s", categoryId, subjectId);
        DaggerAppComponent.builder()
                .build()
                .getNetTikuManager()
                .getApiDataNoCache(url, BasicBean.getBaseMap())
                .subscribe(new GartaroProgressSubscriber<Response<String>>(null, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        TkApiResult<Tk2LastExerciseBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<Tk2LastExerciseBean>>() {});
                        // Any other code is ignored without a message, so the view keeps what it
                        // showed. A code-1 reply with no record passes null.
                        if (result.getCode() == 1) {
                            i.updateLastExercise(result.getData());
                        }
                    }
                });
    }

    /**
     * 快速刷题: generates a quick practice of the subject; its exercise id goes to
     * generateQuickSuccess.
     */
    public void generateQuick(BaseActivity activity, long categoryId, long subjectId) {
        // Unlike the other calls, this one goes out through postApiDataNoCache, and the activity
        // is given so progress is shown.
        String url = String.format("question/v1/exercise/quick/paper/generate/%s/%s", categoryId, subjectId);
        DaggerAppComponent.builder()
                .build()
                .getNetTikuManager()
                .postApiDataNoCache(url, BasicBean.getBaseMap())
                .subscribe(new GartaroProgressSubscriber<Response<String>>(activity, true) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        TkApiResult<String> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<String>>() {});
                        // The new exercise id is the reply's data string. If code is 1 without
                        // data, generateQuickSuccess receives null.
                        if (result.getCode() == 1) {
                            if (mInterface != null) {
                                mInterface.generateQuickSuccess(result.getData());
                            }
                        } else {
                            YDToastUtil.showStringToast(YunApplation.context, result.getMessage());
                        }
                    }
                });
    }
}
