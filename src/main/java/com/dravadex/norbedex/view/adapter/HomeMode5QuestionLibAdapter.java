/*
 * Shows question-bank names as tiles, capped at MSize entries. Each tile's background is chosen by
 * position from a cycle of mipmap resources looked up by name.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.TikuListBean;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.ResourcesUtils;
import com.dravadex.norbedex.R;

import java.util.ArrayList;

public class HomeMode5QuestionLibAdapter extends BaseQuickAdapter<TikuListBean, BaseViewHolder> {
    Context context;
    /**
     * Sets both the maximum number of tiles reported and the length of the background cycle.
     */
    private int MSize = 6;

    public HomeMode5QuestionLibAdapter(Context context, ArrayList<TikuListBean> data) {
        super(R.layout.item_home_mode5_footer_lib, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TikuListBean item) {
        helper.addOnClickListener(R.id.item_course_root);
        RelativeLayout rl_item_course_lib = helper.getView(R.id.item_course_root);
        // The background resource name ends with the position modulo MSize, so position 7 would
        // use suffix 1. Because getItemCount is capped at MSize, the suffix here equals the
        // position.
        rl_item_course_lib.setBackground(DrawableUtils.getDrawable(ResourcesUtils.getMipmapId(context, "home5_tiku_bg" + helper.getLayoutPosition() % MSize)));
        helper.setText(R.id.item_lib_name, item.getTikuName());
    }

    @Override
    public int getItemCount() {
        // A list of MSize or more items reports exactly MSize, and a shorter list falls through to
        // the base count.
        if (getData().size() >= MSize) {
            return MSize;
        }else {
            return super.getItemCount();
        }

    }

    static String YDHXSTRING = "Example Corp";

}
