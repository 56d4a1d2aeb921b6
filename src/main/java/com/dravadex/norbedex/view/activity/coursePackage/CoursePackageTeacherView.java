/*
 * Lists a course package's teachers vertically with dividers. At most eight are shown at first,
 * and the rest are appended when the more control is tapped. setData splits the list: the first
 * MAX go straight into the adapter and the remainder waits in mDatas until the click handler adds
 * it and hides the control. The hosting context must be a CoursePackageDetailActivityModeTwo.
 */
package com.dravadex.norbedex.view.activity.coursePackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.norbedex.view.activity.teacher.bean.TeacherBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.adapter.CoursePackageTeacherMode2Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程包介绍
 */
/*@formatter:off*/
public class CoursePackageTeacherView extends FrameLayout {

    static String YDHXSTRING = "Example Co.";
    private CoursePackageTeacherMode2Adapter mTeacherAdapter;
    private View more;

    public CoursePackageTeacherView(Context context) {
        this(context, null);
    }

    public CoursePackageTeacherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoursePackageTeacherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // Inflated without a parent, so the root's layout_ attributes are ignored and addView
        // applies default FrameLayout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_coursepackage_teacher, null);
        addView(inflate);
        more = inflate.findViewById(R.id.more);
        RecyclerView recyclerTeacher = inflate.findViewById(R.id.recycler_teacher);
        recyclerTeacher.setLayoutManager(new LinearLayoutManager(context));
        recyclerTeacher.setNestedScrollingEnabled(false);
        final HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(context).color(CommonUtil
                .getColor(R.color.tab_underline_color))
                .margin(CommonUtil.dip2px(context, 15), CommonUtil.dip2px(context, 15)).size(1).build();
        recyclerTeacher.addItemDecoration(itemDecoration);
        // Casts the context, so this view throws ClassCastException in any other context.
        mTeacherAdapter = new CoursePackageTeacherMode2Adapter(((CoursePackageDetailActivityModeTwo) context));
        recyclerTeacher.setAdapter(mTeacherAdapter);
        more.setOnClickListener(v -> {
            // Appends the teachers held back in mDatas, then hides the control so a second tap
            // cannot add them again.
            mTeacherAdapter.addData(mDatas);
            v.setVisibility(GONE);
        });
    }

    private static final int MAX = 8;
    private List<TeacherBean> mDatas;

    public void setData(List<TeacherBean> teacherList) {
        // Copied so the removals below leave the caller's list untouched.
        mDatas = new ArrayList<>(teacherList);
        more.setVisibility(teacherList.size() > MAX ? VISIBLE : GONE);
        // Example: 10 teachers puts indices 0 to 7 in the adapter, leaves 2 in mDatas and shows
        // more; 8 or fewer replace the adapter data and hide more.
        if (teacherList.size() > MAX) {
            for (int i = 0; i < MAX; i ++){
                mTeacherAdapter.addData(i,teacherList.get(i));
                mDatas.remove(teacherList.get(i));
            }
        } else {
            mTeacherAdapter.setNewData(teacherList);
        }
    }
}
