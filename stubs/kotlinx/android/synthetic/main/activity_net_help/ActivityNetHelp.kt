// Stand-in for the view accessors that Kotlin Android Extensions generated for layout/activity_net_help.xml
// (the plugin is gone from Kotlin 2): one property per view that NetHelpActivity uses.
package kotlinx.android.synthetic.main.activity_net_help

import android.app.Activity
import com.dravadex.norbedex.R
import com.dravadex.norbedex.view.widget.YDCustomNavigationView

val Activity.ydcustomnavigationview: YDCustomNavigationView
    get() = findViewById<YDCustomNavigationView>(R.id.ydcustomnavigationview)
