package com.bokecc.room.drag.view.activity;

/**
 * A student's group room; it is started with the group's extras (is_group_start, main_roomid,
 * group_name).
 */
public class SaasStudentGroupActivity extends SaasStudentRoomActivity {
}
