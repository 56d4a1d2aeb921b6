// Stand-in for flowlayout-lib (com.zhy.view.flowlayout), which no registry serves: lays its children
// out in rows, as the FlowLayout stand-in of com.nex3z does.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class FlowLayout extends com.nex3z.flowlayout.FlowLayout {
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
