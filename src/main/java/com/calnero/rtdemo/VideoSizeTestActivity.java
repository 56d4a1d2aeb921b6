/*
 * Shows a local camera view set up with a fixed orientation code and a 1280 by 720 video size,
 * next to a cast video view that is only looked up.
 */
package com.calnero.rtdemo;

import android.app.Activity;
import android.os.Bundle;

import com.gensee.view.GSVideoView;
import com.gensee.view.LocalVideoViewEx;
import com.calnero.demo.R;

public class VideoSizeTestActivity extends Activity {

	private LocalVideoViewEx localVideoViewEx;
	private GSVideoView castVideoView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fs_video_size_test);
		
		localVideoViewEx = (LocalVideoViewEx) findViewById(R.id.localVideoEx);
		localVideoViewEx.setOrientation(10);
		localVideoViewEx.setVideoSize(1280, 720);

		castVideoView = (GSVideoView) findViewById(R.id.castVideo);
	}

}
