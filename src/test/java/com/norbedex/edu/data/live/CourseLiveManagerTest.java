/*
 * Drives CourseLiveManager.live with lessons and permissions parsed from short JSON texts, then
 * checks what each call leaves behind: the intent Robolectric recorded, the request code of a
 * start for result, or the latest toast. The second argument picks the replay (true) or the live
 * room (false).
 */
package com.norbedex.edu.data.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.gensee.rtdemo.MutiVideoActivity;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.response.bean.CheckLivePermissionBean;
import com.norbedex.edu.net.response.bean.LiveFace;
import com.zalrerex.cloudlive.newclassiclive.live.activity.LiveWatchActivity;
import com.zalrerex.cloudlive.newclassiclive.playback.activity.PlaybackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The platform choice: the lesson's liveCompanyType picks the room or replay that opens, with the
 * parameters of the lesson and of the server's permission, or the user is told it can't be watched.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseLiveManagerTest {

    private Activity activity;
    private CourseLiveManager manager;

    @Before
    public void setUp() {
        // setup() runs create, start and resume. No @Config names an application here, so
        // Robolectric uses the manifest's application, which is where the manager's DAO session
        // comes from.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = CourseLiveManager.newInstance(activity, YunApplation.getYunApplation().getMDaoSession(), CourseLiveManager.COURSE_LESSON);
    }

    @Test
    public void eachPlatformOpensItsOwnRoomOrReplay() {
        // The room extra is the lesson's liveroomNo, 20010001, while this permission carries only
        // zsAuth.
        manager.live(lesson("zs", ""), false, permission("{zsAuth:{k:'k1'}}"));
        Intent zs = shadowOf(activity).getNextStartedActivity();
        assertEquals(MutiVideoActivity.class.getName(), zs.getComponent().getClassName());
        assertEquals("20010001", zs.getStringExtra(MutiVideoActivity.KEY_LIVEROMM));

        manager.live(lesson("zs", ""), true, permission("{replayUrl:'http://127.0.0.1/zs/2001'}"));
        Intent zsReplay = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, zsReplay.getAction());
        assertEquals("http://127.0.0.1/zs/2001", zsReplay.getDataString());

        manager.live(lesson("ht", ""), false, permission("{assessToken:'t1'}"));
        Intent ht = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveWatchActivity.class.getName(), ht.getComponent().getClassName());
        assertEquals("t1", ht.getStringExtra("token"));

        manager.live(lesson("ht", ""), true, permission("{assessToken:'t2'}"));
        // It is started for result, so the request code can be checked; lessonId 2001 comes from
        // the lesson.
        ShadowActivity.IntentForResult htReplay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PlaybackActivity.class.getName(), htReplay.intent.getComponent().getClassName());
        assertEquals(CourseLiveManager.HT_PLAYBACK_REQUEST, htReplay.requestCode);
        assertEquals("2001", htReplay.intent.getStringExtra("lessonId"));

        // For ccsl the replay URL comes from the lesson's own ccsl object, so an empty permission
        // is enough.
        manager.live(lesson("ccsl", ",ccsl:{liveRoomId:'R1',replayUrl:'http://127.0.0.1/ccsl/2001'}"), true, permission("{}"));
        assertEquals("http://127.0.0.1/ccsl/2001", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void lessonsWithoutARoomInTheAppAreRefused() {
        for (String platform : new String[]{"tky", "yd", "ys", "bjy", "gh"}) {
            // Reset before each platform so the latest toast is this call's; the platform string
            // is the assert message and names the one that failed.
            ShadowToast.reset();
            manager.live(lesson(platform, ""), false, permission("{assessToken:'t1'}"));
            assertEquals(platform, "暂不支持该直播平台", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // A cc replay still gets the no-replay toast, even with full room parameters in ccPaream.
        manager.live(lesson("cc", ""), true, permission("{ccPaream:{userId:'u',liveRoomId:'R1',liveId:'L1'}}"));
        assertEquals("暂无回放", ShadowToast.getTextOfLatestToast());
        // Nothing was taken from Robolectric's started-activity queue in this test, so null shows
        // that none of the calls above opened a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * more goes before the closing brace, so it must start with a comma: ',ccsl:{...}' makes the
     * text end in liveCompanyType:'ccsl',ccsl:{...}}. The keys are bare and the quotes are single.
     */
    private static LiveFace lesson(String platform, String more) {
        return JsonUtil.json2Bean("{lessonId:'2001',lessonName:'第一次直播',liveroomNo:'20010001',liveCompanyType:'" + platform + "'" + more + "}", LiveFace.class);
    }

    private static CheckLivePermissionBean permission(String json) {
        return JsonUtil.json2Bean(json, CheckLivePermissionBean.class);
    }
}
