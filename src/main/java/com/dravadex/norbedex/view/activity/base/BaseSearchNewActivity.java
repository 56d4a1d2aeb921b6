/*
 * A base search screen that toggles between a results list and a chip-style list of earlier
 * searches stored per type through SqlUtil. Subclasses supply getType, getmDaoSession, refresh and
 * loadMore, and must assign mListAdapter, which this class never sets. onCreate sends typed
 * searches, history taps and swipe gestures into refresh or loadMore. setData then fills
 * mListAdapter, decides whether load-more stays enabled, and stops the swipe animations. mKeyWord
 * and mNextRequestPage are the state shared between those calls.
 */
package com.dravadex.norbedex.view.activity.base;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.SqlUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.database.bean.SearchHistory;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.adapter.HistoryAdapter;
import com.dravadex.norbedex.view.widget.EmptyHintDefaultView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSearchView;

import java.util.List;

public abstract class BaseSearchNewActivity extends BaseActivity {
    /**
     * setData treats any batch smaller than this as the last page. A batch of 12 keeps load-more
     * enabled; a batch of 7 turns it off.
     */
    public static final int PAGE_SIZE = 12;
    /**
     * loadHistoryData keeps only the first 10 rows that SqlUtil returns and deletes any beyond
     * that from the database.
     */
    public static final int MAX_HISTORIES = 10;
    /**
     * Results container; isShowSearchList makes it visible or invisible, always opposite to
     * mHistoryPart.
     */
    @BindView(R.id.recylerview_part)
    public View mRecylerPart;
    @BindView(R.id.swipe_target)
    public RecyclerView mRecyclerView;
    @BindView(R.id.recylerview_history)
    public RecyclerView mRecyclerViewHistory;
    @BindView(R.id.layout_history)
    public LinearLayout mHistoryPart;
    @BindView(R.id.li_empty)
    LinearLayout li_empty;
    @BindView(R.id.ydsearchview)
    YDSearchView ydsearchview;
    @BindView(R.id.my_favorite_empty)
    EmptyHintDefaultView emptyView;
    @BindView(R.id.hint)
    TextView mHint;
    /**
     * Looked up through a different module's R class, so the layout must carry that module's id.
     */
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    public SmartRefreshLayout swipeToLoadLayout;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    public YDCustomNavigationView ydcustomnavigationview;
    /**
     * Nothing in this class assigns it, yet setData dereferences it. A subclass must set it before
     * the first setData call, or that call throws NullPointerException.
     */
    public BaseQuickAdapter mListAdapter;
    /**
     * Starts at 1 and is only ever incremented here, once per setData call, and that includes
     * calls with isReset true.
     */
    public int mNextRequestPage = 1;
    private HistoryAdapter mHistoryAdapter;
    /**
     * Set from the search box or a tapped history entry just before refresh() runs.
     */
    protected String mKeyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_search_new);
        // Must come after setContentView, because every bound field used below is null until this
        // runs.
        ButterKnife.bind(this);

        // 搜索结果列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mCtx));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Lays history entries out in a row starting at the leading edge, so short keywords sit
        // side by side instead of one per line.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mCtx);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerViewHistory.setLayoutManager(flexboxLayoutManager);

        // Created empty and attached before loadHistoryData, which calls setNewData on it and
        // would fail if it were null.
        mHistoryAdapter = new HistoryAdapter(null);
        mRecyclerViewHistory.setAdapter(mHistoryAdapter);

        // 载入搜索历史记录
        loadHistoryData();
        // 历史记录列表
        isShowSearchList(false);
        // A tapped entry becomes the search text and keyword and triggers refresh. Unlike
        // onSearch, it does not insert the keyword into history again.
        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchHistory item = (SearchHistory) adapter.getData().get(position);
                String historyStr = item.getName();
                ydsearchview.setContent(historyStr);
                mKeyWord = historyStr;
                getIProgressDialog().show();
                refresh();
            }
        });

        // Pull-up maps to loadMore and pull-down to refresh. setData later ends whichever of the
        // two animations is running.
        swipeToLoadLayout.setOnLoadMoreListener(refreshLayout ->
                loadMore());
        swipeToLoadLayout.setOnRefreshListener(refreshLayout ->
                refresh());

        // A missing extra gives null, which the hint concatenation below renders as the text
        // "null".
        String title = getIntent().getStringExtra("title");
        ydcustomnavigationview.initTitle(title)
                .initLeftViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关闭前先判断键盘是否可见
                        if (KeyboardUtils.isSoftInputVisible(BaseSearchNewActivity.this)) {
                            hideKeyboard();
                            finish();
                        } else {
                            finish();
                        }
                    }
                });
        isShowSearchList(false);
        ydsearchview.initHintContent("请输入" + title + "名称")
                .changeCancelVis(View.VISIBLE)
                .setImeOptions(EditorInfo.IME_ACTION_SEARCH)
                .setInterface(new YDSearchView.YDSearchViewInterface() {
                    @Override
                    public void onFocus(boolean hasFocus) {

                    }

                    // The search view's clear/cancel action closes the screen, the same as the
                    // back button, instead of only emptying the text.
                    @Override
                    public void onClear() {
                        // 关闭前先判断键盘是否可见
                        if (KeyboardUtils.isSoftInputVisible(BaseSearchNewActivity.this)) {
                            hideKeyboard();
                            finish();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onSearch(String keyWord) {
                        addSearchHistory(keyWord);
                        mKeyWord = keyWord;
                        getIProgressDialog().show();
                        refresh();
                    }

                    @Override
                    public void onAfterTextChanged(String s) {

                    }
                });
    }

    /**
     * Removes every stored entry of this getType() from the database, then empties the chip list
     * without reloading.
     */
    @OnClick(R.id.img_search_clear)
    void clearHistory() {
        SqlUtil.deleteSearchHistory(getmDaoSession(), getType());
        mHistoryAdapter.setNewData(null);
    }

    ////////////////////////////////////////// 历史搜索条目 start ////////////////////////////////////

    public void addSearchHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        SqlUtil.insertSearchHistory(getmDaoSession(), getType(), keyword);
        this.loadHistoryData();
    }


    /**
     * 查数据库加载历史记录,并控制在最多十条
     */
    private void loadHistoryData() {
        // The returned list must not be null. With 13 rows, indices 10 to 12 are deleted from the
        // database and rows 0 to 9 are shown. Both subList calls are views of the list returned by
        // SqlUtil.
        List<SearchHistory> mData = SqlUtil.getSearchHistoryList(getmDaoSession(), getType());

        if (mData.size() > MAX_HISTORIES) {
            List<SearchHistory> temp = mData.subList(MAX_HISTORIES, mData.size());
            SqlUtil.deleteSearchHistory(getmDaoSession(), temp);
            mData = mData.subList(0, MAX_HISTORIES);
        }

        mHistoryAdapter.setNewData(mData);
    }

    /**
     * 搜索历史记录的类型
     */
    protected abstract int getType();

    protected abstract DaoSession getmDaoSession();


    ////////////////////////////////////////// 历史搜索条目 end //////////////////////////////////////

    /**
     * @param isShow true 显示搜索结果, false 显示历史记录
     */
    public void isShowSearchList(boolean isShow) {
        if (isShow) {
            mRecylerPart.setVisibility(View.VISIBLE);
            mHistoryPart.setVisibility(View.INVISIBLE);
        } else {
            mRecylerPart.setVisibility(View.INVISIBLE);
            mHistoryPart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also switches to the results view. For itemCount 5 it shows "5" in the theme color followed
     * by "条相关内容" in gray.
     */
    protected void setHint(int itemCount){
        // 显示"n条相关内容"提示
        isShowSearchList(true);

        SpannableStringBuilder builder = new SpanUtils()
                .append(String.valueOf(itemCount))
                .setForegroundColor(CommonUtil.getThemeColor())
                .append("条相关内容")
                .setForegroundColor(CommonUtil.getSysColor(R.color.gray_three))
                .create();
        mHint.setText(builder);
    }

    /**
     * With isReset true, the adapter's rows are replaced. Otherwise only a non-empty batch is
     * appended. The size check below then decides load-more: a full first page of 12 keeps it on,
     * and an appended empty batch turns it off. Null data counts as size 0.
     */
    public void setData(boolean isReset, List data) {
        mNextRequestPage++;
        // 状态更新部分

        int size = data == null ? 0 : data.size();
        if (isReset) {
            mListAdapter.setNewData(data);
        } else {
            if (size > 0) {


                swipeToLoadLayout.setEnableLoadMore(true);
                mListAdapter.addData(data);

            }

        }
        if (size < PAGE_SIZE) {
            // 不够一页时关闭加载更多
            swipeToLoadLayout.setEnableLoadMore(false);

        } else {
            swipeToLoadLayout.setEnableLoadMore(true);

        }
        if (swipeToLoadLayout != null) {


            // Both calls are made because this method serves both pull-down and pull-up; only the
            // active animation needs stopping.
            swipeToLoadLayout.finishRefresh();
            swipeToLoadLayout.finishLoadMore();

        }
    }

    /**
     * Swaps the result list for the empty-state layout. Both stay laid out because INVISIBLE is
     * used.
     */
    public void showEmptyHintView() {
        li_empty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);

    }

    public void showContentView() {
        li_empty.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * Called after mKeyWord is set by onSearch or a history tap, and by pull-down. For the first
     * two the progress dialog has already been shown.
     */
    protected abstract void refresh();

    /**
     * Called on pull-up, which stays enabled only while the last batch passed to setData held a
     * full PAGE_SIZE rows.
     */
    protected abstract void loadMore();
}
