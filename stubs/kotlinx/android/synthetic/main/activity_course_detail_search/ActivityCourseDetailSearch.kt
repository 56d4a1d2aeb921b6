// Stand-in for the view accessors that Kotlin Android Extensions generated for layout/activity_course_detail_search.xml
// (the plugin is gone from Kotlin 2): one property per view that CourseDetailSearchActivity uses.
package kotlinx.android.synthetic.main.activity_course_detail_search

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dravadex.norbedex.R
import com.flyco.tablayout.SlidingTabLayout

val Activity.cancel_text: TextView
    get() = requireViewById<TextView>(R.id.cancel_text)

val Activity.searchIcon: ImageView
    get() = requireViewById<ImageView>(R.id.searchIcon)

val Activity.search_editText: EditText
    get() = requireViewById<EditText>(R.id.search_editText)

val Activity.slidingTab: SlidingTabLayout
    get() = requireViewById<SlidingTabLayout>(R.id.slidingTab)

val Activity.viewPager: ViewPager
    get() = requireViewById<ViewPager>(R.id.viewPager)
