/*
 * Connects touch handling for a target view inside a container view. A touch listener on the group
 * sends single-pointer events to a tap/scroll detector and two-pointer pinches to a scale
 * detector, then pushes the resulting scale into the scroll helper and notifies an
 * OnScaleListener. ZoomScaleListener holds the scale and its limits, and ScrollController moves
 * and scales the view; the binder keeps them in step by passing each shared setting to both. The
 * pinchFinished flag is shared state: while gestures are enabled, once a two-pointer gesture
 * starts, every event takes the scale path until an ACTION_UP arrives. Instances come only from
 * bind, which builds every helper before any setter can run.
 */
package com.bokecc.ccdocview.gestureview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.CCAtlasClient;

/**
 * <p>
 * 支持手势（缩放、拖动、双击、单击、平移）控制 <br>
 * 支持横向滚动和禁止纵向滚动
 */
public class GestureViewBinder {
    /**
     * Static, one per class. Each proxied method first passes its arguments and an integer id to
     * PatchProxy.proxy with this field. When the result reports isSupported, the method returns
     * that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View targetView;
    private ViewGroup group;
    private ZoomScaleListener scaleHelper;
    private ScrollController scrollHelper;
    private PinchScaleDetector scaleDetector;
    private TapGestureDetector tapDetector;
    private OnScaleListener scaleListener;
    private View.OnClickListener clickListener;
    /**
     * False from the start of a two-pointer gesture until an ACTION_UP reaches the listener. While
     * it is false, single-pointer events skip the tap branch and stay on the scale path.
     */
    private boolean pinchFinished = true;
    private boolean fullGroup = false;
    private boolean verticalScrollEnabled = true;
    private boolean doubleTapEnabled = true;

    private float scaleMin = 1.0f;
    private float scaleMax = 1.0f;
    /**
     * Defaults to false, so the single-pointer tap/scroll branch of the touch listener stays off
     * until setCanScroll(true) is called.
     */
    private boolean canScroll = false;

    public interface OnScaleListener {
        void onScale(float scale);
        void offsetChange();
    }

    // 是否启用手势
    private boolean gestureEnable;

    /**
     * Read only by onDoubleTap; when false, a double tap does nothing.
     */
    public void setSupportDoubleTap(boolean support){
        this.doubleTapEnabled = support;
    }

