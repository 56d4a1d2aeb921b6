package com.calnero.rtdemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The live demo's menu: each item opens one of the demo's live screens, which join the room with
 * the parameters the input screen left in DemoConfig.
 */
public class GuideActivity extends Activity {

    private static final String[] NAMES = {"简单直播", "小班课", "视频对讲", "视频文档聊天", "文档", "音视频测试", "自定义采集"};
    private static final Class<?>[] SCREENS = {SimpleActivity.class, SmallClassActivity.class, VideoTalkActivity.class,
            VideoDocChatList.class, DocActivity.class, AVsTestActivity.class, CustomCaptureActvity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, NAMES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(GuideActivity.this, SCREENS[position]));
            }
        });
        setContentView(listView);
    }
}
