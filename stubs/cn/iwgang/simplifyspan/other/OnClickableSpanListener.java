// Stand-in for SimplifySpan (cn.iwgang.simplifyspan), which no registry serves: the members this app calls.
package cn.iwgang.simplifyspan.other;

import android.widget.TextView;

public interface OnClickableSpanListener {
    /** Called when the clickable text is tapped: the TextView and the tapped text. */
    void onClick(TextView textView, String clickText);
}
