/*
 * Stand-in for the zalrerex live SDK UI commons (the SDK can't be had): a vote the host started: its title and its options.
 */
package com.zalrerex.comon_ui.bean;

import java.util.ArrayList;
import java.util.List;

public class LiveVoteData {
    private String id;
    private String title;
    private List<String> options = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getOptions() {
        return options;
    }
}
