/*
 * Shows question-bank tiles, capped by getItemCount at MSIZE + 1 rows. Each tile's text colour and
 * background are looked up by resource name. The name suffix cycles through MSIZE values taken
 * from the row position.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.TikuListBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.ResourcesUtils;
import com.dravadex.norbedex.R;

import java.util.ArrayList;

public class HomeMode4LibAdapter extends BaseQuickAdapter<TikuListBean, BaseViewHolder> {
    Context context;
    static String YDHXSTRING = "Example Co.";
    private int MSIZE = 4;

    public HomeMode4LibAdapter(Context context, ArrayList<TikuListBean> data) {
        super(R.layout.item_home_mode4_footer_lib, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TikuListBean item) {
        helper.addOnClickListener(R.id.item_course_root);
        helper.setText(R.id.item_lib_name, item.getTikuName());
        // The suffix is (position - 1) % 4: position 1 gives 0, position 4 gives 3 and position 5
        // gives 0 again. Java's remainder keeps the sign, so position 0 gives "-1". The name is
        // turned into an id at runtime, so these resources must exist under exactly these names.
        String name = "yd_home_mode4_lib_item_text_color_" + (helper.getLayoutPosition() -1 ) % MSIZE;
        int colorId = ResourcesUtils.getColorId(context, name);
        helper.setTextColor(R.id.item_lib_name, CommonUtil.getColor(colorId));
        RelativeLayout item_course_root = helper.getView(R.id.item_course_root);
        int mipmapId = ResourcesUtils.getMipmapId(context, "yd_home_mode4_lib_item_bg_" + (helper.getLayoutPosition() -1 ) % MSIZE);
        item_course_root.setBackgroundResource(mipmapId);
    }

    @Override
    public int getItemCount() {
        // With 5 or more data items the adapter reports exactly 5. For 10 items, only the first 5
        // positions are shown. Smaller lists fall back to the base count.
        if (getData().size() >= MSIZE + 1){
            return MSIZE+1;
        }
        return super.getItemCount();
    }
}
