package com.bokecc.room.drag.view.activity;

/**
 * The room as an inspector (role 3) sees it: watching only, nothing is published.
 */
public class SaasInspectorRoomActivity extends SaasTeacherRoomActivity {

    @Override
    public void beforeSetContentView() {
        super.beforeSetContentView();
        userRole = 3;
    }

    @Override
    protected void requestMedia() {
    }
}