    /**
     * The constructor is private, so this is the only way to get a binder. Creating one installs
     * the group's touch listener at once.
     */
    public static GestureViewBinder bind(Context context, final ViewGroup group, View targetView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, group, targetView}, null, changeQuickRedirect, true,
                316, new Class[]{Context.class, ViewGroup.class, View.class}, GestureViewBinder.class);
        if (result.isSupported) {
            return (GestureViewBinder) result.result;
        }
        return new GestureViewBinder(context, group, targetView);
    }

    /**
     * Passed to both helpers so they agree. The flag also decides whether the touch listener
     * consumes events it does not use: it does when vertical scroll is off.
     */
    public void setSupportVerticalScroll(boolean support) {
        if (PatchProxy.proxy(new Object[]{new Byte(support ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 317,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.verticalScrollEnabled = support;
        scrollHelper.setSupportVerticalScroll(support);
        scaleHelper.setSupportVerticalScroll(support);
    }

    /**
     * Sizing waits for the next pre-draw pass, when both views have measured sizes.
     */
    private void fitTargetToGroup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 318, new Class[0], void.class).isSupported) {
            return;
        }
        targetView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onPreDraw() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 333,
                        new Class[0], boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Removed first so that the layout change below, which leads to another draw, does
                // not run this sizing again; each call to the enclosing method sizes the view
                // once.
                targetView.getViewTreeObserver().removeOnPreDrawListener(this);
                // 目标视图的宽高
                float displayWidth = targetView.getWidth();
                float displayHeight = targetView.getHeight();
                // 容器的宽高
                float gWidth = group.getWidth();
                float gHeight = group.getHeight();
                // 重置布局参数
                ViewGroup.LayoutParams params = targetView.getLayoutParams();

                // Factor that would make the target exactly as tall as the group.
                float adaptScale = gHeight / displayHeight;
                // A target narrower than the group is first fitted to the group's width. Example:
                // a 400x300 target in an 800x700 group gives mScale 2 and a height of 600, which
                // is at most 700, so the params become 800x600.
                if (displayWidth < gWidth) {
                    float mScale = gWidth / displayWidth;
                    if (displayHeight * mScale <= gHeight) {
                        params.width = (int) gWidth;
                        params.height = (int) (displayHeight * mScale);
                    } else {
                        // Fitting the width would overflow the height, so fit the height instead.
                        // In this branch adaptScale is smaller than mScale, so the new width stays
                        // inside the group. Example: 400x400 in 800x600 gives mScale 2 and height
                        // 800 > 600, so adaptScale 1.5 yields 600x600.
                        if (displayHeight < gHeight){
                            if (displayWidth * adaptScale <= gWidth){
                                params.height = (int) gHeight;
                                params.width = (int) (displayWidth * adaptScale);
                            }
                        }
                    }
                } else {
                    if (displayHeight < gHeight){
                        if (displayWidth * adaptScale <= gWidth){
                            params.height = (int) gHeight;
                            params.width = (int) (displayWidth * adaptScale);
                        }
                    }
                }
                // Params are reapplied even when no branch changed them. Returning true lets the
                // current draw proceed.
                targetView.setLayoutParams(params);
                return true;
            }
        });

    }

    public boolean isFullGroup() {
        return fullGroup;
    }

    /**
     * Updates both helpers, then re-fits the target on the next pre-draw. Each call adds another
     * one-shot listener.
     */
    public void setFullGroup(boolean fullGroup) {
        if (PatchProxy.proxy(new Object[]{new Byte(fullGroup ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 319,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.fullGroup = fullGroup;
        scaleHelper.setFullGroup(fullGroup);
        scrollHelper.setFullGroup(fullGroup);
        fitTargetToGroup();
    }

    /**
     * Returns true only when the scale helper reports that it changed. The scroll helper then
     * receives the new scale with true as its second argument, whereas the pinch and setScale
     * paths pass false.
     */
    public boolean setBigBack() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 320, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (scaleHelper.setBigBack()) {
            scrollHelper.applyScale(scaleHelper.getScale(), true);
            return true;
        } else {
            return false;
        }
    }

    public void setOnScaleListener(OnScaleListener listener) {
        this.scaleListener = listener;
    }

    /**
     * 设置是否启用手势
     */
    public void setGestureEnable(boolean enable){
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 321,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Only the scale path of the touch listener checks this flag. The single-pointer
        // tap/scroll branch is gated by canScroll instead, so disabling gestures does not stop it.
        this.gestureEnable = enable;
        scrollHelper.setGestureEnable(enable);
    }

    public void setOnClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }

    /**
     * Feeds the event straight to the tap detector, bypassing the touch listener's pointer-count,
     * pinchFinished and canScroll checks.
     */
    public void setDownEvent(MotionEvent event){
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 322, new Class[]{MotionEvent.class},
                void.class).isSupported) {
            return;
        }
        tapDetector.onTouchEvent(event);
    }

    /**
     * Sets the scale, runs the same onScale callback a pinch triggers with the current detector,
     * and then syncs the scroll helper. The OnScaleListener is not notified.
     */
    public void setScale(float scale){
        if (PatchProxy.proxy(new Object[]{new Float(scale)}, this, changeQuickRedirect, false, 323,
                new Class[]{float.class}, void.class).isSupported) {
            return;
        }
        scaleHelper.setScale(scale);
        scaleHelper.onScale(scaleDetector);
        scrollHelper.applyScale(scale, false);
    }

    public void setScaleMin(float scale){
        if (PatchProxy.proxy(new Object[]{new Float(scale)}, this, changeQuickRedirect, false, 324,
                new Class[]{float.class}, void.class).isSupported) {
            return;
        }
        this.scaleMin = scale;
        scaleHelper.setScaleMin(scale);
    }

    public void setScaleMax(float scale){
        if (PatchProxy.proxy(new Object[]{new Float(scale)}, this, changeQuickRedirect, false, 325,
                new Class[]{float.class}, void.class).isSupported) {
            return;
        }
        this.scaleMax = scale;
        scaleHelper.setScaleMax(scale);
    }

    public void setCanScroll(boolean scroll){
        this.canScroll = scroll;
    }

    /**
     * Moves the target through the scroll helper only; no OnScaleListener callback is made.
     */
    public void offset(float dx, float dy){
        if (PatchProxy.proxy(new Object[]{new Float(dx), new Float(dy)}, this, changeQuickRedirect, false, 326,
                new Class[]{float.class, float.class}, void.class).isSupported) {
            return;
        }
        scrollHelper.offset(dx, dy);
    }

    /**
     * This and the two scroll-percent getters below report the owning helper's value unchanged.
     */
    public int getScalePercent(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 327, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return scaleHelper.getScalePercent();
    }

    public int getXScrollPercent(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 328, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return scrollHelper.getXScrollPercent();
    }

    public int getYScrollPercent(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 329, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return scrollHelper.getYScrollPercent();
    }

    /**
     * Order matters: the pinch detector reports to the scale helper and the tap detector to the
     * scroll helper, so both helpers must exist before the detectors are built.
     */
    private GestureViewBinder(Context context, final ViewGroup group, View targetView) {
        this.targetView = targetView;
        this.group = group;
        scaleHelper = new ZoomScaleListener(targetView, group);
        scrollHelper = new ScrollController(targetView, group);
        scaleDetector = new PinchScaleDetector(context, scaleHelper);

        tapDetector = new TapGestureDetector(context, scrollHelper);
        tapDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 330,
                        new Class[]{MotionEvent.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A confirmed single tap calls the click listener with the group as the view. It
                // does so only when the shared interaction settings allow page switching, and it
                // returns false either way.
                if (clickListener != null && CCAtlasClient.getInstance().getInteractBean().isAllow_page_switch()){
                    clickListener.onClick(group);
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 331,
                        new Class[]{MotionEvent.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A double tap runs setBigBack only when double-tap support and vertical scroll
                // are both on.
                if (!doubleTapEnabled){
                    return false;
                }
                if (verticalScrollEnabled) {
                    setBigBack();
                }
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });

        // A non-clickable target does not claim touches for itself, which leaves the group's
        // listener to handle them.
        targetView.setClickable(false);
        group.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false,
                        332, new Class[]{View.class, MotionEvent.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Single-finger branch: it is used only when scrolling is allowed and no pinch is
                // open. It does not check gestureEnable.
                if (event.getPointerCount() == 1 && pinchFinished && canScroll){
                    boolean result = tapDetector.onTouchEvent(event);
                    // After each lift or cancel, the listener is told the offset may have changed.
                    if (event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        if (scaleListener != null){
                            scaleListener.offsetChange();
                        }
                    }
                    // 禁止纵向滚动时直接消费事件
                    if (verticalScrollEnabled) {
                        return result;
                    } else {
                        return true;
                    }
                }

                // 如果当前停用了手势，则直接返回处理
                if (!gestureEnable){
                    return false;
                }else {
                    // Entered with two pointers, or while a pinch is still open. pinchFinished
                    // becomes true only on ACTION_UP, so lifting one of two fingers keeps the
                    // pinch open. Example: down, second finger down, second finger up, move, up:
                    // the final move still reaches the scale detector, and the up commits the
                    // scale.
                    if (event.getPointerCount() == 2 || !pinchFinished) {
                        pinchFinished = event.getAction() == MotionEvent.ACTION_UP;
                        if (pinchFinished) {
                            // The scale is committed once, on the final lift, before the scroll
                            // helper and listener read it.
                            scaleHelper.commitScale();
                        }
                        scrollHelper.applyScale(scaleHelper.getScale(), false);
                        if (scaleListener != null) {
                            scaleListener.onScale(scaleHelper.getScale());
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            if (scaleListener != null){
                                scaleListener.offsetChange();
                            }
                        }
                        // The scroll helper and listener above read the scale before the detector
                        // processes this event.
                        return scaleDetector.onTouchEvent(event);
                    }
                    // Single-pointer events that reach this point are consumed only when vertical
                    // scroll is off.
                    return !verticalScrollEnabled;
                }
            }
        });
    }
}
