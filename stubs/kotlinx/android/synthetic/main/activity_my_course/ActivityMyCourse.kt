// Stand-in for the view accessors that Kotlin Android Extensions generated for layout/activity_my_course.xml
// (the plugin is gone from Kotlin 2): one property per view that MyCourseActivity uses.
package kotlinx.android.synthetic.main.activity_my_course

import android.app.Activity
import com.dravadex.norbedex.R
import com.dravadex.norbedex.view.widget.YDCustomNavigationView

val Activity.ydcustomnavigationview: YDCustomNavigationView
    get() = findViewById<YDCustomNavigationView>(R.id.ydcustomnavigationview)
