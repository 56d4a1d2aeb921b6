/*
 * Shows the user's questions and answers as two tabs whose titles carry a count for each.
 * initViewsAndData sets the navigation title, builds both tabs with titles formatted from
 * questionCount and ansCount, and then asks the server for the real totals. At that point both
 * counts are still 0 unless they were set earlier. The success callback stores the totals through
 * the setters and rewrites tab titles 0 and 1, so the tab order built in initTab must match those
 * indices. The two injected fields are filled in createComponent through the application's
 * component.
 */
package com.dravadex.norbedex.view.activity.mine;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.R;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.fragment.mine.MyAnswerFragment;
import com.dravadex.norbedex.view.fragment.mine.MyQuestionFragment;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe 我的问答
 */
public class MyQaActivity extends BaseActivity {

    static String YDHXSTRING = "示例企业集团";

    @BindView(R.id.ydslidingtabcontainerview)
    YDSlidingTabContainerView ydslidingtabcontainerview;

    @BindView(R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    /**
     * Index 0 holds the question fragment and index 1 the answer fragment, and queryMyQaCount
     * updates titles by these positions.
     */
    ArrayList<Fragment> tabFragments=new ArrayList<>();
    @Inject
    public NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    private int questionCount = 0;
    private int ansCount = 0;

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setAnsCount(int ansCount) {
        this.ansCount = ansCount;
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initTab(){
        Fragment questionFragment= new MyQuestionFragment();
        ((MyQuestionFragment)questionFragment).setActivity(this);
        tabFragments.add(questionFragment);
        Fragment ansFragment= new MyAnswerFragment();
        ((MyAnswerFragment)ansFragment).setActivity(this);
        tabFragments.add(ansFragment);

        // Each title comes from a format string resource with the current count as its argument,
        // so on first display it normally shows 0.
        String[] titles = {getString(com.dravadex.norbedex.R.string.my_question, questionCount),
                getString(com.dravadex.norbedex.R.string.my_answer, ansCount)};

        ydslidingtabcontainerview.initData(getSupportFragmentManager(),titles,tabFragments);
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        ydcustomnavigationview.initTitle(StringUtils.getStringByKey(com.dravadex.norbedex.R.string.my_qa));
        // The tabs must exist before the request is made, because the success callback calls
        // setTitle on positions 0 and 1.
        initTab();
        queryMyQaCount();
    }

    /**
     * 获取我的提问和回答总数
     */
    public void queryMyQaCount() {
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", Setting.getInstance().getToken());
        params.addProperty("userId", Setting.getInstance().getUserId());
        // The request goes through the static NetManager.getApiData with NO_CACHE, so the totals
        // come from the network rather than from a cached reply.
        NetManager.getApiData("qa/queryMyQuestionAnswerCount", params, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only a flag of 0 updates the counts; any other value leaves the
                            // titles as they are. For a body
                            // {"flag":0,"data":{"totalMyQuestion":3,"totalMyAnswer":5}}, the
                            // question tab is titled with 3 and the answer tab with 5.
                            int netState = jsonObject.getInt("flag");
                            if (netState == 0) {
                                // getJSONObject throws JSONException when data is missing or is
                                // not an object, and getInt does the same for a missing total;
                                // both cases end in the catch below.
                                JSONObject botData = jsonObject.getJSONObject("data");
                                if (botData != null) {
                                    setQuestionCount(botData.getInt("totalMyQuestion"));
                                    setAnsCount(botData.getInt("totalMyAnswer"));
                                    ydslidingtabcontainerview.setTitle(getString(com.dravadex.norbedex.R.string.my_question, questionCount),0);
                                    ydslidingtabcontainerview.setTitle(getString(com.dravadex.norbedex.R.string.my_answer, ansCount),1);;
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged, so the tabs keep their earlier
                            // titles.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain both views bound by id, or view binding fails.
        return com.dravadex.norbedex.R.layout.activity_my_qa;
    }
}
