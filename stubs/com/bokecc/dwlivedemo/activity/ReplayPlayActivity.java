// Stand-in for the CC live SDK demo module's replay screen (com.bokecc.dwlivedemo.activity), which
// the tree doesn't hold: shows the record it was started for, resumes at the position the app left
// in SPUtil for that record, and on leaving returns result 11 with the position reached
// (videoCurrentTime, ms) and the lesson id it was given (lessonId).
package com.bokecc.dwlivedemo.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bokecc.livemodule.utils.SPUtil;

public class ReplayPlayActivity extends PlayClockActivity {

    /** CCLiveSDKManager.ResultCode */
    private static final int RESULT_CODE = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String recordId = intent.getStringExtra("recordId");
        long start = recordId != null && recordId.equals(SPUtil.getInstance().getString("recordid"))
                ? SPUtil.getInstance().getLong("lastposition") : 0;
        show(start, intent.getBooleanExtra("isDisAllowScreenShot", false), "回放 " + recordId);
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("videoCurrentTime", String.valueOf(getPosition()));
        data.putExtra("lessonId", getIntent().getStringExtra("lessonId"));
        setResult(RESULT_CODE, data);
        super.finish();
    }
}
