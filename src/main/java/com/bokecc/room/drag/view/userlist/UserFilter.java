/*
 * A contract with a single method, isAllowed, that takes no arguments and returns a yes-or-no
 * answer.
 */
package com.bokecc.room.drag.view.userlist;

public interface UserFilter {
    boolean isAllowed();
}
