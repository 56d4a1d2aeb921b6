/*
 * Binds the top-level chapters of a chapter practice list. Each row has a name, a question count,
 * a continue or edit action, an expand arrow, and a nested list of child chapters served by a new
 * Tk2ChapterOneItemAdapter. All actions go to the owning fragment: onClickItem receives true as
 * its first argument for a top-level chapter, and getChapterChild loads children into the bean.
 * The expanded state is kept in the bean's arrow field (0 collapsed, any other value expanded), so
 * it survives recycling. Each RxView click stream lets at most one click through per 500 ms.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseSatusEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.bean.Tk2ChapterBean;
import com.dravadex.norbedex.view.fragment.tkTwo.YdTk2ChapterOneFragment;
import com.dravadex.norbedex.view.widget.pageRecyclerView.AutoLinearLayoutManager;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * @Description: 章节练习一级adapter
 */

public class Tk2ChapterOneAdapter extends BaseQuickAdapter<Tk2ChapterBean, BaseViewHolder> {

    static String YDHXSTRING = "Example Corp";

    /**
     * Receives the clicks of this adapter and is also handed to every child adapter it creates.
     */
    private YdTk2ChapterOneFragment chapterOneFragment;

    public Tk2ChapterOneAdapter(YdTk2ChapterOneFragment chapterOneFragment) {
        // BaseQuickAdapter turns null data into an empty list, so the adapter starts with no rows.
        super(R.layout.yd_tk2_chapter_item_one, null);
        this.chapterOneFragment = chapterOneFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tk2ChapterBean item) {
        TextView yd_tk2_id_name = helper.getView(R.id.tk_tk2_name);
        ImageView yd_tk2_id_arrow = helper.getView(R.id.yd_tk2_id_arrow);
        View yd_tk2_id_child_view = helper.getView(R.id.yd_tk2_id_child_view);
        RecyclerView yd_tk2_id_rv = helper.getView(R.id.yd_tk2_id_rv);
        TextView childMoreBtn = helper.getView(R.id.yd_tk2_id_more);
        View yd_tk2_id_vertical_line = helper.getView(R.id.yd_tk2_id_vertical_line);
        TextView yd_tk2_id_continue = helper.getView(R.id.yd_tk2_id_continue);
        ImageView yd_tk2_id_edit = helper.getView(R.id.yd_tk2_id_edit);
        View yd_tk2_id_round = helper.getView(R.id.yd_tk2_id_round);
        Drawable cornerDrawable1 = DrawableUtils.getRoundDrawable();
        yd_tk2_id_round.setBackground(cornerDrawable1);
        yd_tk2_id_name.setText(item.getName());

        // Applies the bold style after the text is set.
        TextViewUtils.setTextStyle(yd_tk2_id_name, Typeface.BOLD);
        // Shows the total question count, for example the text for 12 questions when getTotalQsNum
        // is 12.
        helper.setText(R.id.tk_tk2_num, "共" + item.getTotalQsNum() + "题");

        //编辑图标按主题色着色
        yd_tk2_id_continue.setTextColor(CommonUtil.getThemeColor());
        // Tints the edit icon with the theme color, the same color given to the continue text just
        // above.
        Drawable themeColor = VectorDrawableCompat.create(mContext.getResources(), R.drawable.yd_tk2_icon_bianji, mContext.getTheme());
        themeColor.setTint(CommonUtil.getThemeColor());
        yd_tk2_id_edit.setImageDrawable(themeColor);

        // With questions present, an exercising or pausing last record shows the continue button
        // and hides edit. Only the continue button passes true as the second argument of
        // onClickItem, and the edit icon passes false.
        if (item.getTotalQsNum() != 0) {
            if (YdTk2ExerciseSatusEnum.EXERCISING.getCode() == item.getLastRecordStatus() || YdTk2ExerciseSatusEnum.PAUSING.getCode() == item.getLastRecordStatus()) {
                // Outlines the continue button with a theme-colored stroke drawable, using 13 as
                // the second parameter.
                yd_tk2_id_continue.setBackground(DrawableUtils.getStrokeDrawable(CommonUtil.getThemeColor(), 13));
                yd_tk2_id_continue.setVisibility(View.VISIBLE);
                yd_tk2_id_edit.setVisibility(View.GONE);
                RxView.clicks(yd_tk2_id_continue)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (chapterOneFragment != null) {
                                    chapterOneFragment.onClickItem(true, true, item);
                                }

                            }
                        });
            } else {
                yd_tk2_id_continue.setVisibility(View.GONE);
                yd_tk2_id_edit.setVisibility(View.VISIBLE);
                RxView.clicks(yd_tk2_id_edit)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (chapterOneFragment != null) {
                                    chapterOneFragment.onClickItem(true, false, item);
                                }

                            }
                        });
            }
        } else {
            // A chapter without questions still shows the edit icon, but marks it non-clickable
            // and subscribes no click stream to it.
            yd_tk2_id_continue.setVisibility(View.GONE);
            yd_tk2_id_edit.setVisibility(View.VISIBLE);
            yd_tk2_id_edit.setClickable(false);
        }

        // Restores the expanded or collapsed look from the bean, because the holder may have last
        // shown a different chapter.
        if (item.getArrow() == 0) {
            yd_tk2_id_child_view.setVisibility(View.GONE);
            yd_tk2_id_vertical_line.setVisibility(View.GONE);
            yd_tk2_id_arrow.setImageResource(R.mipmap.yd_tk2_icon_zhankai);

        } else {
            yd_tk2_id_child_view.setVisibility(View.VISIBLE);
            yd_tk2_id_vertical_line.setVisibility(View.VISIBLE);
            yd_tk2_id_arrow.setImageResource(R.mipmap.yd_tk2_icon_shouqi);
        }

        if (item.getTotalQsNum() != 0) {
            // The expand toggle first asks the fragment to load children when the bean has none,
            // passing the more button so the fragment can update it. It then flips the arrow value
            // and the views directly, without notifying the adapter.
            RxView.clicks(helper.getView(R.id.yd_tk2_id_ll_show))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (CheckUtil.isEmpty(item.getChildBeans())) {
                                chapterOneFragment.getChapterChild(item, childMoreBtn);
                            }
                            if (item.getArrow() == 0) {
                                yd_tk2_id_child_view.setVisibility(View.VISIBLE);
                                yd_tk2_id_vertical_line.setVisibility(View.VISIBLE);
                                item.setArrow(1);
                                yd_tk2_id_arrow.setImageResource(R.mipmap.yd_tk2_icon_shouqi);
                            } else {
                                yd_tk2_id_child_view.setVisibility(View.GONE);
                                yd_tk2_id_vertical_line.setVisibility(View.GONE);
                                item.setArrow(0);
                                yd_tk2_id_arrow.setImageResource(R.mipmap.yd_tk2_icon_zhankai);
                            }
                        }
                    });
            // Opening the chapter passes whether the continue button is currently shown, so it
            // matches the choice made above. isShown is also false when an ancestor view is
            // hidden.
            RxView.clicks(helper.getView(R.id.tk_tk2_ll_open))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (item.getTotalQsNum() > 0) {
                                if (CheckUtil.isNotEmpty(chapterOneFragment)) {
                                    chapterOneFragment.onClickItem(true, yd_tk2_id_continue.isShown(), item);
                                }
                            }
                        }
                    });
        } else {
            // Zero-question chapters get no expand or open handler subscribed in this bind, and
            // both areas are marked non-clickable.
            helper.getView(R.id.yd_tk2_id_ll_show).setClickable(false);
            helper.getView(R.id.tk_tk2_ll_open).setClickable(false);
        }
        // The more button stays visible until the bean reports that loading its children has
        // finished.
        if (item.isLoadFinish()) {
            childMoreBtn.setVisibility(View.GONE);
        } else {
            childMoreBtn.setVisibility(View.VISIBLE);
        }

        // Subscribed for every chapter regardless of question count. Each throttled click asks the
        // fragment for further children of this chapter.
        RxView.clicks(childMoreBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        chapterOneFragment.getChapterChild(item, childMoreBtn);

                    }
                });
        // A new child adapter and layout manager are built on every bind. They show the bean's own
        // child list and carry this chapter's id.
        Tk2ChapterOneItemAdapter tk2ChapterOneItemAdapter = new Tk2ChapterOneItemAdapter(chapterOneFragment, item.getChildBeans(), item.getId());
        yd_tk2_id_rv.setLayoutManager(new AutoLinearLayoutManager(YunApplation.context));
        yd_tk2_id_rv.setAdapter(tk2ChapterOneItemAdapter);
        yd_tk2_id_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);

    }

    private void itemClick(Tk2ChapterBean item) {


    }
}
