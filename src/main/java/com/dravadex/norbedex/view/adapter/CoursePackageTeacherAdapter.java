/*
 * Shows a course package's teachers as rows with a round avatar, name, course and student counts,
 * and a tap that opens the teacher's profile. The given context is stored in the adapter's
 * mContext, so Glide and the click both use it.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.imagetransform.GlideCircleTransform;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherBean;

/**
 * The teachers of a course package: avatar, name, course and student counts; a tap opens the
 * teacher's profile.
 */
public class CoursePackageTeacherAdapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder> {

    public CoursePackageTeacherAdapter(Context context, int layoutResId) {
        super(layoutResId);
        // Set here so that convert can use mContext for Glide and for starting the profile.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherBean item) {
        ImageView imgIcon = helper.getView(R.id.img_icon);
        // The head_big picture fills in while loading and again on failure. GlideCircleTransform
        // crops the avatar to a circle.
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(item.getHeadpicUrl()))
                .error(R.mipmap.head_big)
                .placeholder(R.mipmap.head_big)
                .transform(new GlideCircleTransform()).into(imgIcon);
        helper.setText(R.id.item_teacher_name, item.getName());
        // For example, 3 courses and 40 students read "开课：3课    学员：40人".
        helper.setText(R.id.item_teacher_people, "开课：" + item.getCourseNum() + "课    学员：" + item.getStuNum() + "人");
        // The listener is set again on every bind, so a recycled row opens the teacher it now
        // shows.
        helper.getView(R.id.item_course_root).setOnClickListener(
                v -> ModeController.startFamousTeacherDetailActivity(mContext, item.getId()));
    }
}
