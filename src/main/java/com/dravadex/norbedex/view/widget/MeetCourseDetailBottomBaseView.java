/*
 * Shared base for the course-detail bottom bars, holding the course, host activity and network
 * manager and picking the lecture a play action should start. getToPlayVideoInfo returns a lecture
 * only when the course is non-empty, is not a meet course, is validly bought and the presenter's
 * current tab is the video tab; every other case returns null.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;
import com.dravadex.norbedex.view.activity.presenter.MeetDetailPresenter;

public class MeetCourseDetailBottomBaseView extends LinearLayout {

    /**
     * None of these fields is set in this class; mCourseDetail and activity must be assigned
     * before getToPlayVideoInfo runs, and activity is dereferenced without a null check once the
     * course checks pass.
     */
    CourseBean mCourseDetail;
    MeetCourseDetailBaseActivity activity;

    NetManager mNetManager;


    public MeetCourseDetailBottomBaseView(Context context) {
        super(context);
    }

    public MeetCourseDetailBottomBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetCourseDetailBottomBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MeetCourseDetailBottomBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected GartaroLecture getToPlayVideoInfo(){
        if(CheckUtil.isNotEmpty(mCourseDetail))
            if(!mCourseDetail.isMeet())
                if(mCourseDetail.isValidBuy()) {
                    MeetDetailPresenter presenter = activity.getPresenter();
                    if(presenter.getCurrentTabTag() == R.string.video){
                        // The result of getUnFinishVideo is read as an array whose second element
                        // is returned as the lecture.
                        Object[] objs4 = presenter.getmDirectoryFragment().getUnFinishVideo();
                        if(CheckUtil.isNotEmpty(objs4)){
                            // Only index 1 is read, so the array needs at least two elements. A
                            // non-GartaroLecture element there throws ClassCastException.
                            GartaroLecture video = (GartaroLecture) objs4[1];
                            return video;
                        }
                    }
                }
        return null;
    }

}
