/*
 * Binds coding-course entries to list rows that show a cover, a learner count, an optional
 * class-hour label, a type name and a course name. The adapter starts with no data because null is
 * passed to the base, and it uses the base adapter's mContext for Glide.
 */
package com.dravadex.norbedex.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CodeCourseBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

public class LeanCodeCourseListAdapterModeOne extends BaseQuickAdapter<CodeCourseBean.DataBean.ArraysBean, BaseViewHolder> {

    public LeanCodeCourseListAdapterModeOne() {
        super(R.layout.item_leancode_course_mode1, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CodeCourseBean.DataBean.ArraysBean item) {
        ImageView item_course_image = helper.getView(R.id.item_course_image);
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(item.getCover())).error(R.mipmap.img_default).into(item_course_image);

        TextView item_course_free = helper.getView(R.id.item_course_free);
        TextView item_course_time = helper.getView(R.id.item_course_time);
        // The learner count adds two optional counts, each taken as 0 when empty. For example, 50
        // and 8 show 58.
        int num = (CheckUtil.isNotEmpty(item.getBaseNums()) ? item.getBaseNums() : 0) + (CheckUtil.isNotEmpty(item.getBuyNums()) ? item.getBuyNums() : 0);
        item_course_free.setText(String.valueOf(num));
        // The class-hour label is shown only when the video flag is 1. Otherwise it is set to
        // GONE, so a recycled row does not keep an old label.
        if (item.getVideoFlag() == 1) {
            int classHour = 0;
            item_course_time.setVisibility(View.VISIBLE);
            // Only the first class module's total hours are used. An empty module list or an empty
            // first entry leaves the label at 0.
            if (CheckUtil.isNotEmpty(item.getClassModuleList())){
                CodeCourseBean.DataBean.ClassModuleListBean classModuleListBean = item.getClassModuleList().get(0);
                if (CheckUtil.isNotEmpty(classModuleListBean)){
                    classHour = classModuleListBean.getTotalClassHour();
                }
            }
            item_course_time.setText("课时" + classHour);
        } else {
            item_course_time.setVisibility(View.GONE);
        }

        helper.setText(R.id.item_course_type, item.getTypeName())
                .setText(R.id.item_course_name, item.getName());
    }

    static String YDHXSTRING = "Example Corp";

}
