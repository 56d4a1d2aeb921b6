/*
 * Shows course modules as collapsible rows, each holding its own nested lesson list. Binding a row
 * builds a fresh MeetLiveLessonAdapter and stores it, with the load-more TextView, on the bean, so
 * later taps reach them through the bean alone. Tapping the title toggles the bean's onclick flag,
 * and expanding asks the owning fragment for the first page of lessons. The load-more text either
 * requests another page or switches the lesson list between its put and show states. doActionPut
 * and doActionShow let getItemCount cap the module count at showCount.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.MeetLiveModuleBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.fragment.course.MeetLiveModuleLessonFragment;

import java.util.ArrayList;
import java.util.List;

public class MeetLiveModuleAdapter  extends BaseQuickAdapter<MeetLiveModuleBean.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * Click states of the load-more text, held in loadMoreType: one adapter-wide field that every
     * row's load-more listener reads and writes.
     */
    public static final int        TYPE_LESSON_LOADMORE = 3001;
    public static final int        TYPE_LESSON_PUT      = 3002;
    public static final int        TYPE_LESSON_SHOW     = 3003;
    static String YDHXSTRING = "Example Co.";
    public        int              loadMoreType         = TYPE_LESSON_LOADMORE;
    /**
     * While ctrlCount is true, getItemCount reports showCount (10) instead of the list size.
     */
    private       boolean       ctrlCount    = false;
    private       int           showCount    = 10;
    int tabType;
    private       MeetLiveModuleLessonFragment fragment;

    public void setTabType(int tabType){
        this.tabType=tabType;
    }

    public MeetLiveModuleAdapter(MeetLiveModuleLessonFragment fragment, List<MeetLiveModuleBean.DataBeanX.DataBean> data) {
        super(R.layout.item_meet_module_expandable_lv0, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MeetLiveModuleBean.DataBeanX.DataBean data) {
        TextView itemModuleName = helper.getView(R.id.item_course_type_name);
        RecyclerView lessonRv = helper.getView(R.id.rv_list);
        TextView loadMoreTv = helper.getView(R.id.tv_module_load_more);
        ImageView moduleUpDown = helper.getView(R.id.iv_up_down);
        View titleRL = helper.getView(R.id.rl_module_title);
        TextViewUtils.setText(itemModuleName, data.getName());//数据显示
        // The tag holds the row's layout position as of this bind.
        itemModuleName.setTag(helper.getLayoutPosition());
        titleRL.setOnClickListener(v -> {//点击换图标
                changeStatus(data, moduleUpDown, lessonRv, loadMoreTv);
        });
        moduleUpDown.setBackground(DrawableUtils.getDrawable(R.mipmap.xigrig_down));
        // Every bind shows the row collapsed with an empty lesson list, so the bean is marked
        // collapsed too and the next tap expands and loads.
        data.onclick = true;
        lessonRv.setVisibility(View.GONE);
        // A new, empty lesson adapter is built on every bind, so lessons fetched before the row
        // was rebound are not kept. data.adapter and data.moreTv must be stored before
        // changeLessonData runs, because it reads both from the bean.
        MeetLiveLessonAdapter lessonAdapter = new MeetLiveLessonAdapter(fragment, new ArrayList<>());
        data.adapter = lessonAdapter;
        lessonRv.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        lessonRv.setAdapter(lessonAdapter);
        lessonAdapter.setTabType(tabType);
        loadMoreTv.setVisibility(View.GONE);
        data.moreTv = loadMoreTv;
        initLoadMore(loadMoreTv, data);
    }


    /**
     * 展开或收起模块
     *
     * @param data
     * @param moduleUpDown
     */
    private void changeStatus(MeetLiveModuleBean.DataBeanX.DataBean data, ImageView moduleUpDown, RecyclerView lessonRv, TextView loadMoreTv) {
        // onclick true means collapsed. Expanding clears it, shows the list and load-more text and
        // requests the first page with loadMore false, so every expand reloads. Collapsing only
        // hides the views and makes no request.
        if (data.onclick) {
            data.onclick = false;
            lessonRv.setVisibility(View.VISIBLE);
            loadMoreTv.setVisibility(View.VISIBLE);
            moduleUpDown.setBackground(DrawableUtils.getDrawable(R.mipmap.xigrig_up));
            changeLessonData(data, false);
        } else {
            data.onclick = true;
            lessonRv.setVisibility(View.GONE);
            loadMoreTv.setVisibility(View.GONE);
            moduleUpDown.setBackground(DrawableUtils.getDrawable(R.mipmap.xigrig_down));
        }
    }

    /**
     * 网络请求 数据拼接
     *
     * @param data 每一个模块的数据
     */
    public void changeLessonData(MeetLiveModuleBean.DataBeanX.DataBean data, boolean loadMore) {
        // Forwards the module id, its lesson adapter, the page flag and the load-more view to the
        // fragment, which does the request and fills the adapter. loadMore false asks for the
        // first page and true for the next one.
        fragment.getClassModuleLessonsBymid(data.getId(), (MeetLiveLessonAdapter) data.adapter, loadMore, (TextView) data.moreTv);
    }


    private void initLoadMore(final TextView loadMoreTv, MeetLiveModuleBean.DataBeanX.DataBean data) {
        // Resets the text to its loading look before the listener is attached, since bound views
        // are reused.
        initMore(loadMoreTv);
        final MeetLiveLessonAdapter adapter = (MeetLiveLessonAdapter) data.adapter;
        loadMoreTv.setOnClickListener(v -> {
            // LOADMORE stays LOADMORE and fetches another page. PUT and SHOW swap into each other,
            // so taps alternate 展开 and 收起 while calling doActionPut and doActionShow on this
            // module's lesson adapter. In this file only these two branches change the state.
            switch (loadMoreType) {
                case TYPE_LESSON_LOADMORE:
                    changeLessonData(data, true);
                    loadMoreType = TYPE_LESSON_LOADMORE;
                    initMore(loadMoreTv);
                    break;
                case TYPE_LESSON_PUT:
                    loadMoreType = TYPE_LESSON_SHOW;
                    // Clears the loading icon that initMore set; initMore puts it back when the
                    // load-more look returns.
                    loadMoreTv.setCompoundDrawables(null, null, null, null);
                    loadMoreTv.setText("展开");
                    adapter.doActionPut();
                    break;
                case TYPE_LESSON_SHOW:
                    loadMoreType = TYPE_LESSON_PUT;
                    loadMoreTv.setCompoundDrawables(null, null, null, null);
                    loadMoreTv.setText("收起");
                    adapter.doActionShow();
                    break;
                default:
                    break;
            }
        });
    }

    public void initMore(TextView loadmoreTv) {
        // The default look is a left-side loading icon, 12sp text in the subject description color
        // and the load_more string.
        Drawable drawable = DrawableUtils.getDrawable(R.mipmap.course_section_loading_icon);
        loadmoreTv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        loadmoreTv.setTextColor(CommonUtil.getColor(R.color.subject_desc_color));
        loadmoreTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        loadmoreTv.setText(R.string.load_more);
    }


    @Override
    public int getItemCount() {
        // Example: with 25 modules and ctrlCount set, the list shows 10 rows; doActionShow makes
        // it report 25 again.
        if (ctrlCount)
            return showCount;
        else
            return super.getItemCount();
    }

    public void doActionPut() {
        ctrlCount = true;
        //告诉adapter数据集更改了，可以重绘了
        //不然itemcount 还是之前的count
        notifyDataSetChanged();

    }

    public void doActionShow() {
        //告诉adapter显示全部数据
        ctrlCount = false;
        notifyDataSetChanged();
    }
}
