package com.dravadex.norbedex.view.activity.presenter;

import com.dravadex.norbedex.view.bean.Tk2Bean;
import com.dravadex.norbedex.view.bean.Tk2Subject;

/**
 * Question-bank subject search: what the result lists hand back when an entry is tapped.
 */
public class SubjectSearchPresenter {

    /** Taps on the searched question banks and their subjects. */
    public interface SubjectSearchInterface {
        void onClickItem(String kbName);

        void onClickItemSubject(Tk2Bean category, Tk2Subject subject);
    }

    /** Taps on a subject of a question bank. */
    public interface SubjectInterface {
        void onClickItemSubject(Tk2Bean category, Tk2Subject subject);
    }
}
