// Stand-in for the view accessor that Kotlin Android Extensions generated for layout/activity_net_help.xml
// (the plugin is gone from Kotlin 2): the app's own navigation bar, which NetHelpActivity uses. It stays
// out of the build until YDCustomNavigationView compiles; other accessors of the layout are in stubs/.
package kotlinx.android.synthetic.main.activity_net_help

import android.app.Activity
import com.dravadex.norbedex.R
import com.dravadex.norbedex.view.widget.YDCustomNavigationView

val Activity.ydcustomnavigationview: YDCustomNavigationView
    get() = requireViewById<YDCustomNavigationView>(R.id.ydcustomnavigationview)

