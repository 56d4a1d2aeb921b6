// Stand-in for the view accessors that Kotlin Android Extensions generated for layout/dialog_tk2_notice.xml
// (the plugin is gone from Kotlin 2): one property per view that TK2NoticeDialog uses.
package kotlinx.android.synthetic.main.dialog_tk2_notice

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.dravadex.norbedex.R

val Dialog.ydTk2LlOther: View
    get() = requireViewById<View>(R.id.ydTk2LlOther)

val Dialog.ydTk2LlOtherTitle: TextView
    get() = requireViewById<TextView>(R.id.ydTk2LlOtherTitle)

val Dialog.ydTk2LlOtherContent: TextView
    get() = requireViewById<TextView>(R.id.ydTk2LlOtherContent)

val Dialog.ydTk2LlStatusTitle: TextView
    get() = requireViewById<TextView>(R.id.ydTk2LlStatusTitle)

val Dialog.ydTk2LlStatusContent: TextView
    get() = requireViewById<TextView>(R.id.ydTk2LlStatusContent)

val Dialog.ydTk2LlRulesContent: TextView
    get() = requireViewById<TextView>(R.id.ydTk2LlRulesContent)

val Dialog.ydTk2NoticeButton: TextView
    get() = requireViewById<TextView>(R.id.ydTk2NoticeButton)
