// Stand-in for the view accessors that Kotlin Android Extensions generated for layout/activity_my_protocol.xml
// (the plugin is gone from Kotlin 2): one property per view that MyProtocolActivity uses.
package kotlinx.android.synthetic.main.activity_my_protocol

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravadex.norbedex.R
import com.dravadex.norbedex.view.widget.YDCustomNavigationView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Activity.emptyView: View
    get() = findViewById<View>(R.id.emptyView)

val Activity.recyclerview: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recyclerview)

val Activity.swipeToLoadLayout: SmartRefreshLayout
    get() = findViewById<SmartRefreshLayout>(R.id.swipeToLoadLayout)

val Activity.ydcustomnavigationview: YDCustomNavigationView
    get() = findViewById<YDCustomNavigationView>(R.id.ydcustomnavigationview)
