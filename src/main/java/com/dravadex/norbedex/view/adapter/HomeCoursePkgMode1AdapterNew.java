/*
 * Binds the home page's course packages in the first template as sections. A header row shows the
 * section title and a "更多" view, and every other row is one package. Headers and rows come from
 * CoursePackageBeanSection entries. Package rows are filled by
 * HomeCoursePkgMode4Adapter.bindPackage, so they look like the fourth template's rows.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.CoursePackageBeanSection;
import com.dravadex.norbedex.R;

import java.util.List;

/**
 * Course packages of the home page of template 1: a titled section ("更多" opens the package
 * list), then one row per package.
 */
public class HomeCoursePkgMode1AdapterNew extends BaseSectionQuickAdapter<CoursePackageBeanSection, BaseViewHolder> {

    public HomeCoursePkgMode1AdapterNew(Context context, List<CoursePackageBeanSection> data) {
        super(R.layout.item_course_package_mode1, R.layout.item_home_mode1_course_title, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CoursePackageBeanSection item) {
        helper.setText(R.id.item_home_title_name, item.header);
        // This registers the "更多" view as a child click, so the adapter's item-child click
        // listener handles the tap.
        helper.addOnClickListener(R.id.item_home_title_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageBeanSection item) {
        // item.t is the package held by a non-header section entry.
        HomeCoursePkgMode4Adapter.bindPackage(helper, item.t);
    }
}
