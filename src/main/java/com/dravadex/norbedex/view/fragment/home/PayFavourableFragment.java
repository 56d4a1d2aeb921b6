/*
 * Lists coupons on the payment screen for one tab, usable or not usable. The data can arrive
 * through fillData before or after the view exists. fillData stores the list and the selection
 * set, and initView replays whatever is stored through initData, which does nothing while the
 * RecyclerView is unbound. A non-empty list goes to the adapter together with the selection set,
 * and an empty or null list shows a hint. The selected keys are read back from the adapter.
 */
package com.dravadex.norbedex.view.fragment.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.norbedex.edu.ysk.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.pay.PayNewActivity;
import com.dravadex.norbedex.view.adapter.FavourableAdapter;
import com.dravadex.norbedex.view.bean.MyCouponBean;
import com.dravadex.norbedex.view.fragment.base.BaseFragment;
import com.dravadex.norbedex.view.widget.EmptyHintView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PayFavourableFragment extends BaseFragment {

    @BindView(com.dravadex.norbedex.R.id.subject_history_view)
    RecyclerView subject_history_view;

    @BindView(R.id.my_course_empty)
    EmptyHintView myEmptyView;

    FavourableAdapter adapter;
    PayNewActivity activity;
    /**
     * TYPE_ENABLE is the only value that makes the adapter's third constructor argument true, so
     * any other tab type is shown as not usable.
     */
    public static final int TYPE_ENABLE = 0, TYPE_UNABLE = 1;
    private static final String ARG_TAB_TYPE = "tabType";
    int tabType;
    public List<MyCouponBean.DataBean> dataList;
    boolean isCanMultiple = false;
    /**
     * The selection set holds string keys and is passed to the adapter on each initData. After
     * that, getSelectFavourableList reads the adapter's copy, not this field.
     */
    Set<String> positionList = new HashSet<>();
    static String YDHXSTRING = "示例企业";

    public List<MyCouponBean.DataBean> getDataList() {
        return dataList;
    }

    public boolean isCanMultiple() {
        return isCanMultiple;
    }

    public void setCanMultiple(boolean canMultiple) {
        isCanMultiple = canMultiple;
    }

    public Set<String> getPositionList() {
        return positionList;
    }

    public void setPositionList(Set<String> positionList) {
        this.positionList = positionList;
    }

    /**
     * The activity and tab type are set straight into fields, and the tab type is also put in the
     * arguments bundle.
     */
    public static PayFavourableFragment newInstance(PayNewActivity activity, int tabType) {
        PayFavourableFragment fragment = new PayFavourableFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB_TYPE, tabType);
        fragment.setArguments(args);
        fragment.tabType = tabType;
        fragment.activity = activity;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(com.dravadex.norbedex.R.layout.fragment_subject_history);
        ButterKnife.bind(this, mContentView);
        // After recreation, the activity set by newInstance is gone, so it falls back to the host
        // when that host is a PayNewActivity.
        if (activity == null && getActivity() instanceof PayNewActivity) {
            activity = (PayNewActivity) getActivity();
        }
        if (getArguments() != null) {
            // The argument wins over the field, and if the key is absent the current field value
            // is kept as the default.
            tabType = getArguments().getInt(ARG_TAB_TYPE, tabType);
        }
        // isCanMultiple is read only here, so setCanMultiple has effect only if it is called
        // before initView builds the adapter.
        adapter = new FavourableAdapter(activity, isCanMultiple, tabType == TYPE_ENABLE);
        subject_history_view.setLayoutManager(new LinearLayoutManager(activity));
        subject_history_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        subject_history_view.setAdapter(adapter);

        // This replays data that fillData delivered before the view existed. With none stored, the
        // empty hint is shown.
        initData(dataList, positionList);

    }

    public void fillData(List<MyCouponBean.DataBean> arrayList, Set<String> positionList) {
        this.dataList = arrayList;
        this.positionList = positionList;
        initData(arrayList, positionList);
    }

    private void initData(List<MyCouponBean.DataBean> arrayList, Set<String> positionList) {
        // Before initView binds the list, this guard makes fillData only store its data, and the
        // adapter, which does not exist yet, is never touched.
        if (CheckUtil.isEmpty(subject_history_view)) {
            return;
        }
        // For example, three coupons fill the list and hide the hint, while null or an empty list
        // hides the list and shows the hint.
        if (CheckUtil.isNotEmpty(arrayList)) {

            adapter.setPositionList(positionList);
            adapter.setNewData(arrayList);
            subject_history_view.setVisibility(View.VISIBLE);
            myEmptyView.setVisibility(View.GONE);
        } else {
            subject_history_view.setVisibility(View.GONE);
            showEmptyHintView();
        }
    }

    private void showEmptyHintView() {
        SimplifySpanBuild spanBuild = new SimplifySpanBuild();
        spanBuild.append(new SpecialTextUnit("暂无可用优惠劵"));

        myEmptyView.setHintContent(spanBuild.build());
        myEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListener() {

    }

    public Set<String> getSelectFavourableList() {
        // The adapter exists only after initView, so this must not be called before the view is
        // created.
        return adapter.getPositionList();
    }

    @Override
    public void onFirstUserVisible(boolean b) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

}
