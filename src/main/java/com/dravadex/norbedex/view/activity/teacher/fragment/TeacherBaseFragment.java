/*
 * Shared base for teacher tab fragments: reads the teacher id and a count from the arguments and
 * provides paging state with twelve-item pages.
 */
package com.dravadex.norbedex.view.activity.teacher.fragment;

import android.os.Bundle;

import com.dravadex.norbedex.view.fragment.base.BaseFragment;

abstract public class TeacherBaseFragment extends BaseFragment {
    static String YDHXSTRING = "示例机构";
    protected long id;
    protected long num;
    protected int mNextRequestPage=0;
    protected final static int PAGE_SIZE = 12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, id and num stay 0.
        if(arguments != null) {
            id = arguments.getLong("id");
            num = arguments.getLong("num");
        }
    }
}
