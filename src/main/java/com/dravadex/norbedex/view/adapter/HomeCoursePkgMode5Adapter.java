/*
 * Binds the home page's course packages in the fifth template. A plain title header precedes rows
 * filled by HomeCoursePkgMode4Adapter.bindPackage. Unlike the first template, the header registers
 * no "更多" click.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.CoursePackageBeanSection;
import com.dravadex.norbedex.R;

import java.util.List;

/**
 * Course packages of the home page of template 5: a titled section, then one row per package.
 */
public class HomeCoursePkgMode5Adapter extends BaseSectionQuickAdapter<CoursePackageBeanSection, BaseViewHolder> {

    public HomeCoursePkgMode5Adapter(Context context, List<CoursePackageBeanSection> data) {
        super(R.layout.item_course_package_mode1, R.layout.item_home_mode5_title, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CoursePackageBeanSection item) {
        helper.setText(R.id.item_home_title_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageBeanSection item) {
        // Package rows share the fourth template's binding, applied to the section's package in
        // item.t.
        HomeCoursePkgMode4Adapter.bindPackage(helper, item.t);
    }
}
