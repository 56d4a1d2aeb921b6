/*
 * Fills teacher rows from section entries, reading each TeacherBean from the section's t field.
 * The avatar is always the bundled head_big image. The texts are the name, the student count
 * followed by "人学习", and the course count wrapped as "已开N课".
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

public class HomeMode2TeacherAdapter extends BaseQuickAdapter<HomeTeacherBeanSection, BaseViewHolder> {
    static String YDHXSTRING = "Example Co.";
    Context context;

    public HomeMode2TeacherAdapter(Context context, List<HomeTeacherBeanSection> data) {
        super(R.layout.item_home_mode2_footer_teacher, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTeacherBeanSection sectionItem) {
        TeacherBean item = sectionItem.t;
        ImageView img_icon = helper.getView(R.id.img_icon);
        GlideApp.with(context).load(R.mipmap.head_big).error(R.mipmap.head_big).placeholder(R.mipmap.head_big).into(img_icon);
        helper.setText(R.id.item_teacher_name,item.getName());
        helper.setText(R.id.item_teacher_people,item.getStuNum() + "人学习");
        helper.setText(R.id.item_teacher_count_course,"已开" + item.getCourseNum() + "课");
        // Shows the line0 divider only when the position is below item count minus 2. With 5
        // items, positions 0–2 show it and positions 3 and 4 hide it. Both branches set
        // visibility, so a reused row never keeps an old state.
        if (getItemCount() - 2 > helper.getLayoutPosition() ){
            helper.setVisible(R.id.line0,true);
        } else {
            helper.setVisible(R.id.line0,false);
        }
    }
}
