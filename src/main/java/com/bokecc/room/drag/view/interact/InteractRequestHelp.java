package com.bokecc.room.drag.view.interact;

/**
 * A group's request for the teacher's help.
 */
public class InteractRequestHelp {

    public interface OnRequestHelpClickListener {
        void onShowRequestHelp();

        void onRequestHelpStatus(String status);

        void onCloseRequestHelp();
    }
}
