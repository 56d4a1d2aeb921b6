/*
 * Full-screen share sheet that shows ShareInviteCodeBean items as icon-and-name cells in a grid of
 * spanCount columns. Callers pass items to showPopupWindowWithData, which loads them into the
 * lazily created adapter and then shows the popup. initView computes the side spacing and cell
 * width once from the screen width and a default cell size, and convert applies that width to each
 * cell. A tap on a grid item goes to the caller's optional listener before the popup dismisses;
 * taps on the background view or the cancel button only dismiss.
 */
package com.norbedex.edu.view.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartaro.video.R;
import com.norbedex.edu.util.ScreenUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.bean.ShareInviteCodeBean;
import com.dravadex.norbedex.view.widget.DivItemDecoration;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 九宫格的分享弹窗
 */
public class SharePopup extends BasePopupWindow {

    static String YDHXSTRING = "Example Corp";
    RecyclerView rv;//分享列表
    Button bt_cancel;//取消按钮
    BaseActivity mContext;
    /**
     * Computed once in initView, before any item is bound, and read in convert.
     */
    double itemwidth;//item宽度
    double itemSpace;//间距
    /**
     * Number of grid columns, also used in the spacing and width arithmetic.
     */
    private int spanCount;
    MyShareAdapter mAdapter;

    private LinearLayout rootLayout;

    public SharePopup(BaseActivity context, int spanCount) {
        super(context);
        mContext = context;
        this.spanCount = spanCount;
        initView();
    }

    /**
     * 类似item点击事件，当用户点击view时会回调
     */
    com.chad.library.adapter.base.listener.OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(com.chad.library.adapter.base.listener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void initView() {
        setPopupWindowFullScreen(true);
        rv = (RecyclerView) findViewById(R.id.rv);
        bt_cancel = (Button) findViewById(R.id.bt_cancel);

        rootLayout = (LinearLayout) findViewById(com.dravadex.norbedex.R.id.popup_anima);
        findViewById(com.dravadex.norbedex.R.id.li_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // getmAdapter is used so this call and later fillData calls share one adapter.
        rv.setAdapter(getmAdapter());
        GridLayoutManager glm = new GridLayoutManager(mContext, spanCount, GridLayoutManager.VERTICAL, false);
        rv.setLayoutManager(glm);
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        int defaultSize = (int) mContext.getResources().getDimension(com.dravadex.norbedex.R.dimen.share_invite_item_width);

        int screenWidth = ScreenUtils.getScreenWidth(mContext);

        // Example: a 1080 px screen, 4 columns and a 200 px default size give itemSpace = (1080 -
        // 800) / 12.0 ≈ 23.33 and itemwidth = (1080 - 46.67) / 4 ≈ 258.33. Cells then become 258
        // px and the side margins 23 px. If the default cells are wider than the screen in total,
        // itemSpace goes negative.
        itemSpace = (screenWidth - spanCount * defaultSize) / 12.0;
        itemwidth = (screenWidth - 2 * itemSpace) / spanCount;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rv.getLayoutParams();
        // Side margins are the truncated spacing; the top margin is a fixed 50 px.
        params.setMargins((int) itemSpace, 50, (int) itemSpace, 0);
        //设置item 间的间距
        rv.addItemDecoration(new DivItemDecoration(50, false));
        // 设置touch事件
        rv.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CheckUtil.isNotEmpty(onItemClickListener)) {
                    onItemClickListener.onSimpleItemClick(adapter,view,position);
                }
                dismiss();
            }
        });
    }

    public MyShareAdapter getmAdapter() {
        // Created on first use, so the grid setup and later data loads all use the same instance.
        if (CheckUtil.isEmpty(mAdapter)) {
            mAdapter = new MyShareAdapter();
        }
        return mAdapter;
    }

    private class MyShareAdapter extends BaseQuickAdapter<ShareInviteCodeBean, BaseViewHolder> {
        public MyShareAdapter() {
            super(com.dravadex.norbedex.R.layout.item_invite_code);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, ShareInviteCodeBean data) {
            LinearLayout li_item_all = viewHolder.getView(com.dravadex.norbedex.R.id.li_item_all);
            ImageView img_icon = viewHolder.getView(R.id.img_icon);
            TextView tv_type_name = viewHolder.getView(com.dravadex.norbedex.R.id.tv_type_name);
            //单独一个条目动态设置width
            li_item_all.getLayoutParams().width = (int) itemwidth;
            img_icon.setImageResource(data.getImgResourceID());
            tv_type_name.setText(data.getTypeName());
        }
    }

    private void fillData(List<ShareInviteCodeBean> datas) {
        // setNewData replaces whatever items were shown before.
        getmAdapter().setNewData(datas);
    }

    public void showPopupWindowWithData(List<ShareInviteCodeBean> datas) {
        fillData(datas);
        showPopupWindow();
    }

    @Override
    public void showPopupWindow() {
        // Calling this while the popup is already showing does nothing.
        if (!isShowing()) {
            super.showPopupWindow();
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(com.dravadex.norbedex.R.layout.popup_share_invitecode);
        return view;
    }

}
