/*
 * Binds course category items into tiles that show the item name over a background picked by list
 * position. Tile clicks go through the base adapter's child-click listener.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.CourseItemListBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;

import java.util.ArrayList;

public class HomeMode4SubjectAdapter extends BaseQuickAdapter<CourseItemListBean, BaseViewHolder> {
    static String YDHXSTRING = "示例机构";
    Context context;

    public HomeMode4SubjectAdapter(Context context, ArrayList<CourseItemListBean> datas) {
        super(R.layout.item_home_mode4_footer_subject, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemListBean item) {
        helper.addOnClickListener(R.id.item_course_root);
        // The index passed with the name prefix is position % 4, so backgrounds repeat every four
        // tiles. For example, position 5 gets index 1, the same as position 1.
        helper.setBackgroundRes(R.id.img_icon, CommonUtil.getResId("yd_home4_subject_bg", helper.getLayoutPosition() % 4));
        helper.setText(R.id.item_lib_name, item.getItemName());
    }

}
