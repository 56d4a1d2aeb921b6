// Stand-in for the CC live SDK demo module's live screen (com.bokecc.dwlivedemo.activity), which
// the tree doesn't hold: shows the room and viewer it was opened for, and how long it has been
// watched.
package com.bokecc.dwlivedemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LivePlayActivity extends PlayClockActivity {

    public static void openActivity(Activity activity, boolean isVideoMain, String userId, String viewerName,
                                    String roomId, boolean isDisAllowScreenShot) {
        Intent intent = new Intent(activity, LivePlayActivity.class);
        intent.putExtra("isVideoMain", isVideoMain);
        intent.putExtra("userId", userId);
        intent.putExtra("viewerName", viewerName);
        intent.putExtra("roomId", roomId);
        intent.putExtra("isDisAllowScreenShot", isDisAllowScreenShot);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        show(0, intent.getBooleanExtra("isDisAllowScreenShot", false),
                "直播间 " + intent.getStringExtra("roomId"),
                intent.getStringExtra("viewerName") + " (" + intent.getStringExtra("userId") + ")");
    }
}
