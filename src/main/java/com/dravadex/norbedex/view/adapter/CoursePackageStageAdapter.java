package com.dravadex.norbedex.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;

/**
 * The courses of a course package (of one stage, or those outside the stages): name, lessons and
 * price, "已购买" once the package or stage is bought. A tap opens the course within the package.
 */
public class CoursePackageStageAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    private final boolean isBought;

    public CoursePackageStageAdapter(int layoutResId, boolean isBought, int pkgId) {
        super(layoutResId);
        this.isBought = isBought;
        setOnItemClickListener((adapter, view, position) -> {
            CourseBean course = (CourseBean) adapter.getItem(position);
            if (course != null && course.getClassTypeId() != null) {
                ModeController.startCourseDetailActivity(pkgId, course.getClassTypeId());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        helper.setText(R.id.title, item.getName());
        helper.setText(R.id.amount, item.getCountLesson() + "次课");
        String price;
        if (isBought) {
            price = "已购买";
        } else if (item.getRealPrice() == null || item.getRealPrice() == 0) {
            price = "免费";
        } else {
            price = "￥" + CommonUtil.covertYuanToString(item.getRealPrice());
        }
        helper.setText(R.id.price, price);
    }
}
