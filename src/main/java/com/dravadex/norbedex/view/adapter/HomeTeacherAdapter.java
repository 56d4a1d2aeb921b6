/*
 * Binds a sectioned teacher list. Header rows show a section title with a clickable more button.
 * Content rows show a circular avatar, a name and course and student counts in two columns. The
 * spacing dimensions are read once in the constructor and used in convert to pad each cell
 * according to its column.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.HomeTeacherBeanSection;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.imagetransform.GlideCircleTransform;
import com.dravadex.norbedex.R;

import java.util.List;

public class HomeTeacherAdapter extends BaseSectionQuickAdapter<HomeTeacherBeanSection, BaseViewHolder> {

    Context context;

    /**
     * Pixel sizes of the home_space and home_bottom_space dimensions, truncated to int, resolved
     * once from the constructor's context.
     */
    int home_space;
    int home_bottom_space;

    public HomeTeacherAdapter(Context context, List<HomeTeacherBeanSection> list) {
        super(R.layout.item_home_footer_teacher, R.layout.item_home_title, list);
        this.context = context;
        this.home_space = (int) context.getResources().getDimension(R.dimen.home_space);
        this.home_bottom_space = (int) context.getResources().getDimension(R.dimen.home_bottom_space);
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, HomeTeacherBeanSection homeCategoryBeanSection) {
        baseViewHolder.setText(R.id.item_home_title_name, homeCategoryBeanSection.header);
        // Clicks on the more button go to the base adapter's child-click listener.
        baseViewHolder.addOnClickListener(R.id.item_home_title_more);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeTeacherBeanSection item) {
        TeacherBean teacherBean = item.t;
        LinearLayout rl_root = helper.getView(R.id.item_course_root);
        ImageView img_icon = helper.getView(R.id.img_icon);
        // The column comes from the item's postion value, not from the holder's position. Even
        // values get half spacing on the left and full spacing on the right, and odd values get
        // the reverse. For example, with home_space 20 an even cell pads 10 on the left and 20 on
        // the right.
        if (item.postion % 2 == 0) {
            rl_root.setPadding((int) (home_space / 2.0), 0, home_space, home_bottom_space);
        } else {
            rl_root.setPadding(home_space, 0, (int) (home_space / 2.0), home_bottom_space);
        }
        // The avatar loads through Glide with a circle transform and falls back to the large head
        // mipmap on error.
        GlideApp.with(context).load(CommonUtil.getImageUrl(teacherBean.getHeadpicUrl()))
                .error(R.mipmap.head_big)
                .placeholder(R.mipmap.head_big)
                .transform(new GlideCircleTransform()).into(img_icon);

        helper.setText(R.id.item_teacher_name, teacherBean.getName());
        helper.setText(R.id.item_teacher_people, "开课：" + teacherBean.getCourseNum() + "课    学员：" + teacherBean.getStuNum() + "人");

    }

    static String YDHXSTRING = "Example Corp";

}
