// Stand-in for the view accessors that Kotlin Android Extensions generated for layout/activity_my_protocol.xml
// (the plugin is gone from Kotlin 2): one property per view that MyProtocolActivity uses.
package kotlinx.android.synthetic.main.activity_my_protocol

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravadex.norbedex.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Activity.emptyView: View
    get() = requireViewById<View>(R.id.emptyView)

val Activity.recyclerview: RecyclerView
    get() = requireViewById<RecyclerView>(R.id.recyclerview)

val Activity.swipeToLoadLayout: SmartRefreshLayout
    get() = requireViewById<SmartRefreshLayout>(R.id.swipeToLoadLayout)
