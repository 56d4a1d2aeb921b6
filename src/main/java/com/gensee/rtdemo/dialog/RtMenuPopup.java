/*
 * Shows a drop-down menu of playback actions in a popup and builds its rows into a list indexed by
 * the class constants. Each tap is reported to an RtMenuPopupListener as the row position plus its
 * check state after the tap. Rows for VIDEO, HAND and BARRAGE render from their own check flag,
 * while the other rows render as highlighted only when their position equals selectPostion, the
 * last tapped row. The HAND row also holds a countdown TextView that the adapter hands back to the
 * popup during binding, after which startCountDownView, changeTime and stopCountDownView drive it
 * from outside. State changes made while the popup is hidden appear on the next showPopupWindow,
 * which refreshes the adapter.
 */
package com.gensee.rtdemo.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gensee.demo.R;
import com.norbedex.edu.view.divider.FlexibleDividerDecoration;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.gensee.utils.CheckUtil;
import com.dravadex.norbedex.report.dialog.YDReportDialog;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * @ClassName RtMenuPopup
 * @Description 点击更多
 **/
public class RtMenuPopup extends BasePopupWindow implements
        FlexibleDividerDecoration.PaintProvider
        , FlexibleDividerDecoration.VisibilityProvider
        , HorizontalDividerItemDecoration.MarginProvider {

    Context mContext;
    public static final int COUNTDOWN_TIME = 60;  //点击举手播放倒计时

    /**
     * Each constant is both the action code sent to the listener and the row's index in datas, so
     * these values must stay consecutive from zero and match the insertion order in initView.
     */
    public static final int VIDEO = 0;         //打开视频
    public static final int CHANGE = 1;        //切换屏幕
    public static final int HAND = 2;     //举手
    public static final int FULL = 3;          //全屏观看
    public static final int NET = 4;           //切换网络
    public static final int BARRAGE = 5;       //弹幕
    public static final int REPORT = 6;       //举报

    RecyclerView swipe_target;
    RtMenuPopupListener listener;
    MenuPopuPAdapter adapter;
    List<RtMenuPopupBean> datas = new ArrayList<>();
    /**
     * Position of the last tapped row, or -1 for none; the adapter highlights a row outside VIDEO,
     * HAND and BARRAGE only when its position equals this value.
     */
    int selectPostion = -1;
    /**
     * Captured from the HAND row by the adapter during binding, so it stays null until that row
     * has been bound at least once; every use below is guarded by a CheckUtil check for that
     * reason.
     */
    TextView cv_countdownview = null;

    public RtMenuPopup(Activity context, RtMenuPopupListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
        initView();
    }

    /**
     * Builds the rows with datas.add(index, item), which needs the list size to equal the index at
     * each call, so the order VIDEO through BARRAGE, then REPORT, must not change. VIDEO and
     * BARRAGE get two titles to swap between when checked, while the other rows get one title.
     */
    private void initView() {
        //imageResId,imageResId,title,title,color,color

        datas.add(VIDEO, new RtMenuPopupBean(VIDEO,
                R.mipmap.menu_item1_unselected,
                R.mipmap.menu_item1_selected,
                "打开视频", "关闭视频",
                mContext.getResources().getColor(R.color.chat_name_other_people),
                mContext.getResources().getColor(R.color.chat_name_other_people)));

        datas.add(CHANGE, new RtMenuPopupBean(CHANGE,
                R.mipmap.menu_item2_selected,
                R.mipmap.menu_item2_selected,
                "切换屏幕",
                mContext.getResources().getColor(R.color.chat_name_other_people),
                mContext.getResources().getColor(R.color.chat_name_other_people)));

        datas.add(HAND, new RtMenuPopupBean(HAND,
                R.mipmap.menu_item3_selected,
                R.mipmap.menu_item3_unselected,
                "举手",
                mContext.getResources().getColor(R.color.blue),
                mContext.getResources().getColor(R.color.chat_name_other_people)));

        datas.add(FULL, new RtMenuPopupBean(FULL,
                R.mipmap.menu_item4_selected,
                R.mipmap.menu_item4_selected,
                "全屏观看",
                mContext.getResources().getColor(R.color.chat_name_other_people),
                mContext.getResources().getColor(R.color.chat_name_other_people)));

        datas.add(NET, new RtMenuPopupBean(NET,
                R.mipmap.menu_item5_selected,
                R.mipmap.menu_item5_selected,
                "切换网络",
                mContext.getResources().getColor(R.color.chat_name_other_people),
                mContext.getResources().getColor(R.color.chat_name_other_people)));

        datas.add(BARRAGE, new RtMenuPopupBean(BARRAGE,
                R.mipmap.menu_item6_unselected,
                R.mipmap.menu_item6_selected,
                "弹幕关", "弹幕开",
                mContext.getResources().getColor(R.color.chat_name_other_people),
                mContext.getResources().getColor(R.color.chat_name_other_people)));


        // The REPORT row exists only when a report listener is registered and its fillData returns
        // at least one entry; otherwise the list ends at BARRAGE with six rows, and position
        // REPORT never occurs.
        if (YDReportDialog.reportDialogListener != null){
            if (YDReportDialog.reportDialogListener.fillData() != null && YDReportDialog.reportDialogListener.fillData().size() > 0){
                datas.add(REPORT, new RtMenuPopupBean(REPORT,
                        R.mipmap.menu_item7_unselected,
                        R.mipmap.menu_item7_unselected,
                        "举报", "举报",
                        mContext.getResources().getColor(R.color.chat_name_other_people),
                        mContext.getResources().getColor(R.color.chat_name_other_people)));

            }
        }


        //初始化
        swipe_target = (RecyclerView) findViewById(R.id.zs_swipe_target);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        //关闭越界滚动效果
        swipe_target.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new MenuPopuPAdapter(R.layout.fs_item_rt_menu_popup, datas);
        // Every row gets a divider drawn through the three provider callbacks that this class
        // implements.
        swipe_target.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .paintProvider(this)
                .visibilityProvider(this)
                .marginProvider(this)
                .build());


        swipe_target.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int selectPostion) {

                // The popup closes before the listener runs, so the listener sees it already
                // dismissed.
                dismiss();
                // The click position indexes datas directly, which is why it can be compared
                // against the row constants below.
                RtMenuPopupBean item = (RtMenuPopupBean) adapter.getItem(selectPostion);

                //举手和举报不切换选中状态
                if (selectPostion != HAND && selectPostion != REPORT) item.changeCheckState();
                // For HAND and REPORT the flag is not toggled, so the listener receives the row's
                // unchanged current value.
                if (CheckUtil.isNotEmpty(listener)) {
                    listener.onItemClick(selectPostion, item.isCheck());
                }
                // REPORT is never remembered as the selected row: after tapping CHANGE and then
                // REPORT, selectPostion is -1 and no row is highlighted by position. Any other tap
                // becomes the highlighted position.
                if (selectPostion == REPORT) {
                    RtMenuPopup.this.selectPostion = -1;
                } else {
                    RtMenuPopup.this.selectPostion = selectPostion;
                }
            }
        });
    }

    //开始倒计时
    public void startCountDownView() {
        // Shows the countdown if the HAND row has been bound, then marks HAND checked; because
        // changeStatus toggles, the getIsCheck test keeps an already checked HAND from being
        // flipped back off.
        if (CheckUtil.isNotEmpty(cv_countdownview)) {
            cv_countdownview.setVisibility(View.VISIBLE);
        }
        if (!getIsCheck(HAND)) changeStatus(HAND);
    }

    //修改选择状态
    public void changeStatus(int postion) {
        // Flips the row's check flag in place without notifying the adapter, so the change appears
        // on the next refresh. Only the empty-list case is handled here.
        if (adapter.getItemCount() > 0) {
            RtMenuPopupBean item = adapter.getItem(postion);
            item.changeCheckState();
        }
    }

    //获取举手状态
    private boolean getIsCheck(int postion) {
        // Returns false when the list is empty, otherwise the row's current flag.
        if (adapter.getItemCount() > 0) {
            RtMenuPopupBean item = adapter.getItem(postion);
            return item.getCheck();
        }
        return false;
    }


    //修改时间
    public void changeTime(int time) {
        // Writes the remaining count as plain text, so 45 is shown as "45", and makes the view
        // visible in case it was hidden.
        if (CheckUtil.isNotEmpty(cv_countdownview)) {
            cv_countdownview.setText(time + "");
            cv_countdownview.setVisibility(View.VISIBLE);
        }
    }

    //停止CountdownView
    public void stopCountDownView(boolean finish) {
        if (CheckUtil.isNotEmpty(cv_countdownview)) {
            cv_countdownview.setVisibility(View.GONE);
        }
        // Flips HAND again, so a HAND row checked by startCountDownView goes back to unchecked.
        changeStatus(HAND);
        // Redraws only while the popup is visible; otherwise showPopupWindow refreshes the rows on
        // the next show.
        if (isShowing()) adapter.notifyDataSetChanged();
    }

    //赋值控件
    private void initCountDownView(TextView countdownView) {
        cv_countdownview = countdownView;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.fs_popup_rt_menu);
    }

    @Override
    public void showPopupWindow(View anchorView) {

        try {
            // Places the list 2 pixels below the anchor's bottom edge: an anchor at y 100 with
            // height 48 puts it at 150. Any exception is printed and the popup still opens.
            float y = anchorView.getY() + anchorView.getHeight() + 2;
            swipe_target.setY(y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Refreshes before showing so that toggles and selection changes made while hidden are
        // drawn.
        adapter.notifyDataSetChanged();
        super.showPopupWindow(anchorView);
    }


    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // Returns a new 1-pixel paint in the gray_five colour on each divider request.
        Paint paint = new Paint();
        paint.setStrokeWidth(1f);
        paint.setColor(mContext.getResources().getColor(R.color.gray_five));
        return paint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // A divider is shown after every row, with zero margin on both sides.
        return false;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }

    /**
     * Receives the row constant that was tapped and that row's check state after the tap.
     */
    public interface RtMenuPopupListener {
        void onItemClick(int status, boolean isCheck);
    }

    public class MenuPopuPAdapter extends BaseQuickAdapter<RtMenuPopupBean, BaseViewHolder> {
        public MenuPopuPAdapter(int layout, List<RtMenuPopupBean> datas) {
            super(layout, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, RtMenuPopupBean item) {
            // Rows VIDEO, HAND and BARRAGE follow their own check flag. Every other row depends on
            // selectPostion, so at most one of them looks selected at a time.
            if (holder.getLayoutPosition() == VIDEO || holder.getLayoutPosition() == HAND || holder.getLayoutPosition() == BARRAGE) {
                if (item.isCheck()) {
                    holder.setImageResource(R.id.img_icon, item.getSelectImageResId());
                    holder.setTextColor(R.id.tv_title, item.getSelectColor());
                    holder.setText(R.id.tv_title, item.getSelectTitle());
                } else {
                    holder.setImageResource(R.id.img_icon, item.getDefalutImageRetId());
                    holder.setTextColor(R.id.tv_title, item.getDefalutColor());
                    holder.setText(R.id.tv_title, item.getDefalutTitle());
                }
            } else {
                if (selectPostion == item.getPostion()){
                    holder.setImageResource(R.id.img_icon, item.getSelectImageResId());
                    holder.setTextColor(R.id.tv_title, item.getSelectColor());
                    holder.setText(R.id.tv_title, item.getSelectTitle());
                } else {
                    holder.setImageResource(R.id.img_icon, item.getDefalutImageRetId());
                    holder.setTextColor(R.id.tv_title, item.getDefalutColor());
                    holder.setText(R.id.tv_title, item.getDefalutTitle());
                }

            }
            // Every row layout contains a countdown view, but only the HAND row keeps its view and
            // passes it to the popup; the other rows hide theirs.
            if (item.getPostion() == HAND) {
                initCountDownView((TextView) holder.getView(R.id.cv_countdownview));
            } else {
                holder.getView(R.id.cv_countdownview).setVisibility(View.GONE);
            }
        }
    }
}
