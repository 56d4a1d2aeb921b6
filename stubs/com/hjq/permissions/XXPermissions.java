// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: asks the system for
// runtime permissions through the Activity's permission API (a headless fragment receives the
// answer) and reports what the system granted and denied.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private static boolean checkMode;
    private static int nextRequestCode = 1;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = new IPermissionInterceptor() {
    };

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Whether requests check the manifest first; nothing is checked here either way. */
    public static void setCheckMode(boolean checkMode) {
        XXPermissions.checkMode = checkMode;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** The permissions the system has not granted yet. */
    public static List<String> getDenied(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Special permissions are checked like runtime ones here, so they show as denied
            // unless this check grants them.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public void request(OnPermissionCallback callback) {
        List<String> all = new ArrayList<>(permissions);
        if (getDenied(activity, all.toArray(new String[0])).isEmpty()) {
            interceptor.grantedPermissions(activity, all, all, true, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = all;
        fragment.requestCode = nextRequestCode++ & 0xff;
        fragment.result = (granted, denied) -> {
            if (!granted.isEmpty()) {
                interceptor.grantedPermissions(activity, all, granted, denied.isEmpty(), callback);
            }
            if (!denied.isEmpty()) {
                boolean never = false;
                for (String permission : denied) {
                    never |= !activity.shouldShowRequestPermissionRationale(permission);
                }
                interceptor.deniedPermissions(activity, all, denied, never, callback);
            }
        };
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions" + fragment.requestCode).commitAllowingStateLoss();
    }

    interface Result {
        void onResult(List<String> granted, List<String> denied);
    }

    /** Asks once it is attached, hands the answer on, and removes itself. */
    public static final class RequestFragment extends Fragment {
        List<String> permissions;
        int requestCode;
        Result result;

        @Override
        public void onResume() {
            super.onResume();
            if (permissions != null && result != null) {
                // Every permission is asked through requestPermissions, special ones included; the
                // library sends special permissions, such as drawing over other apps or all-files
                // access, to their settings pages instead.
                requestPermissions(permissions.toArray(new String[0]), requestCode);
                permissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] asked, int[] grantResults) {
            if (code != requestCode || result == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                (grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(asked[i]);
            }
            Result done = result;
            result = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            done.onResult(granted, denied);
        }
    }
}
