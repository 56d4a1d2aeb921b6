/*
 * A LinearLayout that wraps an inflated layout holding a SwipeRefreshLayout, a RecyclerView and a
 * load-more footer, and passes layout-manager, adapter and decoration calls through to the
 * RecyclerView. Refresh and load-more go through OnPullLoadMoreListener. refresh() calls
 * onRefresh. startLoadMore() slides the footer in and calls onLoadMore when hasMore is true.
 * finishLoadMore() clears the busy flags, stops the spinner and slides the footer out.
 * LoadingTouchListener reads the isRefresh and isLoadMore flags and swallows touches on the list
 * while either is set. The constructor needs an Activity context, because it reads the display
 * size that centerItemPadding uses.
 */
package com.bokecc.room.drag.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.adapter.CCLinearLayoutManager;
import com.bokecc.room.drag.view.meeting.flexboxlayout.CCFlexboxLayoutManager;

/**
 * 中间视窗复合recyclerview
 */
public class CenterRecyclerView extends LinearLayout {
    /**
     * Each method hands its arguments to PatchProxy.proxy with this field; if the result
     * isSupported, the method returns early (or returns proxy.result) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView mRecyclerView;

    private View footerView;
    private LinearLayout footerViewLayout;
    private TextView loadMoreText;

    private OnPullLoadMoreListener pullLoadMoreListener;

    /**
     * Starts true. startLoadMore does nothing while it is false, so callers clear it once no
     * further pages remain.
     */
    private boolean hasMore = true;
    /**
     * isRefresh and isLoadMore are set only through their setters and are both cleared by
     * finishLoadMore; while either is true, LoadingTouchListener consumes every touch on the list.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Kept in step with the SwipeRefreshLayout's enabled state by setPullRefreshEnable, and read
     * by the posted runnable in setRefreshing to decide whether a refreshing=true request is
     * applied.
     */
    private boolean pullRefreshEnable = true;
    private boolean pushRefreshEnable = true;

    /**
     * The display's longer side in pixels, read once in init through getScreenInfo;
     * centerItemPadding measures against it, not against this view's own width.
     */
    private int screenSize;

    public CenterRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public CenterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflating with a null root drops the inner layout's own root params, so MATCH_PARENT for
     * both sides is supplied explicitly in addView below.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3574, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        mContext = context;

        //1.加载xml内部布局
        View innerView = LayoutInflater.from(context).inflate(R.layout.cc_saas_center_recyclerview_layout, null);
        //2.初始化SwipeRefresh
        swipeRefresh = (SwipeRefreshLayout) innerView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        //3.初始化RecyclerView
        mRecyclerView = (RecyclerView) innerView.findViewById(R.id.recycler_view);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout of itself when items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Lets the refresh and load-more flags block scrolling and taps while a request is in
        // progress.
        mRecyclerView.setOnTouchListener(new LoadingTouchListener());
        //4.加载更多操作相关
        footerView = innerView.findViewById(R.id.footerView);
        footerViewLayout = (LinearLayout) innerView.findViewById(R.id.loadMoreLayout);
        loadMoreText = (TextView) innerView.findViewById(R.id.loadMoreText);
        // The footer starts hidden and takes no space; startLoadMore makes it visible when its
        // slide-in animation starts.
        footerView.setVisibility(GONE);
        // The inflated tree becomes this LinearLayout's only child; getScreenInfo runs after it
        // and casts the context to Activity.
        addView(innerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        //5.获取屏幕尺寸
        getScreenInfo();
    }

