/*
 * Shows a picker dialog over a list of teacher entries. It swaps the base SinglePicker's header
 * for a close icon and its center for a vertical RecyclerView that is capped in height. Tapping a
 * row sends that entry's name and teachers value to the listener registered through
 * getItemListner, then passes the position to the adapter and redraws every row. showAfter fades
 * the root view in and slides it up. dismiss fades it out and slides it down, then calls
 * dismissImmediately when that animation ends. Register the listener before any row can be tapped,
 * because the click handler calls it directly.
 */
package com.norbedex.edu.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.addapp.pickers.picker.SinglePicker;

import com.blankj.utilcode.util.SizeUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.adapter.TeacherAdapter;
import com.dravadex.norbedex.view.bean.CommentSelectTeacherBean;

import java.util.List;

public class TeacherPicker extends SinglePicker<CommentSelectTeacherBean.DataBean> {
    static String YDHXSTRING = "Example Corp";

    /**
     * The same list passed to the base picker, kept here so the row click handler can read the
     * tapped entry by adapter position.
     */
    private List<CommentSelectTeacherBean.DataBean> teacherData;

    public TeacherPicker(Activity activity, List<CommentSelectTeacherBean.DataBean> items) {
        super(activity, items);
        teacherData = items;
        setTopLineHeight(0);
    }


    @Override
    protected View makeCenterView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.teacher_picker_conten, null);
        RecyclerView techerRv = view.findViewById(R.id.techerRv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        techerRv.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // This layout manager forces the height spec to AT_MOST 380dp, so a short list wraps its
        // rows while a long list stops at that height and scrolls.
        techerRv.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
                // For example, at a density of 3, dp2px(380) gives 1140 px as the largest height
                // allowed.
                super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(SizeUtils.dp2px(380), View.MeasureSpec.AT_MOST));
            }
        });
        TeacherAdapter tocherAdapter = new TeacherAdapter(R.layout.teacher_item, teacherData);
        techerRv.setAdapter(tocherAdapter);
        tocherAdapter.setOnItemClickListener((adapter, view1, position) -> {
            getItemData.getItemString(teacherData.get(position).getTeachers_name(), teacherData.get(position).getTeachers());
            // Hands the tapped index to the adapter, and the full data-set change then rebinds
            // every row so all of them redraw against it.
            tocherAdapter.getItemPosition(position);
            tocherAdapter.notifyDataSetChanged();
        });
        return view;
    }

    @Override
    protected View makeHeaderView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.teacher_picker_header, null);
        ImageView imDimss = view.findViewById(R.id.imDimss);
        // Goes through the overridden dismiss, so the close icon plays the exit animation instead
        // of closing at once.
        imDimss.setOnClickListener(view1 -> {
            dismiss();
        });
        return view;
    }


    @Override
    protected void showAfter() {
        View mWholeView = getRootView();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mWholeView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(mWholeView, "translationY", 300, 0)
        );
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.start();
    }

    //==========
// 控制关闭代码
//==========
    @Override
    public void dismiss() {
        View mWholeView = getRootView();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mWholeView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(mWholeView, "translationY", 0, mWholeView.getWidth())
        );
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The window only closes here, after the 200 ms fade-out has finished.
                dismissImmediately();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        animatorSet.start();
    }

    public interface setItemDataLinstner {
        void getItemString(String techerName, String teacher);
    }

    private setItemDataLinstner getItemData;

    /**
     * Stores a single listener; a later call replaces the earlier one.
     */
    public void getItemListner(setItemDataLinstner getItemData) {
        this.getItemData = getItemData;
    }
}
