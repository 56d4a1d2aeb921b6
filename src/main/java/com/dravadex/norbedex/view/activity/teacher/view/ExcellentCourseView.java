/*
 * Shows a card holding at most two course rows, or an empty-state view when there are none, and
 * passes clicks on the more button and on each row to listeners set by the caller. init inflates
 * the layout once from the constructor, and addNewData can then be called again and again to
 * rebuild the rows.
 */
package com.dravadex.norbedex.view.activity.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherCourseBean;

import java.util.List;

public class ExcellentCourseView extends FrameLayout {
    static String YDHXSTRING = "Example Corp";
    private LinearLayout mContainer;
    private Context context;
    private OnMoreListener onMoreListener;
    private View empty;
    private OnItemClickListener onItemClickListener;

    public ExcellentCourseView(Context context) {
        this(context, null);
    }

    public ExcellentCourseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ExcellentCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_teacher_excellet_course, this);
        mContainer = inflate.findViewById(com.view.text.R.id.container);
        empty = inflate.findViewById(R.id.tv_empty);

        // The listener field is read at click time, so setOnMoreListener may be called before or
        // after inflation.
        inflate.findViewById(R.id.tv_more).setOnClickListener(v -> {
            if (onMoreListener != null) {
                onMoreListener.onClick();
            }
        });
    }

    /**
     * Replaces the shown rows on each call; the container's old children are removed first so
     * repeated calls do not stack rows.
     */
    public void addNewData(List<TeacherCourseBean> teacherCourseBeans) {
        // Whatever CheckUtil.isEmpty reports as empty hides the container and shows the empty view
        // instead.
        if (CheckUtil.isEmpty(teacherCourseBeans)) {
            mContainer.setVisibility(GONE);
            empty.setVisibility(VISIBLE);
        } else if (teacherCourseBeans.size() > 0) {
            empty.setVisibility(GONE);
            mContainer.setVisibility(VISIBLE);
            mContainer.removeAllViews();
            // Caps the rows at two, so a list of five builds rows for indices 0 and 1 only.
            int size = Math.min(teacherCourseBeans.size(), 2);
            for (int i = 0; i < size; i++) {
                ExcellentCourseItemView excellentCourseItemView = new ExcellentCourseItemView(context, teacherCourseBeans.get(i));
                // Held in a local so the anonymous listener captures this row's bean rather than
                // the changing loop index.
                TeacherCourseBean teacherCourseBean = teacherCourseBeans.get(i);
                excellentCourseItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(teacherCourseBean);
                        }
                    }
                });
                mContainer.addView(excellentCourseItemView);
            }

        }
    }

    public void setOnMoreListener(OnMoreListener onMoreListener) {
        this.onMoreListener = onMoreListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnMoreListener {
        void onClick();
    }

    public interface OnItemClickListener {
        void onItemClick(TeacherCourseBean teacherCourseBean);
    }
}
