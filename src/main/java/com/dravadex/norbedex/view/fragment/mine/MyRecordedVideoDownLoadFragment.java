/*
 * Lists the user's downloaded replay courses from the local database and lets them be opened or
 * deleted in bulk. fillData loads the rows into the shared datas field and the adapter. A row
 * click either opens that course's cache page or, in edit mode, toggles the row's selection. The
 * select-all box, the per-row toggles and delete() all keep the count in number and the delete
 * button's label in step. After a confirmed delete, the lessons of the selected groups go to the
 * replay download service for removal and the list is reloaded.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartaro.video.live_replay.GartaroReplayDownloadService;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DataConversion;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.view.dialog.ExamDialog;
import com.norbedex.edu.view.typeEnum.EditStatusEnum;
import com.norbedex.edu.ysk.R;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.LessonsBean;
import com.dravadex.norbedex.database.bean.LivePlayBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.mine.MyDownloadActivity;
import com.dravadex.norbedex.view.activity.replayCache.ReplayCacheManageActivity;
import com.dravadex.norbedex.view.adapter.MyReplayDownloadAdapter;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;

import java.util.ArrayList;
import java.util.List;

public class MyRecordedVideoDownLoadFragment extends BaseFragment  {

    static String YDHXSTRING = "Example Company";
    @BindView(R.id.my_course_empty)
    EmptyHintView empty;
    @BindView(com.dravadex.norbedex.R.id.favorite_delete)
    Button favorite_delete;
    @BindView(com.dravadex.norbedex.R.id.favorite_chose_all)
    YDCheckBoxView favorite_chose_all;
    @BindView(com.dravadex.norbedex.R.id.favorite_option_layout)
    LinearLayout favorite_option_layout;

    /**
     * Queried by fillData; newInstance sets it, otherwise fillData takes the application's session
     * on first load.
     */
    DaoSession mDaoSession;
    /**
     * 下载列表
     */
    @BindView(com.dravadex.norbedex.R.id.swipe_target)
    RecyclerView swipe_target;
    public BaseQuickAdapter adapter;
    /**
     * Backs the adapter and carries each row's selection flag. fillData and a confirmed delete
     * each replace the whole list, so read it fresh rather than holding on to an old reference.
     */
    public List<LivePlayBean> datas;
    /**
     * NORMAL makes a row click open the course, and any other status makes it toggle selection; it
     * is changed only through initViewByStatus.
     */
    EditStatusEnum editStatusEnum;
    NetManager mNetManager;
    boolean allSelected = false;
    Context mCtx;
    ExamDialog mExamDialog;
    /**
     * Count of currently selected rows, shown in the delete button's label.
     */
    int number;
    /**
     * The session is held in a plain field, not in the arguments bundle, so only instances built
     * here carry it. fillData reads it to query the download list, and falls back to the
     * application-wide session when the fragment was recreated without it.
     */
    public static MyRecordedVideoDownLoadFragment newInstance(DaoSession mDaoSession, Activity context, int pos) {
        MyRecordedVideoDownLoadFragment fragment = new MyRecordedVideoDownLoadFragment();
        fragment.mDaoSession = mDaoSession;
        return fragment;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(com.dravadex.norbedex.R.layout.fragment_my_down_load);
        ButterKnife.bind(this, mContentView);
        mCtx = getActivity();
        // The adapter is built with the host cast to MyDownloadActivity, so this fragment works
        // only inside that activity; the later casts of mCtx rely on the same thing.
        adapter = new MyReplayDownloadAdapter((MyDownloadActivity)context);
        swipe_target.setAdapter(adapter);
        swipe_target.setLayoutManager(new LinearLayoutManager(mCtx));
        swipe_target.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the fragment's datas rather than the adapter's data, so both must be the
                // same list for position to point at the right row.
                List<LivePlayBean> data = MyRecordedVideoDownLoadFragment.this.datas;
                LivePlayBean livePlayBean = data.get(position);
                if(editStatusEnum == EditStatusEnum.NORMAL){
                    toNextPage(livePlayBean);
                }else{
                    // In edit mode a tap flips that row's flag, then getSelectNumber recounts to
                    // update the button and the select-all box.
                    livePlayBean.setGroupSelected(!livePlayBean.isGroupSelected());
                    data.set(position,livePlayBean);
                    adapter.notifyDataSetChanged();
                    getSelectNumber();
                }
            }
        });
        // Starting in NORMAL hides the option bar before the first load; choseAll then attaches
        // the select-all listener.
        initViewByStatus(EditStatusEnum.NORMAL);
        choseAll();
    }
    @Override
    protected void setListener() {

    }
    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {
        // Loads only while the user-visible hint is set.
        if (getUserVisibleHint()) {
            fillData();
        }
    }
    @Override
    public void onUserVisible() {
        // Mirrors the empty view onto the host's title-bar action: hidden when nothing is listed,
        // shown otherwise.
        if(empty.getVisibility() == View.VISIBLE){
            ((MyDownloadActivity)mCtx).showOrHideTitleBarRight(View.GONE);
        }else {
            ((MyDownloadActivity)mCtx).showOrHideTitleBarRight(View.VISIBLE);
        }
    }
    @Override
    public void onResume() {
        initViewByStatus(EditStatusEnum.NORMAL);//每次返回都将状态置默认
        // The reset above clears any selection left from before, and the reload then replaces
        // datas with fresh rows.
        if (getUserVisibleHint()) {
            fillData();
        }
        super.onResume();
    }
    @Override
    public void onUserInvisible() {
    }

    private void choseAll() {
        number = 0;
        favorite_chose_all.setOnCheckedChangeListener(new YDCheckBoxView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Checking sets every row's flag and sets number to the list size, so 4 rows give
                // the label 删除(4). Unchecking clears all flags and sets number to 0, which
                // disables the button.
                if (isChecked) {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setGroupSelected(true);//将数据的是否选择的字段值都改为true
                    }
                    number = datas.size();
                } else {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setGroupSelected(false);
                    }
                    number = 0;
                }
                adapter.setNewData(datas);
                if (number == 0) {
                    favorite_delete.setEnabled(false);
                    favorite_delete.setTextColor(getResources().getColor(com.dravadex.norbedex.R.color.news_grey));
                    favorite_delete.setText("删除");
                } else {
                    favorite_delete.setEnabled(true);
                    favorite_delete.setTextColor(CommonUtil.getThemeColor());
                    favorite_delete.setText("删除" + "("+number+")");
                }
                initAllSelectView(!allSelected);
            }
        });
    }

    private void initAllSelectView(boolean status) {
        allSelected = status;
    }

    @OnClick(value = {com.dravadex.norbedex.R.id.favorite_delete})
    void delete() {
        // With no row flagged, the user gets a toast and no dialog is shown.
        if (!hasSelected()) {
            YDToastUtil.showMessage(mCtx, "请选择要删除的内容", 1);
            return;
        }
        this.mExamDialog = new ExamDialog(mCtx).setGreenTitle("删除所选内容").setContent("确定删除所选内容吗？").setLeftWithColor("取消", CommonUtil.getThemeColor()).setLeftClick(new ExamDialog.LeftClick() {
            @Override
            public void clickLeft(ExamDialog dialog) {
                dialog.dismiss();
            }
        }).setRightWithColor("确定", CommonUtil.getThemeColor()).setRightClick(new ExamDialog.RightClick() {
            @Override
            public void clickRight(ExamDialog dialog) {
                dialog.dismiss();
                // Collects the rows to delete; it stays empty when datas is empty, and deleteData
                // then does nothing.
                List<LivePlayBean> selectPr = new ArrayList<>();
                //保留未选中的条目，收集选中的条目
                if (CheckUtil.isNotEmpty(datas)) {
                    List<LivePlayBean> unSelectpr = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        if (!datas.get(i).isGroupSelected()) {
                            unSelectpr.add(datas.get(i));
                        } else {
                            selectPr.add(datas.get(i));
                        }
                    }
                    // The kept rows are shown at once, before the service removes files and
                    // fillData reloads from the database.
                    datas = unSelectpr;
                    adapter.setNewData(datas);
                }
                deleteData(selectPr);
                // Leaves edit mode and clears the counter and the select-all box, so the next edit
                // starts with nothing selected.
                initViewByStatus(EditStatusEnum.NORMAL);
                //删除结束全选置为false
                number = 0;
                favorite_chose_all.setChecked(false);
            }
        });
        this.mExamDialog.show();
    }

    private boolean hasSelected() {
        for (LivePlayBean pr : datas) {
            if (pr.isGroupSelected()) return true;
        }
        return false;
    }

    /**
     * Passes each selected group's lessons, converted by DataConversion, to the download service
     * for removal, then reloads the list from the database; an empty selection skips both steps.
     */
    private void deleteData(List<LivePlayBean> selectPr) {
        if (CheckUtil.isNotEmpty(selectPr)) {
            for (LivePlayBean mediaResourceListEntity:selectPr) {
                List<LessonsBean> lessons = mediaResourceListEntity.getLessons();
                GartaroReplayDownloadService.getInstance().deleteDownLoadVideoList(DataConversion.List2Bean2(lessons));
            }
            fillData();
        }
    }

    public EditStatusEnum getEditStatusEnum() {
        return editStatusEnum;
    }

    private void fillData() {
        // The query runs synchronously on this thread, so the dialog is shown and dismissed within
        // this one call.
        getIProgressDialog().show();
        if (CheckUtil.isEmpty(mDaoSession)) {
            mDaoSession = YunApplation.getYunApplation().getMDaoSession();
        }
        // Rows are limited to the current user id and company id held in Setting.
        datas = SqlUtil.getReplayCourseDownLoadList(mDaoSession, Setting.getInstance().getUserId(), Setting.getInstance().getCompanyId());
        adapter.setNewData(datas);
        initViewByData();
        // The title-bar action is shown only when at least one row was loaded.
        if(CheckUtil.isNotEmpty(adapter) && adapter.getData().size() > 0){
            ((MyDownloadActivity)mCtx).showOrHideTitleBarRight(View.VISIBLE);
        }else {
            ((MyDownloadActivity)mCtx).showOrHideTitleBarRight(View.GONE);
        }
        getIProgressDialog().dismiss();
    }

    /**
     * Recounts the flagged rows, updates the delete button, then syncs the select-all box. For
     * example, with 5 rows, flagging all 5 checks the box; unflagging one leaves number at 4,
     * which differs from 5, so the box is unchecked.
     */
    private void getSelectNumber() {
        number = 0;
        if (CheckUtil.isNotEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isGroupSelected()) number++;
            }
            if (number == 0) {
                favorite_delete.setEnabled(false);
                favorite_delete.setTextColor(getResources().getColor(com.dravadex.norbedex.R.color.news_grey));
                favorite_delete.setText("删除");
            } else {
                favorite_delete.setEnabled(true);
                favorite_delete.setTextColor(CommonUtil.getThemeColor());
                favorite_delete.setText("删除" + "("+number+")");
            }
        }
        //当手动选择不是全部选择，而总数等于选择数  选中全选，当手动取消一个时去掉全选选中
        if(favorite_chose_all.isChecked()){
            if(number == 0 || number != adapter.getData().size()){
                favorite_chose_all.setChecked(false);
            }
        }
        if(number != 0  && !favorite_chose_all.isChecked() && number == adapter.getData().size()){
            favorite_chose_all.setChecked(true);
        }
    }


    /**
     * Opens the cache page for the course of the group's first lesson. The course id goes through
     * Long.parseLong, so a non-numeric or null id throws NumberFormatException, and a group with
     * no lessons throws IndexOutOfBoundsException.
     */
    private void toNextPage(LivePlayBean data) {
        Intent intent = new Intent(mCtx, ReplayCacheManageActivity.class);
        intent.putExtra("COURSE_ID", Long.parseLong(data.getLessons().get(0).getCourseId()));
        intent.putExtra("courseOrderId", data.getLessons().get(0).getOrderID());
        startActivity(intent);
    }

    /**
     * NORMAL hides the option bar, clears every row's flag and resets the delete button and the
     * select-all box; EDITED only shows the option bar. Both then refresh the list and the empty
     * view.
     */
    public void initViewByStatus(EditStatusEnum mEditStatusEnum) {
        this.editStatusEnum = mEditStatusEnum;
        switch (editStatusEnum) {
            case NORMAL:
                favorite_option_layout.setVisibility(View.GONE);
                if (CheckUtil.isNotEmpty(datas)) {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setGroupSelected(false);
                    }
                }
                favorite_delete.setEnabled(false);
                favorite_delete.setTextColor(getResources().getColor(com.dravadex.norbedex.R.color.news_grey));
                favorite_delete.setText("删除");
                favorite_chose_all.setChecked(false);
                adapter.setNewData(datas);
                break;
            case EDITED:
                favorite_option_layout.setVisibility(View.VISIBLE);
                initAllSelectView(true);
                break;
        }
        initViewByData();
    }

    /**
     * Returns the opposite mode without applying it; the result has to be passed to
     * initViewByStatus to take effect.
     */
    private EditStatusEnum changeEditStatus() {
        if (editStatusEnum == EditStatusEnum.NORMAL) {
            return EditStatusEnum.EDITED;
        } else {
            return EditStatusEnum.NORMAL;
        }
    }

    private void initViewByData() {
        // 根据数据判断是否显示空图
        if (CheckUtil.isNotEmpty(adapter)) {
            adapter.notifyDataSetChanged();
            // When there are rows, the list is shown, and the host's cache-manager hint is turned
            // on if the host is MyDownloadActivity. When there are none, the list is hidden and
            // the empty hint appears.
            if (adapter.getItemCount() > 0) {
                swipe_target.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                if(mCtx !=null && mCtx instanceof MyDownloadActivity){
                    ((MyDownloadActivity)mCtx).showOrHideCacheManagerHint(View.VISIBLE);
                }
            } else {
                swipe_target.setVisibility(View.GONE);
                showEmptyHintView();
            }
        }
    }

    /**
     * Rebuilds the empty hint's text and image each time before making it visible.
     */
    private void showEmptyHintView() {
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        simplifySpanBuild.append(new SpecialTextUnit("暂无缓存内容"));
        empty.setHintContent(simplifySpanBuild.build());
        empty.setImageBg(com.dravadex.norbedex.R.mipmap.download_new_bg);
        empty.setVisibility(View.VISIBLE);
    }


}
