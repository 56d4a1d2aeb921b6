/*
 * Lists knowledge-base beans as collapsible rows, each holding a flow layout of subject chips
 * capped at three lines, with a control that lifts the cap. One adapter-wide field holds the
 * highlighted chip view, so choosing a chip in any row unhighlights the previous one and tells the
 * fragment. The checked flags are then rewritten across every bean so later binds redraw the same
 * choice. Opening one row's arrow closes all the others and refreshes the whole list.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.bean.Tk2Bean;
import com.dravadex.norbedex.view.bean.Tk2Subject;
import com.dravadex.norbedex.view.fragment.tkTwo.YdTk2SubjectChangeFragment;
import com.dravadex.norbedex.view.widget.FlowLayout;

public class Tk2SubjectChangeAdapter extends BaseQuickAdapter<Tk2Bean, BaseViewHolder> {
    static String YDHXSTRING = "示例教育服务商";

    private YdTk2SubjectChangeFragment mSubjectFragment;

    public Tk2SubjectChangeAdapter(YdTk2SubjectChangeFragment subjectFragment) {
        super(R.layout.yd_tk2_subject_change_item, null);
        mSubjectFragment = subjectFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tk2Bean item) {
        TextView yd_tk2_id_change_name = helper.getView(R.id.yd_tk2_id_change_name);
        yd_tk2_id_change_name.setText(item.getKbName());

        final View showMore = helper.getView(R.id.yd_tiku2_id_more);
        final View flowLayoutView = helper.getView(R.id.yd_tiku2_id_item_view);
        final FlowLayout flowLayout = helper.getView(R.id.yd_tiku2_id_item_flt);
        // The cap is reapplied on each bind, so a row expanded with more returns to three lines
        // when it is bound again.
        flowLayout.setMaxLine(3);

        flowLayout.setLineNum(new FlowLayout.FlowLayoutLineNum() {
            @Override
            public void getLineNum(int lineNum) {
                // More shows only when the reported line count exceeds 3 and the cap has not been
                // lifted to -1; after expanding, it hides on the next report.
                if (lineNum > 3 && flowLayout.getMaxLine() != -1) {
                    showMore.setVisibility(View.VISIBLE);
                } else {
                    showMore.setVisibility(View.GONE);
                }
            }
        });
        // Old chips are removed because a recycled row would otherwise keep the previous bean's
        // chips. getSubjects must not be null for the loop below.
        flowLayout.removeAllViews();
        for (final Tk2Subject subject : item.getSubjects()) {
            View subjectView = LayoutInflater.from(YunApplation.context).inflate(R.layout.yd_tk2_item_subject_search_result, null);
            final TextView tvSubjectName = subjectView.findViewById(R.id.item_name);
            tvSubjectName.setText(subject.getSubjectName());
            if (subject.isChecked()) {
                tvSubjectName.setBackground(DrawableUtils.getStrokeDrawable(CommonUtil.getThemeColor(),16));
                tvSubjectName.setTextColor(CommonUtil.getThemeColor());
                // Remembering the checked chip lets a later click on another chip restore this
                // one's unchecked look.
                currentCheckView = tvSubjectName;
            }

            subjectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GradientDrawable s = DrawableUtils.getStrokeDrawable(CommonUtil.getThemeColor(),16);
                    tvSubjectName.setBackground(s);
                    tvSubjectName.setTextColor(CommonUtil.getThemeColor());
                    // Example: with chip A checked and chip B tapped, B gets the theme stroke and
                    // colour, A goes back to the black stroke and gray_two text, and B becomes the
                    // current chip.
                    if (currentCheckView!=null && currentCheckView!=tvSubjectName) {
                        currentCheckView.setBackground(ContextCompat.getDrawable(YunApplation.context, R.drawable.yd_tk2_shape_stroke_black_16));
                        currentCheckView.setTextColor(ContextCompat.getColor(YunApplation.context, R.color.gray_two));
                    }
                    currentCheckView = tvSubjectName;

                    mSubjectFragment.onClickItem(item,subject);
                    // The fragment is told before the flags change; resetCheckStatus then marks
                    // B's id checked and every other subject unchecked.
                    resetCheckStatus(subject);
                }
            });
            flowLayout.addView(subjectView);
        }


        showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 removes the line cap, and requestLayout makes the flow layout measure all
                // lines again.
                flowLayout.setMaxLine(-1);
                flowLayout.requestLayout();
            }
        });

        ImageView yd_tk2_id_change_arrow = helper.getView(R.id.yd_tk2_id_change_arrow);
        // Arrow value 0 means collapsed; any other value shows the chips with the up arrow.
        if (item.getArrow()==0) {
            flowLayoutView.setVisibility(View.GONE);
            yd_tk2_id_change_arrow.setImageResource(R.mipmap.yd_tk2_icon_down_arrow);
        } else {
            flowLayoutView.setVisibility(View.VISIBLE);
            yd_tk2_id_change_arrow.setImageResource(R.mipmap.yd_tk2_icon_up_arrow);
        }

        helper.getView(R.id.yd_tk2_id_rl_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getArrow()==0) {
                    // An empty subject list is not expanded; the fragment shows a no-result notice
                    // instead.
                    if (CheckUtil.isEmpty(item.getSubjects())) {
                        mSubjectFragment.notice(mSubjectFragment.getContext().getString(R.string.no_result_data));
                    } else {
                        flowLayoutView.setVisibility(View.VISIBLE);
                        item.setArrow(1);
                        yd_tk2_id_change_arrow.setImageResource(R.mipmap.yd_tk2_icon_up_arrow);

                        // Expanding collapses every other row, which only shows through the full
                        // refresh in resetArrowStatus.
                        resetArrowStatus(item);
                    }
                } else {
                    flowLayoutView.setVisibility(View.GONE);
                    item.setArrow(0);
                    yd_tk2_id_change_arrow.setImageResource(R.mipmap.yd_tk2_icon_down_arrow);
                }
            }
        });
    }

    /**
     * Shared across all rows rather than kept per row, so after a click only one chip in the whole
     * list looks checked.
     */
    TextView currentCheckView;

    private void resetArrowStatus(Tk2Bean id){
        for (Tk2Bean tk2Bean : getData()) {
            if (tk2Bean.getId() != id.getId()) {
                tk2Bean.setArrow(0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Compares subject ids across all beans, so subjects with the same id under different
     * knowledge bases are all marked checked. No refresh is triggered here.
     */
    private void resetCheckStatus(Tk2Subject subject) {
        for (Tk2Bean tk2Bean : getData()) {
            if (CheckUtil.isNotEmpty(tk2Bean.getSubjects())) {
                for (Tk2Subject tk2Subject : tk2Bean.getSubjects()) {
                    if (tk2Subject.getId() == subject.getId()) {
                        tk2Subject.setChecked(true);
                    } else {
                        tk2Subject.setChecked(false);
                    }
                }
            }
        }
    }

}
