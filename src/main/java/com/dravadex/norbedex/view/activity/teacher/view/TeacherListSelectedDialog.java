/*
 * A bottom-anchored dialog, 70% of the screen height, showing two levels of course-type tags in
 * flow layouts. The top flow lists mTypeList, and the bottom flow lists the children of whichever
 * parent is checked. mItemOneId and mItemSecondId hold the current choice. Each tag click updates
 * them, then reloadData rewrites the beans' checked flags and rebuilds both adapters from those
 * flags. Nothing shows until setData supplies the list. The confirm button passes the two ids to
 * the registered listener.
 */
package com.dravadex.norbedex.view.activity.teacher.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.GodUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.bean.CourseTypeBean;
import com.dravadex.norbedex.view.widget.courseTag.CourseTagAdapter;
import com.dravadex.norbedex.view.widget.courseTag.CourseTagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师列表筛选框
 */
public class TeacherListSelectedDialog extends Dialog {
                                                  static String YDHXSTRING="Example Corp";
                                                                                             private Context context;
    private OnConfirmListener listener;
    private CourseTagFlowLayout flowBottom;
    private View tvBottom;
    private CourseTagFlowLayout flowTop;

    public TeacherListSelectedDialog(Context context) {
        super(context);
        initView(context);
    }

    public List<CourseTypeBean> mTypeList;
    private List<CourseTypeBean> mChildren;
    /**
     * -1 means no explicit choice: resetCheckedStates then checks the first parent, or the first
     * child of the chosen parent.
     */
    public long mItemOneId = -1;
    public long mItemSecondId = -1;

    private void initView(Context context) {
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_teacher_list_selected, null);
        // Closing this way dismisses without calling the listener.
        view.findViewById(R.id.image_close).setOnClickListener(v -> dismiss());