    /**
     * 上下布局管理器
     */
    public void setLinearVerticalLayout() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3575, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        CCLinearLayoutManager linearManager = new CCLinearLayoutManager(mContext);
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Setting a layout manager replaces the previous one, so the layout setters override each
        // other and the last one called wins.
        mRecyclerView.setLayoutManager(linearManager);
    }

    /**
     * 水平布局管理器
     */
    public void setLinearHorizontalLayout() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3576, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        CCLinearLayoutManager linearManager = new CCLinearLayoutManager(mContext);
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearManager);
    }

    /**
     * 默认设置上下布局管理器
     */
    public void setDefaultLinearLayout() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3577, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Builds exactly the same vertical CCLinearLayoutManager as setLinearVerticalLayout.
        CCLinearLayoutManager linearManger = new CCLinearLayoutManager(mContext);
        linearManger.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearManger);
    }

    /**
     * 瀑布流自适应宽度可换行布局管理器
     */
    public void setFlexboxLayout() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3578, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Direction, wrap and justify values are passed as raw integers and take effect through
        // CCFlexboxLayoutManager.
        CCFlexboxLayoutManager layoutManager = new CCFlexboxLayoutManager(mContext);
        layoutManager.setFlexDirection(0);
        layoutManager.setFlexWrap(1);
        layoutManager.setJustifyContent(2);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 栅格布局管理器
     */
    public void setGridLayout(int spanCount) {
        if (PatchProxy.proxy(new Object[]{spanCount}, this, changeQuickRedirect, false, 3579, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // spanCount is the number of columns in a vertical grid; GridLayoutManager rejects values
        // below 1.
        GridLayoutManager gridManager = new GridLayoutManager(mContext, spanCount);
        gridManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridManager);
    }

    /**
     * 瀑布式布局管理器
     */
    public void setStaggeredGridLayout(int spanCount) {
        if (PatchProxy.proxy(new Object[]{spanCount}, this, changeQuickRedirect, false, 3580, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
    }

    /**
     * 获取LayoutManager
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3581, new Class[]{}, RecyclerView.LayoutManager.class);
        if (proxy.isSupported) {
            return (RecyclerView.LayoutManager) proxy.result;
        }
        // Returns null until one of the layout setters, or a direct call on getRecyclerView(), has
        // installed a manager.
        return mRecyclerView.getLayoutManager();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 设置ItemAnimator
     */
    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 3582, new Class[]{RecyclerView.ItemAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        mRecyclerView.setItemAnimator(animator);
    }

    /**
     * 添加ItemDecoration
     */
    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration, int index) {
        if (PatchProxy.proxy(new Object[]{itemDecoration, index}, this, changeQuickRedirect, false, 3583, new Class[]{RecyclerView.ItemDecoration.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mRecyclerView.addItemDecoration(itemDecoration, index);
    }

    /**
     * 添加ItemDecoration
     */
    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (PatchProxy.proxy(new Object[]{itemDecoration}, this, changeQuickRedirect, false, 3584, new Class[]{RecyclerView.ItemDecoration.class}, Void.TYPE).isSupported) {
            return;
        }
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * 滚动至开始位置
     */
    public void scrollToTop() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3585, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Jumps straight to the first item without a smooth-scroll animation.
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * setAdapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 3586, new Class[]{RecyclerView.Adapter.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null adapter is ignored, so this method cannot detach an existing adapter; use
        // getRecyclerView() for that.
        if (null != adapter) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * 设置开启下拉刷新
     */
    public void setPullRefreshEnable(boolean pullRefreshEnable) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(pullRefreshEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3587, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the flag and also enables or disables the swipe gesture; calling
        // setSwipeRefreshEnable on its own changes only the gesture, so the two can disagree.
        this.pullRefreshEnable = pullRefreshEnable;
        setSwipeRefreshEnable(pullRefreshEnable);
    }

    public boolean getPullRefreshEnable() {
        return pullRefreshEnable;
    }

    public void setSwipeRefreshEnable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3588, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        swipeRefresh.setEnabled(enable);
    }

    public boolean getSwipeRefreshEnable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3589, new Class[]{}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return swipeRefresh.isEnabled();
    }

    public void setColorSchemeResources(int... colorResIds) {
        if (PatchProxy.proxy(new Object[]{colorResIds}, this, changeQuickRedirect, false, 3590, new Class[]{int[].class}, Void.TYPE).isSupported) {
            return;
        }
        swipeRefresh.setColorSchemeResources(colorResIds);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefresh;
    }

    public void setRefreshing(final boolean refreshing) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(refreshing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3591, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Posted to the SwipeRefreshLayout's queue, and pullRefreshEnable is read when the post
        // runs. If pull refresh is off by then, only setRefreshing(false) is applied.
        swipeRefresh.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3602, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                if (pullRefreshEnable || !refreshing) {
                    swipeRefresh.setRefreshing(refreshing);
                }
            }
        });
    }

    public boolean getPushRefreshEnable() {
        return pushRefreshEnable;
    }

    public void setPushRefreshEnable(boolean pushRefreshEnable) {
        this.pushRefreshEnable = pushRefreshEnable;
    }

    public LinearLayout getFooterViewLayout() {
        return footerViewLayout;
    }

    public void setFooterViewBackgroundColor(int colorResId) {
        if (PatchProxy.proxy(new Object[]{colorResId}, this, changeQuickRedirect, false, 3592, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Takes a colour resource id, not a colour value, and resolves it through
        // ContextCompat.getColor; passing a raw ARGB int makes the resource lookup fail.
        footerViewLayout.setBackgroundColor(ContextCompat.getColor(mContext, colorResId));
    }

    public void setFooterViewText(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 3593, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        loadMoreText.setText(text);
    }

    public void setFooterViewText(int resId) {
        if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 3594, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Takes a string resource id; the CharSequence overload above sets literal text instead.
        loadMoreText.setText(resId);
    }

    public void setFooterViewTextColor(int colorResId) {
        if (PatchProxy.proxy(new Object[]{colorResId}, this, changeQuickRedirect, false, 3595, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Also expects a colour resource id, resolved the same way as the background colour.
        loadMoreText.setTextColor(ContextCompat.getColor(mContext, colorResId));
    }

    /**
     * 下拉刷新
     */
    public void refresh() {
        // Only forwards to the listener; it neither shows the spinner nor sets isRefresh, so
        // callers pair it with setRefreshing and setIsRefresh if they need them.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3596, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (null != pullLoadMoreListener) {
            pullLoadMoreListener.onRefresh();
        }
    }

    public void startLoadMore() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3597, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Without a listener, or once hasMore is false, nothing happens. isLoadMore is not set
        // here, so touch blocking during loading depends on the caller calling
        // setIsLoadMore(true).
        if (null != pullLoadMoreListener && hasMore) {
            // Brings the footer back to its laid-out position over 300 ms; it becomes VISIBLE when
            // the animation starts, not before.
            footerView.animate()
                    .translationY(0)
                    .setDuration(300)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 3603, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            footerView.setVisibility(View.VISIBLE);
                        }
                    }).start();
            invalidate();
            // Called right after the animation is started, without waiting for it to finish.
            pullLoadMoreListener.onLoadMore();
        }
    }

    public void finishLoadMore() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3598, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Clears both busy flags, which lets touches reach the list again. setRefreshing(false) is
        // always applied, whatever pullRefreshEnable is.
        isRefresh = false;
        setRefreshing(false);
        isLoadMore = false;
        // Slides the footer down by its own height but leaves it VISIBLE. If the footer has never
        // been laid out, its height is 0 and it does not move.
        footerView.animate().translationY(footerView.getHeight())
                .setDuration(300)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    public void setOnPullLoadMoreListener(OnPullLoadMoreListener listener) {
        this.pullLoadMoreListener = listener;
    }

    public boolean getIsLoadMore() {
        return this.isLoadMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public boolean getIsRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Centres a row of spanCount items, each pading pixels wide, with equal left and right
     * padding. Example: screenSize 1920, spanCount 4 and pading 300 give 1200, leaving 720, so 360
     * goes on each side. When the row is as wide as the screen or wider, the padding is reset to
     * zero.
     */
    public void centerItemPadding(int spanCount, int pading, View view) {
        if (PatchProxy.proxy(new Object[]{spanCount, pading, view}, this, changeQuickRedirect, false, 3599, new Class[]{Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        int allItemWidth = spanCount * pading;
        int rightSpace = screenSize - allItemWidth;
        if (rightSpace > 0) {
            int margin = rightSpace / 2;
            view.setPadding(margin, 0, margin, 0);
        } else {
            view.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 获取屏幕长边尺寸
     */
    private void getScreenInfo() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3600, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The cast needs the view's context to be an Activity itself; any other context makes the
        // constructor throw.
        Display d = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        // Takes the larger dimension regardless of orientation. Example: 1080 by 1920 stores 1920
        // in both portrait and landscape.
        screenSize = Math.max(d.getWidth(), d.getHeight());
    }

    /**
     * Unlike screenSize, keeps the current orientation's order: index 0 is the width and index 1
     * is the height, for example {1080, 1920} in portrait.
     */
    public static int[] getScreenSize(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 3601, new Class[]{Activity.class}, int[].class);
        if (proxy.isSupported) {
            return (int[]) proxy.result;
        }
        Display def = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        def.getSize(size);
        int[] wh = new int[2];
        wh[0] = size.x;
        wh[1] = size.y;
        return wh;
    }

    /**
     * 上拉下拉回调接口
     */
    public interface OnPullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Returning true from an OnTouchListener consumes the event before the RecyclerView's own
     * touch handling runs, so the list cannot be scrolled or tapped while a refresh or load is
     * flagged.
     */
    public class LoadingTouchListener implements View.OnTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 3604, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            if (isRefresh || isLoadMore) {
                return true;
            } else {
                return false;
            }
        }
    }

}
