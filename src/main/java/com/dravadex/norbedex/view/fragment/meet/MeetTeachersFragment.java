package com.dravadex.norbedex.view.fragment.meet;

import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;

/**
 * The teacher tab of a face-to-face course not bought yet: its teachers, whose calendars open
 * without the cart (type 1000).
 */
public class MeetTeachersFragment extends MeetMainTeachersFragment {

    public static MeetTeachersFragment newInstance(MeetCourseDetailBaseActivity activity) {
        MeetTeachersFragment fragment = new MeetTeachersFragment();
        fragment.setArguments(arguments(activity.getClassTypeId()));
        return fragment;
    }

    @Override
    protected int adapterType() {
        return 1000;
    }

    @Override
    protected String teachersPath() {
        return "course/queryNotBuyMeetCourseTeachers";
    }
}
