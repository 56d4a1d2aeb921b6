// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: the members this app calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The permissions granted; all is true when every one asked for was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** The permissions denied; never is true when the system will no longer ask for one of them. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
