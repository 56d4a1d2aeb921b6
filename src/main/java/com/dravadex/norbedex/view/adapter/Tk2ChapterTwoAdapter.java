/*
 * Binds sequential-practice rows: a bold chapter name, a done/total count, and a progress bar
 * tinted with the theme color. A row shows either a continue badge or a right arrow, depending on
 * whether the last order record status equals EXERCISING_ORDER. A tap anywhere on the row goes to
 * the fragment's onClickItem, with at most one click per 500 ms.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.typeEnum.YdTk2ExerciseSatusEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.Tk2ChapterBean;
import com.dravadex.norbedex.view.fragment.tkTwo.YdTk2ChapterTwoFragment;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * @Description: 做题考试顺序练习adapter
 */

public class Tk2ChapterTwoAdapter extends BaseQuickAdapter<Tk2ChapterBean, BaseViewHolder> {

    static String YDHXSTRING = "Example Corp";

    /**
     * The callback target for row taps. The click handler checks it for null before use.
     */
    YdTk2ChapterTwoFragment chapterTwoFragment;

    public Tk2ChapterTwoAdapter(YdTk2ChapterTwoFragment chapterTwoFragment) {
        // BaseQuickAdapter turns null data into an empty list, so the adapter starts with no rows.
        super(R.layout.yd_tk2_chapter_item_two, null);
        this.chapterTwoFragment = chapterTwoFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tk2ChapterBean item) {
        TextView yd_tk2_id_name = helper.getView(R.id.tk_tk2_name);
        yd_tk2_id_name.setText(item.getName());

        TextViewUtils.setTextStyle(yd_tk2_id_name, Typeface.BOLD);
        RoundCornerProgressBar pb = helper.getView(R.id.yd_tk2_id_pb);
        pb.setProgressColor(CommonUtil.getThemeColor());
        // The progress is done divided by total, times 100, using float division. For example, 15
        // of 60 gives 25.0. A zero total would give NaN or infinity, so progress 0 is set instead.
        int orderTotalQsNum = item.getOrderTotalQsNum();
        helper.setText(R.id.tk_tk2_num, item.getOrderDoneQsNum() + "/" + orderTotalQsNum);
        if (orderTotalQsNum != 0) {
            pb.setProgress(((float) item.getOrderDoneQsNum() / orderTotalQsNum) * 100);
        } else {
            pb.setProgress(0);
        }
        // Sets the theme-colored stroke background on every bind, even when the continue badge
        // ends up hidden.
        helper.getView(R.id.yd_tk2_id_continue).setBackground(DrawableUtils.getStrokeDrawable(CommonUtil.getThemeColor(), 13));
        // The continue badge and the right arrow are shown as alternatives: exactly one of them is
        // visible for each row.
        if (YdTk2ExerciseSatusEnum.EXERCISING_ORDER.getCode() == item.getLastOrderRecordStatus()) {
            helper.setVisible(R.id.yd_tk2_id_continue, true);
            helper.setVisible(R.id.yd_tk2_id_arrow_right, false);
        } else {
            helper.setVisible(R.id.yd_tk2_id_continue, false);
            helper.setVisible(R.id.yd_tk2_id_arrow_right, true);
        }
        RxView.clicks(helper.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (chapterTwoFragment != null) {
                            chapterTwoFragment.onClickItem(item);
                        }

                    }
                });
    }
}
