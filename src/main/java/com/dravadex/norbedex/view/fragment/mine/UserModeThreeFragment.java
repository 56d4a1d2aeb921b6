/*
 * Keeps all of UserModeTwoFragment's behaviour and only supplies a different header layout.
 */
package com.dravadex.norbedex.view.fragment.mine;

import com.dravadex.norbedex.R;

public class UserModeThreeFragment extends UserModeTwoFragment {


    static String YDHXSTRING= "Example Co.";

    @Override
    protected int getHeadViewId() {
        return R.layout.fragment_user_mode3_head;
    }
}
