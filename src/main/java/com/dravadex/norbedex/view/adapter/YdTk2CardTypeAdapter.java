/*
 * Shows an answer card grouped by question type. Each outer row holds the type name and a nested
 * five-column grid with one numbered circle per question. The outer convert builds a new inner
 * adapter on every bind from the type's child questions, or from its plain questions when there
 * are none. The inner adapter turns each question's correctFlag into a CircleNumView style code.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.view.typeEnum.YdTk2CardEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.bean.Tk2BaseCardBean;
import com.dravadex.norbedex.view.bean.Tk2CardBean;
import com.dravadex.norbedex.view.bean.Tk2CardTypeBean;
import com.dravadex.norbedex.view.widget.CircleNumView;

import java.util.ArrayList;
import java.util.List;

public class YdTk2CardTypeAdapter extends BaseQuickAdapter<Tk2CardTypeBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";

    Context context;

    public YdTk2CardTypeAdapter(Context context) {
        super(R.layout.yd_tk2_card_type_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tk2CardTypeBean item) {
        helper.setText(R.id.yd_tk2_type_name, item.getCustomTypeName());
        RecyclerView view1 = helper.getView(R.id.yd_tk2_answer_card_view);
        // A new layout manager and adapter are set on every bind, replacing whatever a recycled
        // row held.
        view1.setLayoutManager(new GridLayoutManager(context, 5));

        // Child questions take priority. In the other branch getQuestions() must be non-null,
        // because the loop iterates it directly.
        if (CheckUtil.isNotEmpty(item.getQuestionsChild())) {
            YdTk2CardAdapter ydTk2CardAdapter = new YdTk2CardAdapter(item.getQuestionsChild());
            view1.setAdapter(ydTk2CardAdapter);
        } else {
            // The questions are copied because a List<Tk2CardBean> cannot be passed where a
            // List<Tk2BaseCardBean> is expected, even though each element is one.
            List<Tk2BaseCardBean> tk2CardBeanList = new ArrayList<>();
            List<Tk2CardBean> tk2CardBeans = item.getQuestions();
            for (Tk2CardBean tk2CardBean : tk2CardBeans) {
                tk2CardBeanList.add(tk2CardBean);
            }
            YdTk2CardAdapter ydTk2CardAdapter = new YdTk2CardAdapter(tk2CardBeanList);
            view1.setAdapter(ydTk2CardAdapter);
        }
    }


    /**
     * Maps the status to a style code: correct 2, wrong 1, half wrong 3, done 4, to-do 5. A flag
     * matching none of these leaves the circle untouched.
     */
    private class YdTk2CardAdapter extends BaseQuickAdapter<Tk2BaseCardBean, BaseViewHolder> {
        public YdTk2CardAdapter(List<Tk2BaseCardBean> tk2CardBeans) {
            super(R.layout.yd_tk2_card_item, tk2CardBeans);
        }

        @Override
        protected void convert(BaseViewHolder helper, Tk2BaseCardBean item) {
            CircleNumView cnv = helper.getView(R.id.yd_tk2_cnv);
            if (YdTk2CardEnum.MODE_CORRECT.getCode() == item.getCorrectFlag()) {
                cnv.setText(2, item.getNo());
            } else if (YdTk2CardEnum.MODE_WRONG.getCode() == item.getCorrectFlag()) {
                cnv.setText(1, item.getNo());
            } else if (YdTk2CardEnum.MODE_HALF_WRONG.getCode() == item.getCorrectFlag()) {
                cnv.setText(3, item.getNo());
            } else if (YdTk2CardEnum.MODE_DONE.getCode() == item.getCorrectFlag()) {
                cnv.setText(4, item.getNo());
            } else if (YdTk2CardEnum.MODE_TODO.getCode() == item.getCorrectFlag()) {
                cnv.setText(5, item.getNo());
            }
        }
    }

}
