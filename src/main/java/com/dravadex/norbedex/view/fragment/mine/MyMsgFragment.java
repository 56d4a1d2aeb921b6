/*
 * Lists one kind of message for the user, page by page; the type from the arguments goes unchanged
 * into each request. A row's delete button removes the row at once and asks the host MyMsgActivity
 * to delete the message on the server. Any other child click opens MsgDetailActivity with the
 * message as JSON and, for an unread one, asks the host to mark it read. Each return to the tab
 * reloads page 1, so the list follows the server after what the host did.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiListResult;
import com.norbedex.edu.net.response.bean.MsgBean;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.mine.MsgDetailActivity;
import com.dravadex.norbedex.view.activity.mine.MyMsgActivity;
import com.dravadex.norbedex.view.adapter.MyMsgAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：one tab of MyMsgActivity. The type goes to the server as is: 0 every message, 1 the
 * read ones, 2 the unread ones. Opening a message shows it and marks it read; delete removes it.
 * The host refreshes the counts after either.
 */
public class MyMsgFragment extends BaseFragment {

    private static final String KEY_TYPE = "type";

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    private MyMsgAdapter mAdapter;
    /**
     * Read from the arguments in initView; stays 0 when there are none.
     */
    private int type;

    public static MyMsgFragment newInstance(int type) {
        MyMsgFragment fragment = new MyMsgFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_TYPE, type);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my_msg);
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        if (getArguments() != null) {
            type = getArguments().getInt(KEY_TYPE);
        }
        mAdapter = new MyMsgAdapter();
        // Child clicks only: the delete button, or any other child view, which opens the message.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MsgBean.DataBean item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // The host is cast to MyMsgActivity, so this fragment works only inside that activity.
            MyMsgActivity host = (MyMsgActivity) getActivity();
            if (view.getId() == R.id.tv_delete) {
                // The row leaves the list before the server call, so the deletion shows at once.
                mAdapter.remove(position);
                host.deleteMsg(item.getId());
            } else {
                Intent intent = new Intent(context, MsgDetailActivity.class);
                intent.putExtra(MsgDetailActivity.KEY_MYMSG, JsonUtil.bean2Json(item));
                startActivity(intent);
                // Only an unread message, readFlag "0", is reported to the host; the detail screen
                // opens either way.
                if ("0".equals(item.getReadFlag())) {
                    host.readMsg(item.getId());
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> getMessages(true));
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout -> getMessages(false));
    }

    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {
        getMessages(true);
    }

    /**
     * Back from a message (read or deleted there) the tab shows the server's list again.
     */
    @Override
    public void onUserVisible() {
        // Reloads page 1 each time the tab is shown again.
        singleRefresh();
    }

    /**
     * Loads the first page again.
     */
    public void singleRefresh() {
        // mAdapter is set in initView, so a call before the views exist does nothing.
        if (mAdapter != null) {
            getMessages(true);
        }
    }

    private void getMessages(boolean isRefresh) {
        if (isRefresh) {
            // currentDataPage is the next page to ask for: a refresh starts again at 1 and each
            // good reply adds 1.
            currentDataPage = 1;
        }
        JsonObject params = BasicBean.newInstance(context);
        params.addProperty("token", Setting.getInstance().getToken());
        params.addProperty("userId", Setting.getInstance().getUserId());
        params.addProperty("type", type);
        params.addProperty("page", currentDataPage);
        params.addProperty("pageSize", PAGESIZE);
        NetManager.getApiData(UrlList.USER_GETSTUDENT_MESSAGE, params, CacheMode.NO_CACHE)
                .subscribe(new GartaroProgressSubscriber<Response<String>>(this, false) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiListResult<MsgBean.DataBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiListResult<MsgBean.DataBean>>() {
                        });
                        if (result.getFlag() != 0) {
                            noticeError(result.getMsg());
                            return;
                        }
                        // A missing or empty data list counts as an empty page, so a refresh
                        // clears the rows and load-more turns off.
                        List<MsgBean.DataBean> messages = CheckUtil.isEmpty(result.getData()) ? new ArrayList<>() : result.getData();
                        if (isRefresh) {
                            mAdapter.setNewData(messages);
                        } else {
                            mAdapter.addData(messages);
                        }
                        // Advanced only after a good reply, so a failed load-more asks for the
                        // same page again.
                        currentDataPage++;
                        // A short page is the last one.
                        swipeToLoadLayout.setEnableLoadMore(messages.size() >= PAGESIZE);
                    }

                    @Override
                    public void onComplete() {
                        // Both spinners stop when the stream completes, whatever the reply's flag
                        // was.
                        super.onComplete();
                        swipeToLoadLayout.finishRefresh();
                        swipeToLoadLayout.finishLoadMore();
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        swipeToLoadLayout.finishRefresh();
                        swipeToLoadLayout.finishLoadMore();
                    }
                });
    }
}
