package com.zalrerex.cloudlive.newclassiclive.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.live.bean.MorePanelBean;

/**
 * The entries of the more panel: an icon over its label.
 */
public class MorePanelAdapter extends BaseQuickAdapter<MorePanelBean, BaseViewHolder> {

    public MorePanelAdapter() {
        super(R.layout.new_classic_item_more_panel);
    }

    @Override
    protected void convert(BaseViewHolder helper, MorePanelBean item) {
        helper.setImageResource(R.id.iv_icon, item.getResId());
        helper.setText(R.id.tv_name, item.getResName());
    }

    /**
     * Removes the entry, if it is listed.
     */
    public void removeData(MorePanelBean item) {
        int position = getData().indexOf(item);
        if (position >= 0) {
            remove(position);
        }
    }
}
