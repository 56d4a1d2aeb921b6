package com.bokecc.room.drag.listener;

/**
 * The user agreed to be asked for the permissions a dialog explained.
 */
public interface PermissionDialogAgreeListenter {

    void onClickAgree();
}
