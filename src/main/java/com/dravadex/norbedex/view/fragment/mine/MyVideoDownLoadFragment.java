/*
 * Lists the signed-in user's downloaded courses from the local database and lets the user select
 * entries and delete their downloaded videos. An EditStatusEnum value switches taps between two
 * behaviours: in NORMAL a tap opens the course's cache page, and otherwise it toggles selection.
 * The select-all box, single-item toggles and the delete button all work on the shared datas list
 * and the selected count in number. fillData reloads the list on first visibility, on resume while
 * visible, and after a deletion. initViewByData then swaps between the list and an empty hint, and
 * the hosting MyDownloadActivity is told whether to show its title bar action.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartaro.video.videoplay.GartaroDownloadService;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.util.VideoDataConversion;
import com.norbedex.edu.view.dialog.ExamDialog;
import com.norbedex.edu.view.typeEnum.EditStatusEnum;
import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.mine.MyDownloadActivity;
import com.dravadex.norbedex.view.activity.newCache.CacheManageActivity2;
import com.dravadex.norbedex.view.adapter.MyDownloadAdapter;
import com.dravadex.norbedex.view.bean.CourseDownloadBean;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDCheckBoxView;

import java.util.ArrayList;
import java.util.List;

public class MyVideoDownLoadFragment extends BaseFragment {

    static String YDHXSTRING = "示例公司";

    @BindView(R.id.my_course_empty)
    EmptyHintView empty;
    @BindView(com.dravadex.norbedex.R.id.swipe_target)
    RecyclerView  swipe_target;

    @BindView(com.dravadex.norbedex.R.id.favorite_delete)
    Button  favorite_delete;
    @BindView(com.dravadex.norbedex.R.id.favorite_chose_all)
    YDCheckBoxView favorite_chose_all;
    @BindView(com.dravadex.norbedex.R.id.favorite_option_layout)
    LinearLayout    favorite_option_layout;

    /**
     * Backing list for the adapter, and each element carries its own selected flag. fillData and
     * the delete confirmation replace it wholesale, and until fillData first runs it is null.
     */
    public List<CourseDownloadBean>  datas;
    public BaseQuickAdapter adapter;
    /**
     * Filled by newInstance; if still empty when fillData runs, the application's session is used
     * instead.
     */
    DaoSession         mDaoSession;
    /**
     * Set true on entering EDITED and inverted on every change of the select-all box.
     */
    boolean allSelected = false;
    /**
     * Count of selected entries, shown in the delete button label, e.g. 3 selected gives "删除(3)".
     */
    int     number;
    EditStatusEnum editStatusEnum;

    ExamDialog mExamDialog;

    /**
     * The session is assigned directly to the field rather than passed through an arguments
     * Bundle, so only this instance holds it.
     */
    public static MyVideoDownLoadFragment newInstance(DaoSession mDaoSession) {
        MyVideoDownLoadFragment fragment = new MyVideoDownLoadFragment();
        fragment.mDaoSession = mDaoSession;
        return fragment;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(com.dravadex.norbedex.R.layout.fragment_my_down_load);
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        // The host must be a MyDownloadActivity; any other activity makes this cast throw.
        adapter = new MyDownloadAdapter((MyDownloadActivity) context);
        swipe_target.setAdapter(adapter);
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        //取消滑到末尾 waveView
        swipe_target.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas, which matches the adapter's rows because every
                // setNewData call in this class passes datas itself.
                CourseDownloadBean data = datas.get(position);
                if (editStatusEnum == EditStatusEnum.NORMAL) {
                    toNextPage(data);
                } else {
                    // Flips the tapped entry's selection, then getSelectNumber recounts and keeps
                    // the delete button and select-all box in step.
                    data.setSelected(!data.isSelected());
                    datas.set(position, data);
                    adapter.notifyDataSetChanged();
                    getSelectNumber();
                }
            }
        });
        // Starts in NORMAL with the delete button disabled; this runs before choseAll registers
        // the select-all listener.
        initViewByStatus(EditStatusEnum.NORMAL);
        choseAll();
    }

    @Override
    public void onUserVisible() {
        // The title bar action is shown only when the list has rows, judged here by whether the
        // empty hint is visible.
        if (empty.getVisibility() == View.VISIBLE) {
            ((MyDownloadActivity) context).showOrHideTitleBarRight(View.GONE);
        } else {
            ((MyDownloadActivity) context).showOrHideTitleBarRight(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Reloads only while this page is the visible one, but always drops back to NORMAL,
        // clearing any selection.
        if (getUserVisibleHint()) {
            fillData();
        }
        initViewByStatus(EditStatusEnum.NORMAL);
        super.onResume();
    }

    private void choseAll() {
        number = 0;
        // Checking marks every entry selected and sets number to the list size; unchecking clears
        // every flag and sets number to 0.
        favorite_chose_all.setOnCheckedChangeListener(new YDCheckBoxView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isCheck) {
                if (isCheck) {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setSelected(true);
                    }
                    number = datas.size();
                } else {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setSelected(false);
                    }
                    number = 0;
                }
                adapter.setNewData(datas);
                // With nothing selected the button is greyed and disabled; otherwise it shows the
                // count in theme colour.
                if (number == 0) {
                    favorite_delete.setEnabled(false);
                    favorite_delete.setTextColor(getResources().getColor(com.dravadex.norbedex.R.color.news_grey));
                    favorite_delete.setText("删除");
                } else {
                    favorite_delete.setEnabled(true);
                    favorite_delete.setTextColor(CommonUtil.getThemeColor());
                    favorite_delete.setText("删除(" + number + ")");
                }
                initAllSelectView(!allSelected);
            }
        });

    }

    private void initAllSelectView(boolean isAllSelect) {
        allSelected = isAllSelect;
    }




    @OnClick({com.dravadex.norbedex.R.id.favorite_delete})
    void delete() {
        // Stops with a toast when no entry is selected, so the confirm dialog only opens with
        // something to delete.
        if (!hasSelected()) {
            YDToastUtil.showMessage(context, "请选择要删除的内容", Toast.LENGTH_LONG);
            return;
        }
        mExamDialog = new ExamDialog(context)
                .setGreenTitle("删除所选内容")
                .setContent("确定删除所选内容吗？")
                .setLeftWithColor("取消", CommonUtil.getThemeColor())
                .setLeftClick(new ExamDialog.LeftClick() {
                    @Override
                    public void clickLeft(ExamDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightWithColor("确定", CommonUtil.getThemeColor())
                .setRightClick(new ExamDialog.RightClick() {
                    @Override
                    public void clickRight(ExamDialog dialog) {
                        dialog.dismiss();
                        // Splits datas in one pass: selected entries go to finish for deletion,
                        // unselected ones become the new datas.
                        List<CourseDownloadBean>  finish   = new ArrayList<>();
                        if (CheckUtil.isNotEmpty(datas)) {
                            List<CourseDownloadBean> allData = new ArrayList<>();
                            for (int i = 0; i < datas.size(); i++) {
                                if (!datas.get(i).isSelected()) {
                                    allData.add(datas.get(i));
                                }else {
                                    finish.add(datas.get(i));
                                }
                            }
                            datas = allData;
                            adapter.setNewData(datas);
                        }

                        // Deletes the downloads of the removed entries; deleteData then reloads
                        // from the database, so the final list comes from storage, not from
                        // allData.
                        deleteData(finish);

                        initViewByStatus(EditStatusEnum.NORMAL);
                        number = 0;
                        // Resets the count and the select-all box after leaving edit mode.
                        favorite_chose_all.setChecked(false);
                    }
                });
        mExamDialog.show();
    }

    private boolean hasSelected() {
        for (CourseDownloadBean data : datas) {
            if (data.isSelected()) return true;
        }
        return false;
    }

    private void deleteData(List<CourseDownloadBean>  datas) {
        if(CheckUtil.isNotEmpty(datas)){
            for (CourseDownloadBean data : datas) {
                // One delete call per course, passing that course's video list after conversion by
                // VideoDataConversion.
                GartaroDownloadService.getInstance().deleteDownLoadVideoList(VideoDataConversion.List2Bean2(data.getList()));
            }
            // Reloads only when at least one entry was deleted.
            fillData();
        }
    }

    public EditStatusEnum getEditStatusEnum() {
        return editStatusEnum;
    }



    private void fillData(){
        // The progress dialog wraps a synchronous query, so it is shown and dismissed within this
        // call.
        getIProgressDialog().show();
        if (CheckUtil.isEmpty(mDaoSession)) {
            mDaoSession =  YunApplation.getYunApplation().getMDaoSession();

        }
        // Rows are filtered by the current user id and company id from Setting.
        datas= SqlUtil.getCourseDownLoadList(mDaoSession,Setting.getInstance().getUserId(),Setting.getInstance().getCompanyId());
        adapter.setNewData(datas);
        initViewByData();
        if (CheckUtil.isNotEmpty(adapter)&& adapter.getData().size()>0) {

            ((MyDownloadActivity) context).showOrHideTitleBarRight(View.VISIBLE);
        } else {
            ((MyDownloadActivity) context).showOrHideTitleBarRight(View.GONE);
        }
        getIProgressDialog().dismiss();
    }

    //选择的item信息
    private void getSelectNumber() {
        // Recounts selected entries, e.g. 2 of 5 selected enables the button as "删除(2)" and leaves
        // the select-all box unchecked.
        number = 0;
        if (CheckUtil.isNotEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isSelected()) {
                    number++;
                }
            }
            if (number == 0) {
                favorite_delete.setEnabled(false);
                favorite_delete.setTextColor(getResources().getColor(com.dravadex.norbedex.R.color.news_grey));
                favorite_delete.setText("删除");
            } else {
                favorite_delete.setEnabled(true);
                favorite_delete.setTextColor(CommonUtil.getThemeColor());
                favorite_delete.setText("删除(" + number + ")");
            }
        }
        if (favorite_chose_all.isChecked()) {
            // Unchecks select-all once any entry is deselected, so the box is checked only when
            // every row is selected.
            if (number == 0 || number != adapter.getData().size()) {
                favorite_chose_all.setChecked(false);
            }
        }

        if (number != 0) {
            // Checks select-all when single taps have selected every row, e.g. 5 of 5.
            if (!favorite_chose_all.isChecked() && number == adapter.getData().size()) {
                favorite_chose_all.setChecked(true);
            }
        }
    }
    private void toNextPage(CourseDownloadBean downloadBean) {

        Intent intent = new Intent(context, CacheManageActivity2.class);
        // Opens the cache page for the first video's course id, so the bean's list must hold at
        // least one entry.
        intent.putExtra("COURSE_ID", downloadBean.getList().get(0).getCourseId());
        startActivity(intent);
    }

    /**
     * 根据编辑状态改变view的显示
     *
     * @param statusEnum {@link EditStatusEnum}
     */
    public void initViewByStatus(EditStatusEnum statusEnum) {
        // Records the status first; the item click handler reads it to choose between opening and
        // selecting.
        editStatusEnum = statusEnum;
        switch (editStatusEnum) {

            // Edit mode shows the bottom bar holding select-all and delete.
            case EDITED:
                favorite_option_layout.setVisibility(View.VISIBLE);
                initAllSelectView(true);
                break;

            // Leaving edit mode hides the bar and clears every selection flag, so a later edit
            // starts with nothing selected.
            case NORMAL:
                //隐藏底部的选择全部
                favorite_option_layout.setVisibility(View.GONE);

                //取消全选
                if (CheckUtil.isNotEmpty(datas)) {
                    for (int index = 0; index < datas.size(); index++) {
                        datas.get(index).setSelected(false);
                    }
                }
                favorite_delete.setEnabled(false);
                favorite_delete.setTextColor(getResources().getColor(com.dravadex.norbedex.R.color.news_grey));
                favorite_delete.setText("删除");
                favorite_chose_all.setChecked(false);
                adapter.setNewData(datas);
                break;
        }
        // Both branches end by refreshing the list and the empty hint.
        initViewByData();
    }

    /**
     * Returns the opposite status without applying it; initViewByStatus must be called to switch.
     */
    private EditStatusEnum changeEditStatus() {
        if (editStatusEnum == EditStatusEnum.NORMAL) {
            return EditStatusEnum.EDITED;
        } else {
            return EditStatusEnum.NORMAL;
        }
    }

    /**
     * 根据数据刷新view
     */
    private void initViewByData() {
        // With rows, shows the list, hides the empty hint and asks the host to show its cache
        // hint; with none, hides the list and shows the empty hint.
        if (CheckUtil.isNotEmpty(adapter)) {
            adapter.notifyDataSetChanged();
            if (adapter.getItemCount() > 0) {
                swipe_target.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                if (context != null && context instanceof MyDownloadActivity) {
                    ((MyDownloadActivity) context).showOrHideCacheManagerHint(View.VISIBLE);
                }
            } else {
                swipe_target.setVisibility(View.GONE);
                showEmptyHintView();
            }
        }
    }

    /**
     * 显示空数据提示页面
     */
    private void showEmptyHintView() {

        // Builds the "暂无缓存内容" hint text and sets the empty-state image before revealing the hint
        // view.
        SimplifySpanBuild build = new SimplifySpanBuild();
        build.append(new SpecialTextUnit("暂无缓存内容"));
        empty.setHintContent(build.build());
        empty.setImageBg(com.dravadex.norbedex.R.mipmap.download_new_bg);
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFirstUserVisible(boolean isFirst) {
        // Loads data the first time the page is seen, provided it is the visible page.
        if(getUserVisibleHint()) {
            fillData();
        }
    }

    @Override
    public void onUserInvisible() {

    }
}
