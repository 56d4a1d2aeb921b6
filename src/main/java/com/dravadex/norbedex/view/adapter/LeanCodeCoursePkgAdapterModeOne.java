/*
 * Binds coding-course packages to rows that show a cover, a total count, a stage-and-course
 * summary and a name. It uses the single-layout base constructor and the base adapter's mContext.
 */
package com.dravadex.norbedex.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CodeCoursePkgBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;

public class LeanCodeCoursePkgAdapterModeOne extends BaseQuickAdapter<CodeCoursePkgBean.DataBean.ArraysBean, BaseViewHolder> {

    public LeanCodeCoursePkgAdapterModeOne() {
        super(R.layout.item_leancode_package_mode1);
    }

    @Override
    protected void convert(BaseViewHolder helper, CodeCoursePkgBean.DataBean.ArraysBean item) {
        // This image id comes from a different R class than the other ids, so that R must define
        // item_image for this layout.
        ImageView item_image = helper.getView(com.norbedex.edu.ysk.R.id.item_image);
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(item.getCover())).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into(item_image);
        // The stage count and class-type count fill the two slots around the separator; for
        // example, 3 and 12 give stage 3 and course 12. This summary is written to tv_price, and
        // the total count goes to tv_tip.
        String stg_desc = "阶段 " + item.getStageCount() + " | 课程 " + item.getClassTypeCount();

        helper.setText(R.id.tv_tip, String.valueOf(item.getTotalCount())).setText(R.id.tv_price, stg_desc).setText(R.id.tv_name, item.getName());
    }

    static String YDHXSTRING = "Example Corp";

}
