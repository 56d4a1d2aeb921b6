/*
 * Builds its view in code: a title naming the card type, a RecyclerView of the per-option rows
 * from CardAnswerBean.getAnswers, and a close button. The card must be set with setCardAnswer
 * before the view is created; it is held in a field only, not in the fragment's arguments.
 */
package com.gensee.rtdemo.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gensee.rtdemo.card.CardAnswerAdapter;
import com.gensee.rtdemo.card.CardAnswerBean;

/**
 * The result of an answer card: each option with how many chose it, the right ones marked.
 */
public class ResultCardDialog extends DialogFragment {
    private CardAnswerBean cardAnswer;

    public static ResultCardDialog newInstance() {
        return new ResultCardDialog();
    }

    public void setCardAnswer(CardAnswerBean cardAnswer) {
        this.cardAnswer = cardAnswer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        // Type 2 shows the multi-choice title; any other type, or no card, shows the single-choice
        // title.
        title.setText(cardAnswer != null && cardAnswer.getI1() == 2 ? "答题结果（多选）" : "答题结果（单选）");
        root.addView(title);
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no card the adapter gets null; a card with no counts gives an empty list.
        list.setAdapter(new CardAnswerAdapter(cardAnswer == null ? null : cardAnswer.getAnswers()));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button close = new Button(getContext());
        close.setText("关闭");
        // Closing only dismisses; nothing is sent.
        close.setOnClickListener(v -> dismiss());
        root.addView(close);
        return root;
    }
}
