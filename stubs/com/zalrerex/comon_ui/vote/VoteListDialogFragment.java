/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): a vote of the host, built
 * in code: its title and its options; an open one takes the newer state of the vote.
 */
package com.zalrerex.comon_ui.vote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalrerex.comon_ui.bean.LiveVoteData;

public class VoteListDialogFragment extends DialogFragment {

    private LiveVoteData vote;
    private LinearLayout list;

    public static VoteListDialogFragment newInstance(LiveVoteData vote) {
        VoteListDialogFragment fragment = new VoteListDialogFragment();
        fragment.vote = vote;
        return fragment;
    }

    /** Whether the vote shows. */
    public boolean isShow() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void updateVoteView(LiveVoteData vote) {
        this.vote = vote;
        fill();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        fill();
        return list;
    }

    private void fill() {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        if (vote == null) {
            return;
        }
        TextView title = new TextView(requireContext());
        title.setText(vote.getTitle());
        list.addView(title);
        for (String option : vote.getOptions()) {
            TextView line = new TextView(requireContext());
            line.setText(option);
            list.addView(line);
        }
    }
}
