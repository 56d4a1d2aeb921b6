/*
 * Reads the replay's question list when the view is built and groups each question with its
 * answers. It then hands the threads to the live question adapter. The list is read once per view
 * creation, so the panel shows the data as it stood at that moment.
 */
package com.zalrerex.cloudlive.newclassiclive.playback.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicFragmentLiveQuestionsBinding;
import com.zalrerex.cloudlive.newclassiclive.live.adapter.LiveQuestionAdapter;
import com.zalrerex.cloudlive.newclassiclive.live.fragment.LandSideDialogFragment;
import com.zalrerex.sdk.data.PlaybackDataManage;
import com.zalrerex.sdk.module.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 横屏回放提问记录: the replay's questions, each followed by its answers, in the live question list.
 */
public class PlaybackLandQuestionDialogFragment extends LandSideDialogFragment {

    public static PlaybackLandQuestionDialogFragment newInstance() {
        return new PlaybackLandQuestionDialogFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NewClassicFragmentLiveQuestionsBinding binding = NewClassicFragmentLiveQuestionsBinding.inflate(inflater, container, false);
        LiveQuestionAdapter adapter = new LiveQuestionAdapter(requireContext());
        binding.rvQuestion.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvQuestion.setAdapter(adapter);
        // group is called on the main thread here, once per view creation.
        adapter.setDataList(group(PlaybackDataManage.getInstance().getQuestionList()));
        return binding.getRoot();
    }

    /**
     * One thread per question, in the order asked. An answer joins the thread whose question its
     * replyId names and marks that question answered; an answer to no listed question is left out.
     */
    static List<List<QuestionEntity>> group(List<QuestionEntity> questions) {
        List<List<QuestionEntity>> threads = new ArrayList<>();
        // Only threads already built are searched, so an answer must come after its question in
        // the list to be matched. For example, [Q1, A to Q1, Q2, A to Q3] gives [[Q1, A], [Q2]]:
        // Q1 is marked answered and the answer to Q3 is dropped.
        for (QuestionEntity question : questions) {
            if (!question.isAnswer()) {
                List<QuestionEntity> thread = new ArrayList<>();
                thread.add(question);
                threads.add(thread);
                continue;
            }
            for (List<QuestionEntity> thread : threads) {
                // The question's id is the receiver of equals, so a question with a null id throws
                // here. The break stops at the first match, so when ids repeat, answers go to the
                // earlier thread.
                if (thread.get(0).getId().equals(question.getReplyId())) {
                    // The flag is set on the question entity itself and is set again for each
                    // further answer.
                    thread.get(0).setHasAnswer(true);
                    thread.add(question);
                    break;
                }
            }
        }
        return threads;
    }
}
