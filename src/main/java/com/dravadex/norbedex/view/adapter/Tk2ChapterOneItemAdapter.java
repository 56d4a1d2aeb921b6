/*
 * Binds the child chapters shown inside a top-level chapter row. It follows the parent's
 * continue-or-edit rule but always passes false as the first argument of onClickItem, so the
 * fragment can tell child rows from parent rows. A vertical connector line is drawn below every
 * row except the last, so the line ends at the final child.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseSatusEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.bean.Tk2ChapterBean;
import com.dravadex.norbedex.view.fragment.tkTwo.YdTk2ChapterOneFragment;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 章节练习二级adapter
 */

public class Tk2ChapterOneItemAdapter extends BaseQuickAdapter<Tk2ChapterBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Corp";

    private Long chapterID;
    private YdTk2ChapterOneFragment chapterOneFragment;

    /**
     * Shows the list it is given directly as its data, and the parent adapter passes the chapter
     * bean's own child list.
     */
    public Tk2ChapterOneItemAdapter(YdTk2ChapterOneFragment chapterOneFragment, List<Tk2ChapterBean> children, long chapterID) {
        super(R.layout.yd_tk2_chapter_item_one_child, children);
        this.chapterOneFragment = chapterOneFragment;
        this.chapterID = chapterID;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tk2ChapterBean item) {

        TextView yd_tk2_id_name = helper.getView(R.id.tk_tk2_name);
        TextView yd_tk2_id_continue = helper.getView(R.id.yd_tk2_id_continue);
        View yd_tk2_id_vertical_line = helper.getView(R.id.yd_tk2_id_vertical_line);
        View li_content_name = helper.getView(R.id.li_content_name);
        yd_tk2_id_name.setText(item.getName());
        helper.setText(R.id.tk_tk2_num, "共" + item.getTotalQsNum() + "题");
        ImageView yd_tk2_id_edit = helper.getView(R.id.yd_tk2_id_edit);
        //编辑图标按主题色着色
        yd_tk2_id_continue.setTextColor(CommonUtil.getThemeColor());
        // Tints the edit icon with the theme color, the same color given to the continue text
        // above it.
        Drawable themeColor = VectorDrawableCompat.create(mContext.getResources(), R.drawable.yd_tk2_icon_bianji, mContext.getTheme());
        themeColor.setTint(CommonUtil.getThemeColor());
        yd_tk2_id_edit.setImageDrawable(themeColor);

        // Hides the connector only on the final row. With three children, positions 0 and 1 show
        // the line and position 2 hides it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            yd_tk2_id_vertical_line.setVisibility(View.GONE);
        } else {
            yd_tk2_id_vertical_line.setVisibility(View.VISIBLE);
        }

        // An exercising or pausing last record shows the continue button, which passes true as the
        // second argument of onClickItem. Otherwise the edit icon is shown and passes false.
        if (item.getTotalQsNum() != 0) {
            if (YdTk2ExerciseSatusEnum.EXERCISING.getCode() == item.getLastRecordStatus() || YdTk2ExerciseSatusEnum.PAUSING.getCode() == item.getLastRecordStatus()) {
                yd_tk2_id_continue.setVisibility(View.VISIBLE);
                // Outlines the continue button with a theme-colored stroke drawable, using the
                // same parameters as the parent rows.
                yd_tk2_id_continue.setBackground(DrawableUtils.getStrokeDrawable(CommonUtil.getThemeColor(), 13));
                yd_tk2_id_edit.setVisibility(View.GONE);
                RxView.clicks(yd_tk2_id_continue)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (chapterOneFragment != null) {
                                    chapterOneFragment.onClickItem(false, true, item);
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
                                    chapterOneFragment.onClickItem(false, false, item);
                                }

                            }
                        });
            }
            // Tapping the name area opens the chapter with the second argument taken from whether
            // the continue button is currently shown.
            RxView.clicks(li_content_name)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (item.getTotalQsNum() > 0) {
                                if (CheckUtil.isNotEmpty(chapterOneFragment)) {
                                    chapterOneFragment.onClickItem(false, yd_tk2_id_continue.isShown(), item);
                                }
                            }
                        }
                    });
        }else{
            // A child with no questions shows a non-clickable edit icon. Setting a null listener
            // on the name area replaces the listener that RxView.clicks attaches, so a recycled
            // holder stops reacting to taps there.
            yd_tk2_id_continue.setVisibility(View.GONE);
            yd_tk2_id_edit.setVisibility(View.VISIBLE);
            yd_tk2_id_edit.setClickable(false);
            li_content_name.setOnClickListener(null);
        }
    }
}
