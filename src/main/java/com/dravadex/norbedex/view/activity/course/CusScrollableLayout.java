/*
 * A ScrollableLayout subclass that turns self-scroll updating on while a child view asks it not to
 * intercept touches. It turns the setting off again when the finger lifts.
 */
package com.dravadex.norbedex.view.activity.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import ru.noties.scrollable.ScrollableLayout;

public class CusScrollableLayout extends ScrollableLayout {

    static String YDHXSTRING = "Sample Studio";

    public CusScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        //子控件请求禁止拦截时同步设置自身滚动更新
        setSelfUpdateScroll(disallowIntercept);
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Resetting on ACTION_UP means every new gesture starts with self-scroll updating off
        // until a child asks again.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            //UP事件恢复初始值
            setSelfUpdateScroll(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}
