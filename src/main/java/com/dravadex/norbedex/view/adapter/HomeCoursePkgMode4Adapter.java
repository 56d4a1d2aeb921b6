/*
 * Binds a course package row with cover, name, price and course count. The static bindPackage
 * holds all of the binding. The section adapters of templates 1 and 5 call it, so every template
 * using item_course_package_mode1 fills it the same way.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CoursePackageBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import java.util.List;
import java.util.Locale;

/**
 * Course packages of the home page of template 4: cover, name, price and the number of courses.
 */
public class HomeCoursePkgMode4Adapter extends BaseQuickAdapter<CoursePackageBean, BaseViewHolder> {

    public HomeCoursePkgMode4Adapter(Context context, List<CoursePackageBean> data) {
        super(R.layout.item_course_package_mode1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageBean item) {
        bindPackage(helper, item);
    }

    /** Fills the item_course_package_mode1 row of a package. */
    static void bindPackage(BaseViewHolder helper, CoursePackageBean item) {
        // The cover field is preferred, and coverUrl is used only when CheckUtil judges the cover
        // empty.
        String cover = CheckUtil.isNotEmpty(item.getCover()) ? item.getCover() : item.getCoverUrl();
        ImageView image = helper.getView(R.id.item_image);
        GlideApp.with(image.getContext()).load(CommonUtil.getImageUrl(cover)).placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default).into(image);
        helper.setText(R.id.tv_name, item.getName());
        String price = "";
        // The price stays empty unless sellType is 0. A real price of 0 then shows "免费", and any
        // other amount is prefixed with "￥".
        if (item.getSellType() == 0) {
            price = item.getRealPrice() == 0 ? "免费" : "￥" + CommonUtil.covertYuanToString(item.getRealPrice());
        }
        helper.setText(R.id.tv_price, price);
        // For example, a package of 3 courses shows "共3门课程".
        helper.setText(R.id.tv_tip, String.format(Locale.CHINA, "共%d门课程", item.getClassTypeCount()));
    }
}
