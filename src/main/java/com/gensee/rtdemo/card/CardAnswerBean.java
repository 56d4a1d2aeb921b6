package com.gensee.rtdemo.card;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of an answer card: its type (1 one choice, 2 several), the right options and, per
 * option, how many answered it. Options are numbered from 1, as cardSubmit sends them.
 */
public class CardAnswerBean {
    private int i1;
    private int[] ints;
    private int[] ints1;

    public int getI1() {
        return i1;
    }

    public void setI1(int i1) {
        this.i1 = i1;
    }

    /**
     * The right options.
     */
    public void setInts(int[] ints) {
        this.ints = ints;
    }

    /**
     * How many answered each option, in option order.
     */
    public void setInts1(int[] ints1) {
        this.ints1 = ints1;
    }

    /**
     * One row per option: its letter, its count, the count of all answers, and whether it is right.
     */
    public List<Answer> getAnswers() {
        List<Answer> answers = new ArrayList<>();
        if (ints1 == null) {
            return answers;
        }
        int all = 0;
        for (int count : ints1) {
            all += count;
        }
        for (int i = 0; i < ints1.length; i++) {
            Answer answer = new Answer();
            answer.letter = (char) ('A' + i);
            answer.answered = ints1[i];
            answer.all = all;
            answer.answeredRight = isRight(i + 1) ? 1 : 0;
            answers.add(answer);
        }
        return answers;
    }

    private boolean isRight(int option) {
        if (ints != null) {
            for (int right : ints) {
                if (right == option) {
                    return true;
                }
            }
        }
        return false;
    }

    public static class Answer {
        public char letter;
        public int answered;
        public int all;
        /**
         * 1 for a right option.
         */
        public int answeredRight;
    }
}
