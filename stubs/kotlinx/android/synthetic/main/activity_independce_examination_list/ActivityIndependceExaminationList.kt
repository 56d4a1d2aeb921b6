// Stand-in for the view accessors that Kotlin Android Extensions generated for layout/activity_independce_examination_list.xml
// (the plugin is gone from Kotlin 2): one property per view that IndependenceExaminationListActivity uses.
package kotlinx.android.synthetic.main.activity_independce_examination_list

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravadex.norbedex.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Activity.examination_rl_list: RecyclerView
    get() = requireViewById<RecyclerView>(R.id.examination_rl_list)

val Activity.my_course_empty: View
    get() = requireViewById<View>(R.id.my_course_empty)

val Activity.swipeToLoadLayout: SmartRefreshLayout
    get() = requireViewById<SmartRefreshLayout>(R.id.swipeToLoadLayout)