        // The dialog only dismisses when a listener is set, so with no listener this button does
        // nothing.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.confirm(mItemOneId, mItemSecondId);
                dismiss();
            }
        });
        flowTop = view.findViewById(R.id.flow_top);
        flowBottom = view.findViewById(R.id.flow_bottom);
        tvBottom = view.findViewById(R.id.tv_bottom);

        Window window = getWindow();
        // A transparent background and zero decor padding let the content fill the full width set
        // below.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        Point size = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(size);
        // For example, a display 2000px tall gives a dialog 1400px high.
        layoutParams.height = (int) (size.y * 0.7);

        window.setAttributes(layoutParams);
        setFlowListener();

        setContentView(view);
    }

    /**
     * The list is stored by reference. The checked flags written by resetCheckedStates land on the
     * caller's beans.
     */
    public void setData(ArrayList<CourseTypeBean> typeList) {
        mTypeList = typeList;
        reloadData();
    }

    private void setFlowData(List<CourseTypeBean> childList, CourseTagFlowLayout flow) {
        // A new adapter is built on each refresh. Each tag gets a state-based background and text
        // colour, so the adapter's selected state shows visually.
        CourseTagAdapter<CourseTypeBean> adapter = new CourseTagAdapter<CourseTypeBean>(childList) {

            @Override
            public View getView(CourseTagFlowLayout parent, int position, CourseTypeBean childListBean) {
                TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_course_classfy, parent, false);
                item.setBackground(getSelector());
                item.setTextColor(getColorList());
                item.setText(subString(childListBean.getItemName()));
                return item;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };

        // Only the first checked bean is preselected. A null or empty list gives an adapter with
        // no selection.
        if (CheckUtil.isNotEmpty(childList)) {
            for (int i = 0; i < childList.size(); i++) {
                if (childList.get(i).isChecked()) {
                    adapter.setSelectedList(i);
                    break;
                }
            }
        }
        flow.setAdapter(adapter);
    }

    /**
     * For example, a 30-character name becomes its first 25 characters plus "...". Null, empty or
     * short strings are returned unchanged.
     */
    private String subString(String str) {
        if (CheckUtil.isNotEmpty(str) && str.length() > 25) {
            return str.substring(0, 25) + "...";
        } else {
            return str;
        }
    }

    private void setFlowListener() {

        flowTop.setOnTagClickListener((view, position, parent) -> {
            if (CheckUtil.isNotEmpty(mTypeList)) {
                mItemOneId = mTypeList.get(position).getId();
                // Choosing a new parent clears the child id, so reloadData defaults to that
                // parent's first child.
                mItemSecondId = -1;
                mChildren = mTypeList.get(position).getChildren();
                reloadData();
            }
            return true;
        });

        flowBottom.setOnTagClickListener((view, position, parent) -> {
            if (CheckUtil.isNotEmpty(mChildren)) {
                // The parent id is taken from the child itself, keeping both ids consistent with
                // the tapped tag.
                mItemOneId = mChildren.get(position).getParentId();
                mItemSecondId = mChildren.get(position).getId();
                reloadData();
            }
            return true;
        });
    }

    /**
     * With an empty list this does nothing. Otherwise flags are reset, the top flow is rebuilt,
     * and the first checked parent decides the bottom flow. Bottom tags and their label show only
     * when that parent has more than one child. With zero or one child, both are hidden and the
     * flow gets a null list. mChildren is updated even when hidden. If no parent is checked, the
     * bottom flow and mChildren keep their previous state.
     */
    public void reloadData() {
        if (CheckUtil.isEmpty(mTypeList)) {
            return;
        }
        mTypeList = resetCheckedStates(mTypeList, mItemOneId, mItemSecondId);
        setFlowData(mTypeList, flowTop);

        for (CourseTypeBean oneBean : mTypeList) {
            List<CourseTypeBean> children = oneBean.getChildren();
            if (oneBean.isChecked()) {
                mChildren = children;
                if (CheckUtil.isNotEmpty(children) && children.size() > 1) {
                    setFlowData(children, flowBottom);
                    tvBottom.setVisibility(View.VISIBLE);
                } else {
                    setFlowData(null, flowBottom);
                    tvBottom.setVisibility(View.GONE);
                }
                break;
            }
        }
    }


    /**
     * With oneId -1, only index 0 is checked and children are not touched. Otherwise parents are
     * unchecked one by one until the id matches. That parent is checked and the loop breaks, so
     * later parents keep their old flags. If nothing matches, every parent ends up unchecked.
     */
    private List<CourseTypeBean> resetCheckedStates(List<CourseTypeBean> datas, long oneId, long twoId) {
        for (int i = 0; i < datas.size(); i++) {
            CourseTypeBean bean = datas.get(i);
            if (oneId == -1) {
                bean.setChecked(i == 0);
            } else {
                bean.setChecked(false);
                if (bean.getId().equals(oneId)) {
                    bean.setChecked(true);
                    List<CourseTypeBean> children = bean.getChildren();
                    if (CheckUtil.isNotEmpty(children)) {
                        for (int j = 0; j < children.size(); j++) {
                            CourseTypeBean twoBean = children.get(j);
                            // With no child id, the first child is checked and the method returns
                            // at once, leaving the other children's flags as they were.
                            if (twoId == -1) {
                                twoBean.setChecked(j == 0);
                                return datas;
                            } else {
                                // Children are unchecked in order until the match. Children after
                                // the match are not visited.
                                twoBean.setChecked(false);
                                if (twoBean.getId().equals(twoId)) {
                                    twoBean.setChecked(true);
                                    return datas;
                                }
                            }

                        }
                    }
                    break;
                }
            }
        }
        return datas;
    }


    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void confirm(long oneId, long twoId);
    }

    // 选中和未选中时的背景配置
    private StateListDrawable getSelector() {
        GradientDrawable selected = DrawableUtils.getSolidDrawable(GodUtils.change10Alpha(CommonUtil.getThemeColor()), 20);
        GradientDrawable normal = DrawableUtils.getSolidDrawable(CommonUtil.getSysColor(R.color.semicircle_pb_gray_color), 20);
        return createSelector(normal, selected);
    }

    //选中和未选中时的字体颜色
    private ColorStateList getColorList() {
        return DrawableUtils.createColorStateList(CommonUtil.getColor(R.color.gray_two), CommonUtil.getThemeColor());
    }

    /**
     * StateListDrawable uses the first entry whose states match, so the empty state set must come
     * last as the fallback. Pressed, selected, activated, focused or checked each show p.
     */
    private StateListDrawable createSelector(Drawable n, Drawable p) {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, p);
        bg.addState(new int[]{android.R.attr.state_selected}, p);
        bg.addState(new int[]{android.R.attr.state_activated}, p);
        bg.addState(new int[]{android.R.attr.state_focused}, p);
        bg.addState(new int[]{android.R.attr.state_checked}, p);
        bg.addState(new int[]{}, n);
        return bg;
    }
}
