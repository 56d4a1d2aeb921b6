/*
 * Full-screen popup in which the user picks a reason for cancelling a booked lesson: three fixed
 * reasons plus an "other" option backed by a free-text box. The selected index, selectPosition, is
 * shared by the row clicks, the text box's focus handler, the adapter's rendering and the confirm
 * button. Callers open it through showPopupWindow(lessonId, name) so the lesson id and title are
 * set first. Confirm passes the lesson id and either the chosen label or the typed text to the
 * listener, and every dismiss resets the selection and text box through restore.
 */
package com.norbedex.edu.view.popup;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 某课时取消约课的弹窗：
 * 1. 电脑/网络问题
 * 2. 临时紧急情况
 * 3. 时间安排冲突
 * 4. 其他——点此填写
 */
public class CancelMeetHourPopup extends BasePopupWindow {
    static String YDHXSTRING = "Example Corp";

    ImageView closeIV;//关闭
    RecyclerView mRecyclerView;
    TextView tv_yd_name;
    EditText et_yu_yy;
    CancelAdapter mAdapter;
    long lessonId;//lessonID
    LinearLayout popupLayout;
    /**
     * -1 means nothing chosen; 0 to 3 index strs, where 3 is the free-text "其他" option.
     */
    int selectPosition = -1;
    List<String> strs = new ArrayList<>();

    CancelMeetHourClickListener cancelViewClickListener;
    Activity mContext;
    public CancelMeetHourPopup(Activity context, CancelMeetHourClickListener listener) {
        super(context);
        mContext = context;
        cancelViewClickListener = listener;
        initView();
    }

    /**
     * @param lessonId   lessonID
     * @param name 课程名字
     */
    public void showPopupWindow(long lessonId, String name) {
        // Kept so the confirm handler can hand it back to the listener.
        this.lessonId = lessonId;
        TextViewUtils.setText(tv_yd_name, name);
        // Goes through the overridden showPopupWindow, which does nothing if the popup is already
        // showing.
        showPopupWindow();
    }

    private void initView() {
        setPopupWindowFullScreen(true);
        et_yu_yy = (EditText) findViewById(R.id.et_yu_yy);
        findViewById(R.id.img_yu_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The same id is later fetched as the reason list, so this listener sits on the
        // RecyclerView itself.
        findViewById(R.id.swipe_target).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.login_enter_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no reason chosen the user only sees a toast, and the listener is not
                // called.
                if (selectPosition < 0) {
                    YDToastUtil.showStringToast(mContext, "取消约课原因不能为空");
                    return;
                }

                // For indexes 0 to 2 the label itself is sent, e.g. index 1 sends "临时紧急情况".
                String name = mAdapter.getItem(selectPosition);

                // Index 3 replaces the "其他" label with whatever was typed in the text box.
                if (selectPosition == 3) {
                    name = StringUtils.getEditTextText(et_yu_yy);
                }

                // The listener is optional; the popup stays open after confirming unless the
                // caller dismisses it.
                if (CheckUtil.isNotEmpty(cancelViewClickListener)) {
                    cancelViewClickListener.onCancelMeetHourClickListener(lessonId, name);
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resetting on every dismiss makes the next show start with no reason selected and
                // an empty, hidden text box.
                restore();
            }
        });
        et_yu_yy.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the text box selects "other" even if its row was never tapped, and
                // redraws the rows so the tick moves there.
                if (hasFocus) {
                    selectPosition = 3;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        tv_yd_name = (TextView) findViewById(R.id.tv_yd_name);

        strs.add("电脑/网络问题");
        strs.add("临时紧急情况");
        strs.add("时间安排冲突");
        strs.add("其他");

        // The order of strs fixes the indexes, and index 3 is hard-coded as "other" elsewhere, so
        // inserting entries before "其他" changes which one gets free text.
        mAdapter = new CancelAdapter(strs);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All rows are redrawn so the old tick clears and the new one appears.
                selectPosition = position;
                adapter.notifyDataSetChanged();
                if (selectPosition == 3) {
                    et_yu_yy.setVisibility(View.VISIBLE);
                } else {
                    // Leaving "other" hides the box and empties and unfocuses it, so typed text
                    // does not linger into a later choice.
                    et_yu_yy.setVisibility(View.GONE);
                    et_yu_yy.setText("");
                    et_yu_yy.clearFocus();
                }
            }
        });
    }

    private void restore() {
        selectPosition = -1;
        mAdapter.notifyDataSetChanged();
        // The text box gets the same reset as when leaving "other" in the row click handler.
        if (et_yu_yy != null) {
            et_yu_yy.setVisibility(View.GONE);
            et_yu_yy.setText("");
            et_yu_yy.clearFocus();
        }
    }

    @Override
    public void showPopupWindow() {
        if (!isShowing()) {
            super.showPopupWindow();
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_cancle_meethour);
        return view;
    }

    private class CancelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public CancelAdapter(List<String> list) {
            super(R.layout.item_cancel_meet_hour, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, String bean) {
            ImageView img_yd_icon = holder.getView(R.id.img_yd_icon);
            TextView tv_yd_item_desc = holder.getView(R.id.tv_yd_item_desc);
            TextViewUtils.setText(tv_yd_item_desc, bean);
            // A row is drawn as selected when its layout position equals selectPosition; it gets
            // the selected icon tinted with the theme colour, and every other row gets the plain
            // unselected icon.
            int position = holder.getLayoutPosition();
            if (selectPosition == position) {
                Drawable drawable = DrawableUtils.getDrawable(R.mipmap.yd_selected);
                drawable = DrawableUtils.tintDrawableWithDefault(drawable, ColorStateList.valueOf(CommonUtil.getThemeColor()));
                img_yd_icon.setImageDrawable(drawable);
            } else {
                img_yd_icon.setImageResource(R.mipmap.yd_unselected);
            }

        }

    }

    /**
     * Receives the lesson id given to showPopupWindow and the chosen reason text.
     */
    public interface CancelMeetHourClickListener {
        void onCancelMeetHourClickListener(long lessonId,String name);
    }
}
