// Stand-in for the CC live SDK demo module's offline replay screen
// (com.bokecc.dwlivedemo.activity), which the tree doesn't hold: shows the downloaded replay
// package it was started for (extra fileName), its size, or that it is missing.
package com.bokecc.dwlivedemo.activity;

import android.os.Bundle;
import android.text.format.Formatter;

import java.io.File;

public class LocalReplayPlayActivity extends PlayClockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fileName = getIntent().getStringExtra("fileName");
        File file = new File(String.valueOf(fileName));
        show(0, false, "本地回放 " + file.getName(),
                file.isFile() ? Formatter.formatFileSize(this, file.length()) : "文件不存在");
    }
}
