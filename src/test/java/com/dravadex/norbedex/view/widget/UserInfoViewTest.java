/*
 * Builds a UserInfoView on the Robolectric application and sets a text. It checks that the text
 * shows in tv_content and through getText, that tv_title exists and that img_icon is visible, so
 * the layout is inflated by the time setText returns.
 */
package com.dravadex.norbedex.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.dravadex.norbedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource pipeline: a view of the program inflates its layout from the generated resource APK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoViewTest {

    @Test
    public void inflatesItsLayoutAndFindsItsViews() {
        UserInfoView view = new UserInfoView(RuntimeEnvironment.getApplication());
        view.setText("13800000001");

        // tv_content's id comes from another package's R class, so this lookup finds the view only
        // if that id equals the one in the inflated layout.
        TextView content = view.findViewById(com.gartaro.video.R.id.tv_content);
        assertEquals("13800000001", content.getText().toString());
        assertEquals("13800000001", view.getText().toString());
        assertNotNull(view.findViewById(R.id.tv_title));
        assertEquals(View.VISIBLE, view.findViewById(R.id.img_icon).getVisibility());
    }
}
