/*
 * Binds each question-type bean to an introduction row showing its custom type name and a summary
 * of question count and total score.
 */
package com.dravadex.norbedex.view.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.view.bean.Tk2PaperTypeBean;

public class Tk2PaperTypeAdapter extends BaseQuickAdapter<Tk2PaperTypeBean, BaseViewHolder> {
    static String YDHXSTRING = "示例教育服务商";
    public Tk2PaperTypeAdapter() {
        super(R.layout.yd_tk2_exam_introduce, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tk2PaperTypeBean item) {
        TextView yd_tk2_introduce_title1 = helper.getView(R.id.yd_tk2_introduce_title1);
        yd_tk2_introduce_title1.setText(item.getCustomTypeName());

        // With 5 questions the line reads 共5道，共…分, where the score text comes from the shared
        // score formatter.
        helper.setText(R.id.yd_tk2_introduce_title2,
                "共"+item.getQsNum()+"道，共"+DateUtil.getScoreFormat(item.getTotalQsScore())+"分");
    }
}
