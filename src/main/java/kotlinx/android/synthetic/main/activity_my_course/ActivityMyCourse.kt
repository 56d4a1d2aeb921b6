// Stand-in for the view accessors that Kotlin Android Extensions generated for
// layout/activity_my_course.xml (the plugin is gone from Kotlin 2): the app's own views that
// MyCourseActivity uses. It stays out of the build until YDCustomNavigationView and
// YDSlidingTabContainerView compile.
package kotlinx.android.synthetic.main.activity_my_course

import android.app.Activity
import com.dravadex.norbedex.R
import com.dravadex.norbedex.view.widget.YDCustomNavigationView
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView

val Activity.ydcustomnavigationview: YDCustomNavigationView
    get() = requireViewById<YDCustomNavigationView>(R.id.ydcustomnavigationview)

val Activity.ydslidingtabcontainerview: YDSlidingTabContainerView
    get() = requireViewById<YDSlidingTabContainerView>(R.id.ydslidingtabcontainerview)
