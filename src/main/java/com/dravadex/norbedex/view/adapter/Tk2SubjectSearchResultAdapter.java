/*
 * Shows search result rows of knowledge-base beans, each with an icon, a name and a flow layout of
 * subject chips, and owns the static span helper the history adapter also uses. Names and chip
 * texts are tinted red where they contain the keyword, except when the interface is the
 * my-subjects fragment, which gets plain text. Chip and more clicks are throttled, and chip clicks
 * pass the bean and subject to the interface.
 */
package com.dravadex.norbedex.view.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.presenter.SubjectSearchPresenter;
import com.dravadex.norbedex.view.bean.Tk2Bean;
import com.dravadex.norbedex.view.bean.Tk2Subject;
import com.dravadex.norbedex.view.fragment.tkTwo.YdTk2MySubjectItemFragment;
import com.dravadex.norbedex.view.widget.FlowLayout;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class Tk2SubjectSearchResultAdapter extends BaseQuickAdapter<Tk2Bean, BaseViewHolder> {
    static String YDHXSTRING = "示例教育服务商";

    SubjectSearchPresenter.SubjectInterface mInterface;

    public void setWord(String word) {
        this.word = word;
    }

    private String word;

    public Tk2SubjectSearchResultAdapter(SubjectSearchPresenter.SubjectInterface i) {

        super(R.layout.yd_tk2_search_result_item, null);
        mInterface = i;
    }

    /**
     * Sets the plain text first, then colours every non-overlapping match from left to right.
     * Example: text 数学数学 with word 数学 spans 0-2, then searching from 2 spans 2-4, then finds
     * nothing; with text aaa and word aa only 0-2 is coloured.
     */
    public static void setSpanColor(TextView textView, int color, String text, String word) {
        textView.setText(text);
        // an empty keyword would never advance the search index
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(word)) {
            return;
        }
        // Without a match the plain text set above stays.
        if (text.contains(word)) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(textView.getText().toString());
            //重置光标.
            int index = 0;
            while (text.indexOf(word,index) > -1) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                int startIndex = text.indexOf(word,index);
                // Advancing past the match keeps matches from overlapping and lets the loop end.
                index = startIndex + word.length();
                spannableString.setSpan(foregroundColorSpan, startIndex, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannableString);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final Tk2Bean item) {
        ImageView yd_tiku2_id_item_image = helper.getView(R.id.yd_tiku2_id_item_image);
        TextView yd_tiku2_id_item_name = helper.getView(R.id.yd_tiku2_id_item_name);
        // The my-subjects fragment gets names without highlight; any other interface, including
        // null, gets red keyword tinting.
        if (mInterface instanceof YdTk2MySubjectItemFragment) {
            yd_tiku2_id_item_name.setText(item.getKbName());
        } else {
            setSpanColor(yd_tiku2_id_item_name, YunApplation.context.getResources().getColor(R.color.red),
                    item.getKbName(), word);
        }

        TextViewUtils.setTextStyle(yd_tiku2_id_item_name, 1);
        // A transparent placeholder and error image leave the icon slot blank while loading or
        // when the image fails to load.
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(item.getIconUrl())).
                placeholder(R.mipmap.transparent).error(R.mipmap.transparent).into(yd_tiku2_id_item_image);

        final View showMore = helper.getView(R.id.yd_tiku2_id_more);
        final FlowLayout flowLayout = helper.getView(R.id.yd_tiku2_id_item_flt);
        // The three-line cap is restored on every bind, undoing an earlier expansion.
        flowLayout.setMaxLine(3);

        flowLayout.setLineNum(new FlowLayout.FlowLayoutLineNum() {
            @Override
            public void getLineNum(int lineNum) {
                if (lineNum > 3 && flowLayout.getMaxLine() != -1) {
                    showMore.setVisibility(View.VISIBLE);
                } else {
                    showMore.setVisibility(View.GONE);
                }
            }
        });
        // Clears chips left from a recycled row before adding this bean's chips. getSubjects must
        // not be null.
        flowLayout.removeAllViews();

        for (final Tk2Subject subject : item.getSubjects()) {
            View subjectView = LayoutInflater.from(YunApplation.context).inflate(R.layout.yd_tk2_item_subject_search_result, null);
            TextView tvSubjectName = subjectView.findViewById(R.id.item_name);

            if (mInterface instanceof YdTk2MySubjectItemFragment) {
                tvSubjectName.setText(subject.getSubjectName());
            } else {
                setSpanColor(tvSubjectName, YunApplation.context.getResources().getColor(R.color.red)
                        , subject.getSubjectName(), word);
            }


            // Only the first click in each 500 ms window is passed on, so a quick double tap opens
            // the subject once.
            RxView.clicks(subjectView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (mInterface != null) {
                        mInterface.onClickItemSubject(item, subject);
                    }
                }
            });
            flowLayout.addView(subjectView);
        }

        // Lifting the cap to -1 and laying out again shows every line, and the line callback then
        // hides more.
        RxView.clicks(showMore).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                flowLayout.setMaxLine(-1);
                flowLayout.requestLayout();
            }
        });
    }
}
