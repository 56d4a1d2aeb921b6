/*
 * Supplies, through overrides, what BaseSearchNewActivity asks for; the keyword, page number,
 * adapter and list view are inherited fields. refresh resets to page 1 and passes the keyword to
 * the adapter before searching, while loadMore searches straight away. Both send the same GET and
 * hand the records to setData, with a flag telling a first page from a further one. A tap on a
 * subject in the results comes back through onClickItemSubject.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.TkApiResult;
import com.norbedex.edu.net.response.bean.Tk2ListBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseSearchNewActivity;
import com.dravadex.norbedex.view.activity.presenter.SubjectSearchPresenter;
import com.dravadex.norbedex.view.adapter.Tk2SubjectSearchResultAdapter;
import com.dravadex.norbedex.view.bean.Tk2Bean;
import com.dravadex.norbedex.view.bean.Tk2Subject;

import java.util.List;
import java.util.Map;

/**
 * Searches the question banks by name; each bank shows its subjects, and a subject opens its home
 * after the access check.
 */
public class YdTk2SubjectSearchActivity extends BaseSearchNewActivity implements SubjectSearchPresenter.SubjectInterface {

    /**
     * Search history type of the question bank (course 0, course package 1, training plan 2).
     */
    public static final int SEARCH_TYPE_TIKU = 3;

    public static void toTikuSearch(Context context) {
        Intent intent = new Intent(context, YdTk2SubjectSearchActivity.class);
        intent.putExtra("title", StringUtils.getStringByKey(R.string.tiku));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate. The adapter gets this activity, which implements
        // SubjectInterface.
        mListAdapter = new Tk2SubjectSearchResultAdapter(this);
        mRecyclerView.setAdapter(mListAdapter);
    }

    @Override
    protected int getType() {
        return SEARCH_TYPE_TIKU;
    }

    @Override
    protected DaoSession getmDaoSession() {
        return YunApplation.getYunApplation().getMDaoSession();
    }

    @Override
    protected void refresh() {
        // A refresh always asks for the first page; loadMore sends whatever page mNextRequestPage
        // then holds.
        mNextRequestPage = 1;
        ((Tk2SubjectSearchResultAdapter) mListAdapter).setWord(mKeyWord);
        search(true);
    }

    @Override
    protected void loadMore() {
        search(false);
    }

    private void search(boolean isRefresh) {
        Map<String, String> params = BasicBean.getBaseMap();
        // A null keyword is sent as an empty name.
        params.put("kbName", mKeyWord == null ? "" : mKeyWord);
        params.put("page", String.valueOf(mNextRequestPage));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // Asks for up to 99 subjects inside each bank in the same response; the screen makes no
        // request for further subjects.
        params.put("subjectPageSize", String.valueOf(99));
        NetTikuManager.getApiDataNoCache("question/v1/question/front/categories", params)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        TkApiResult<Tk2ListBean<Tk2Bean>> result = JsonUtil.json2Bean(response.body(), new TypeToken<TkApiResult<Tk2ListBean<Tk2Bean>>>() {});
                        // Any code but 1 shows the server's message and returns before setData,
                        // leaving the list as it was.
                        if (result.getCode() != 1) {
                            YDToastUtil.showStringToast(YunApplation.context, result.getMessage());
                            return;
                        }
                        List<Tk2Bean> records = result.getData().getRecords();
                        setData(isRefresh, records);
                        // Only a first page switches between the content and empty views and shows
                        // the total; a further page goes only to setData.
                        if (isRefresh) {
                            if (CheckUtil.isNotEmpty(records)) {
                                showContentView();
                            } else {
                                showEmptyHintView();
                            }
                            setHint(result.getData().getTotal());
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        // Only a refresh dismisses the progress dialog here.
                        if (isRefresh) {
                            getIProgressDialog().dismiss();
                        }
                    }
                });
    }

    @Override
    public void onClickItemSubject(Tk2Bean tk2Bean, Tk2Subject subject) {
        // Opens the subject detail with the bank's id and the subject's id.
        YdTk2SubjectDetailActivity.start(this, tk2Bean.getId(), subject.getId());
    }
}
