/*
 * Lists collected questions by type, with each row showing the type name and its question count.
 */
package com.dravadex.norbedex.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.bean.YdTk2CollectionsBean;

public class YdTk2CollectionsAdapter extends BaseQuickAdapter<YdTk2CollectionsBean.CollectListBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";
    public YdTk2CollectionsAdapter() {
        super(R.layout.yd_tk2_item_collections);
    }

    @Override
    protected void convert(BaseViewHolder helper, YdTk2CollectionsBean.CollectListBean item) {
        // An empty item leaves the row's views as they were.
        if (CheckUtil.isNotEmpty(item)) {
            helper.setText(R.id.yd_tik2_item_col_title, item.getTypeName())
                    .setText(R.id.yd_tik2_item_col_num, String.valueOf(item.getQuestionNum()));
        }
    }
}
