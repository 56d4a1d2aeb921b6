package com.bokecc.room.ui.view.activity;

import com.bokecc.room.drag.view.activity.SaasStudentRoomActivity;

/**
 * The student's room of the old template. It is started with the screen direction
 * (ScreenDirectionKey) besides the room's extras, and is the student room otherwise.
 */
public class StudentRoomActivity extends SaasStudentRoomActivity {
}
