/*
 * Deprecated dropdown sort menu that shows four sort options under an anchor view, each with a
 * display title and an order key. The options live in the static list datas, which getDatas fills
 * only when it is empty. Tapping a row records selectPosition, forwards the click to the caller's
 * listener, and dismisses. The caller gets the adapter and can read the tapped OrderTypeBean from
 * it. The next showPopupWindow(View) refreshes the rows so the icon and theme-coloured title
 * follow the stored selection. The class is also the paint, visibility and margin provider for its
 * own divider decoration.
 */
package com.norbedex.edu.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.divider.FlexibleDividerDecoration;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 排序菜单：综合、按热度、价格升序、价格降序
 */
@Deprecated
public class CourseOrderPopup extends BasePopupWindow implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider
        , HorizontalDividerItemDecoration.MarginProvider {

    static String YDHXSTRING = "Example Corp";
    BaseQuickAdapter.OnItemClickListener listener;
    Context mContext;
    RecyclerView swipe_target;//recycleview控件
    CourseOrderAdapter adapter;//适配器
    public static final int COUNTDOWN_TIME = 60;//倒计时
    /**
     * Index into datas; 0 is "综合". It is never reset, so the last choice stays marked across
     * shows.
     */
    int selectPosition = 0;//记录选中不同的排序类型，默认综合排序
    /**
     * Static, so every instance shares one list, and it keeps its contents beyond the life of any
     * one popup.
     */
    public static List<OrderTypeBean> datas = new ArrayList<>();

    public CourseOrderPopup(Activity context, BaseQuickAdapter.OnItemClickListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
        initView();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.yd_popup_rt_menu);
        return view;
    }

    public List<OrderTypeBean> getDatas(){
        // Rebuilds the four defaults only when the list is empty, so repeated calls or new
        // instances don't append duplicates.
        if (CheckUtil.isEmpty(datas)) {
            datas = new ArrayList<>();
            OrderTypeBean zh = new OrderTypeBean("综合","zh");
            datas.add(zh);
            OrderTypeBean hot = new OrderTypeBean("按热度","hot");
            datas.add(hot);
            OrderTypeBean asc = new OrderTypeBean("价格升序","asc");
            datas.add(asc);
            OrderTypeBean desc = new OrderTypeBean("价格降序","desc");
            datas.add(desc);
        }
        return datas;
    }

    private void initView() {
        // Called for its effect on the static field, which must be filled before the adapter below
        // is built on it.
        getDatas();
        swipe_target = (RecyclerView) findViewById(R.id.swipe_target);
        ViewGroup.LayoutParams params = swipe_target.getLayoutParams();
        // Widens the list to its parent by mutating its existing layout params, which take effect
        // at layout time.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        swipe_target.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new CourseOrderAdapter(R.layout.item_course_order_menu_popup, datas);
        //加载分割线
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(mContext)
                .paintProvider(CourseOrderPopup.this)
                .visibilityProvider(CourseOrderPopup.this)
                .marginProvider(CourseOrderPopup.this)
                .build();
        swipe_target.addItemDecoration(divider);

        swipe_target.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before forwarding and dismissing so the refresh on the next show marks
                // this row.
                selectPosition = position;
                if (CheckUtil.isNotEmpty(listener)) {
                    listener.onItemClick(adapter, view, position);
                }
                dismiss();
            }
        });
    }

    @Override
    public void showPopupWindow(View v) {
        // The vertical offset is the anchor's height minus 2 px, e.g. 98 for a 100 px anchor. The
        // adapter is refreshed before showing so the marked row matches selectPosition.
        setOffsetY(v.getHeight() - 2);
        adapter.notifyDataSetChanged();
        super.showPopupWindow(v);
    }

    /**
     * 这里使用自定义分割线
     */
    //HorizontalDividerItemDecoration
    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // A 1 px divider in gray_five, built fresh for each position the decoration asks about.
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(CommonUtil.getColor(com.gartaro.video.R.color.gray_five));
        return paint;
    }

    /**
     * Both margins are zero, so dividers span the full list width.
     */
    @Override
    public int dividerLeftMargin(int i, RecyclerView recyclerView) {
        return 0;
    }

    @Override
    public int dividerRightMargin(int i, RecyclerView recyclerView) {
        return 0;
    }

    @Override
    public boolean shouldHideDivider(int i, RecyclerView recyclerView) {
        // Returns false for every position, so no divider is hidden.
        return false;
    }
    /**
     * Pairs the title shown in the menu with the key "zh", "hot", "asc" or "desc" that a caller
     * can read after a click.
     */
    public static class OrderTypeBean {
        public String title;
        public String orderKey;

        public OrderTypeBean(String title, String orderKey) {
            this.title = title;
            this.orderKey = orderKey;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOrderKey() {
            return orderKey;
        }

        public void setOrderKey(String orderKey) {
            this.orderKey = orderKey;
        }
    }
    public class CourseOrderAdapter extends BaseQuickAdapter<OrderTypeBean, BaseViewHolder> {
        public CourseOrderAdapter(int layoutResId, @Nullable List<OrderTypeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, OrderTypeBean data) {
            ImageView imageView = viewHolder.getView(com.gartaro.video.R.id.img_icon);
            viewHolder.setText(com.gartaro.video.R.id.tv_title, data.getTitle());
            // The selected row shows its icon and a theme-coloured title. Other rows use INVISIBLE
            // rather than GONE, so the icon's space is kept and titles stay aligned.
            if (selectPosition == viewHolder.getLayoutPosition()) {
                imageView.setVisibility(View.VISIBLE);
                viewHolder.setTextColor(com.gartaro.video.R.id.tv_title, CommonUtil.getThemeColor());
            } else {
                imageView.setVisibility(View.INVISIBLE);
                viewHolder.setTextColor(com.gartaro.video.R.id.tv_title, CommonUtil.getColor(com.gartaro.video.R.color.chat_name_other_people));
            }
        }
    }
}
