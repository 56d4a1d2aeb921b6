/*
 * Binds teacher cards from section entries. Every row shows the bundled head_big avatar and the
 * same two fixed strings, whatever the item holds.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.HomeTeacherBeanSection;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherBean;
import com.dravadex.norbedex.R;

import java.util.List;

public class HomeMode3TeacherAdapter  extends BaseQuickAdapter<HomeTeacherBeanSection, BaseViewHolder> {
    Context context;
    static String YDHXSTRING = "Example Co.";

    public HomeMode3TeacherAdapter(Context context, List<HomeTeacherBeanSection> data) {
        super(R.layout.item_home_mode3_footer_teacher, data);
        this.context = context;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTeacherBeanSection sectionItem) {
        // The TeacherBean is taken from the section, but none of its fields feed the texts below.
        // Every row therefore looks the same.
        TeacherBean item = sectionItem.t;
        ImageView img_icon = helper.getView(R.id.img_icon);
        GlideApp.with(context).load(R.mipmap.head_big).error(R.mipmap.head_big).placeholder(R.mipmap.head_big).into(img_icon);
        helper.setText(R.id.item_teacher_name,"老师好");
        helper.setText(R.id.item_teacher_people,"ssssss");
    }
}
