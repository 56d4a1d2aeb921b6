/*
 * Registers itself as the question callback of the host's room client when its view is created,
 * and only if the host is a MutiVideoActivity. New questions are appended on the UI thread to
 * lines, which the ListView's adapter wraps. Lines live in the fragment, so a recreated view shows
 * the questions already received.
 */
package com.gensee.rtdemo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.gensee.callback.IQACallback;
import com.gensee.qa.QaQuestion;
import com.gensee.rtdemo.MutiVideoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions tab: the questions asked in the room, each as its asker's name and its text. It
 * takes the room's question notices once the room is joined.
 */
public class ZSQaFragment extends Fragment implements IQACallback {
    private static final String KEY_NICK = "nick";
    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static ZSQaFragment newInstance(String nick) {
        ZSQaFragment fragment = new ZSQaFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NICK, nick);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, lines);
        listView.setAdapter(adapter);
        if (getActivity() instanceof MutiVideoActivity) {
            ((MutiVideoActivity) getActivity()).getRtSdkInstance().setQACallback(this);
        }
        return listView;
    }

    @Override
    public void onQaJoinConfirm(int result) {
    }

    @Override
    public void onQaSettingUpdate(boolean enable, boolean autoDispatch, boolean autoPublish) {
        // Passes true, then the room's enable flag for both remaining arguments; autoDispatch and
        // autoPublish are not used.
        if (getActivity() instanceof MutiVideoActivity) {
            ((MutiVideoActivity) getActivity()).setMQaEnable(true, enable, enable);
        }
    }

    @Override
    public void onQaQuestion(QaQuestion question, int opt) {
        // Only added questions are shown; a notice that arrives while detached is dropped.
        if (opt != QaQuestion.OPT_ADD || getActivity() == null) {
            return;
        }
        // The list and adapter are changed on the UI thread only.
        getActivity().runOnUiThread(() -> {
            String nick = getArguments() == null ? null : getArguments().getString(KEY_NICK);
            // A question from the user's own nick is named "我"; the content is shown as plain
            // text.
            String name = nick != null && nick.equals(question.getAskerName()) ? "我" : question.getAskerName();
            lines.add(name + "：" + question.getContent());
            // Before the view exists the line is still kept, and it shows once the view is built.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
