/*
 * Binds question entries, each carrying the user's answers, into adapter_myqa_item rows. The first
 * answer is shown inline with a theme-colored label. Any further answers go into a nested list run
 * by MyInitAnswerAdapter. A throttled tap on a row calls jumpToQaDetail, which hands off to
 * getQuestStatus. That method asks the server for the question's status and opens the detail
 * screen only when the reply's isValiad flag is false. The hosting Activity is kept for layout
 * managers, nested adapters and request parameters.
 */
package com.dravadex.norbedex.view.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.bean.MyAnswerBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.bean.QuestStatusBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyAnswerAdapter extends BaseQuickAdapter<MyAnswerBean.DataBean, BaseViewHolder> {


    private NetManager netManager;
    Activity context;

    public MyAnswerAdapter(Activity context, List<MyAnswerBean.DataBean> list, NetManager netManager){
        super(R.layout.adapter_myqa_item,list);
        this.context = context;
        this.netManager = netManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAnswerBean.DataBean bean) {

        helper.setGone(R.id.ll_center, true);
        List<MyAnswerBean.DataBean.OneAnswersBean> oneAnswers = bean.getOneAnswers();

        SimplifySpanBuild build = new SimplifySpanBuild();
        // Only the first answer is rendered here, as the theme-colored "[我的回答] " label followed by
        // its text, with that answer's getTimes value in tv_admire.
        if (oneAnswers.size() > 0) {
            String answerDesc = oneAnswers.get(0).getAnswerDesc();
            build.append(new SpecialTextUnit("[我的回答] ", CommonUtil.getThemeColor()))
                    .append(new SpecialTextUnit(answerDesc, CommonUtil.getColor(R.color.course_list_title)))
                    .build();
            helper.setText(R.id.tv_my_answer, build.build());
            helper.setText(R.id.tv_admire, oneAnswers.get(0).getTimes());
        }

        // The list is copied before removing index 0, so the bean's own answer list keeps all its
        // answers. With one answer or none, rv_list's adapter is cleared.
        if (oneAnswers.size() > 1) {
            // 内部显示除去第一个元素
            List<MyAnswerBean.DataBean.OneAnswersBean> innerAnswers = new ArrayList<>(oneAnswers);
            innerAnswers.remove(0);
            RecyclerView rvList = helper.getView(R.id.rv_list);
            // The layout manager and nested adapter are set on every bind, because a recycled row
            // may now belong to another question with a different answer list.
            rvList.setLayoutManager(new LinearLayoutManager(context));
            rvList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            MyInitAnswerAdapter mInitAnswerAdapter = new MyInitAnswerAdapter(context, innerAnswers, bean);
            rvList.setAdapter(mInitAnswerAdapter);
        } else {
            RecyclerView rvList = helper.getView(R.id.rv_list);
            rvList.setAdapter(null);
        }



        helper.setText(R.id.tv_headline, bean.getQuestionTitle());

        // With this library's setGone, true shows the view and false hides it, so each badge
        // appears only when its flag is exactly 1.
        helper.setGone(R.id.tv_top, bean.getTopFlag() == 1);
        helper.setGone(R.id.tv_essence, bean.getEssenceFlag() == 1);

        // Each bind subscribes to clicks on the whole row; throttleFirst lets the first tap
        // through and drops further taps for 500 ms, so a quick double tap sends one status
        // request.
        RxView.clicks(helper.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        int position = helper.getLayoutPosition();

                        // True when the question's userId equals the logged-in user's id from
                        // Setting.
                        boolean isMyQuest = bean.getUserId() == Setting.getInstance().getUserId() ? true : false;
                        // Course questions (courseFlag 1) open the detail as type 2 and all others
                        // as type 3; both pass the fixed thirdId "-1000".
                        if (bean.getCourseFlag() == 1) {
                            jumpToQaDetail(2, isMyQuest, bean.getQuestionId(), position, "-1000");
                        } else {
                            jumpToQaDetail(3, isMyQuest, bean.getQuestionId(), position, "-1000");
                        }
                    }
                });

        // 隐藏评论数量
        helper.setGone(R.id.tv_comment, false);
        // tv_comment is hidden by the call above, yet it still receives the answer count as its
        // text.
        helper.setText(R.id.tv_comment, String.valueOf(bean.getAnswerCount()));
    }

    /**
     * Forwards unchanged to getQuestStatus, so navigation always waits for the status check.
     */
    public void jumpToQaDetail(int type ,boolean isMyQuest, int questionId, int postion, String thirdId) {
        getQuestStatus(type, isMyQuest, questionId, postion, thirdId);
    }

    static String YDHXSTRING = "Example Academy Inc.";
    //获取问题状态
    private void getQuestStatus(final int type, final boolean isMyQuest, final int questionId, final int postion, final String thirdId){
        // The request body is BasicBean's base parameters for this Activity, plus the question id
        // under "id".
        JsonObject params = BasicBean.newInstance(context);
        params.addProperty("id", questionId);
        NetManager.getApiData("qa/queryQuestStatus",params)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        // If the parsed bean is empty per CheckUtil, nothing happens. When
                        // isValiad is true, the user gets a toast and stays on this list.
                        // Otherwise the detail screen opens with the values captured at click
                        // time.
                        QuestStatusBean questStatusBean = JsonUtil.json2Bean(response.body(), new TypeToken<QuestStatusBean>(){});
                        if(CheckUtil.isNotEmpty(questStatusBean)){
                            if(questStatusBean.isValiad()){//失效
                                YDToastUtil.show("该问答已变更状态");
                            }else{//未失效
                                ModeController.qa2QaDetailActivity(type, isMyQuest, questionId, thirdId,"");
                            }
                        }
                    }
                });
    }
}
