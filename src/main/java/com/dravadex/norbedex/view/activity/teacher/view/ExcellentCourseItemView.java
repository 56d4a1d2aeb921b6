/*
 * Builds one course row from a TeacherCourseBean. It inflates item_excellet_course into itself,
 * then fills in the name, actual count, type and price, and gives the type label a background
 * rounded only on its right side.
 */
package com.dravadex.norbedex.view.activity.teacher.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.GodUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherCourseBean;

public class ExcellentCourseItemView extends FrameLayout {
    static String YDHXSTRING = "Example Corp";
    private final TextView title;
    private final TextView num;
    private final TextView price;
    private final TextView type;

    /**
     * All content is set once here and there is no setter, so showing a changed bean needs a new
     * instance.
     */
    public ExcellentCourseItemView(Context context, TeacherCourseBean teacherCourseBean) {
        super(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_excellet_course, this);
        type = inflate.findViewById(R.id.tv_type);
        title = inflate.findViewById(R.id.tv_item_title);
        num = inflate.findViewById(R.id.tv_item_num);
        price = inflate.findViewById(R.id.tv_price);

        title.setText(teacherCourseBean.getName());
        num.setText(String.valueOf(teacherCourseBean.getActualNum()));
        type.setText(teacherCourseBean.getType());

        // Only a strictly positive real price is formatted by covertRMB and shown in red; zero or
        // a negative price falls to the fixed free label in a dark color.
        if (teacherCourseBean.getRealPrice() > 0) {
            price.setText(CommonUtil.covertRMB(teacherCourseBean.getRealPrice()));
            price.setTextColor(CommonUtil.getColor(R.color.red));
        } else {
            price.setText("免费");
            price.setTextColor(CommonUtil.getColor(R.color.black_2a));
        }


        GradientDrawable gradientDrawable = new GradientDrawable();
        int padding = SizeUtils.dp2px(20);
        //设置四个角的圆角半径
        float[] radius = new float[8];
        radius[0] = 0;
        radius[1] = 0;
        radius[2] = padding;
        radius[3] = padding;
        radius[4] = padding;
        radius[5] = padding;
        radius[6] = 0;
        radius[7] = 0;
        gradientDrawable.setCornerRadii(radius);
//设置背景色
        gradientDrawable.setColor(GodUtils.change10Alpha(CommonUtil.getThemeColor()));
        type.setBackground(gradientDrawable);
    }
}
