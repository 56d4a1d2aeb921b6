// Stand-in for the view accessor that Kotlin Android Extensions generated for
// layout/activity_my_course.xml (the plugin is gone from Kotlin 2): the tab container that
// MyCourseActivity uses. It stays out of the build until YDSlidingTabContainerView is written;
// the other accessors of the layout are in stubs/.
package kotlinx.android.synthetic.main.activity_my_course

import android.app.Activity
import com.dravadex.norbedex.R
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView

val Activity.ydslidingtabcontainerview: YDSlidingTabContainerView
    get() = findViewById<YDSlidingTabContainerView>(R.id.ydslidingtabcontainerview)
