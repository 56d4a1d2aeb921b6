// Stand-in for MZBannerView (com.zhouwei.mzbanner), which no registry serves: a ViewPager of banner
// pages made by the holders, that turns on by itself every few seconds (looping when allowed),
// shows an indicator dot per page, and reports taps with the page's index in the data.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Each page fills the whole banner, with no neighbouring pages shown beside it and no scaling of
 * the middle page, unlike MZBannerView, whose default mode shows the side pages next to a larger
 * middle one.
 */
public class MZBannerView<T> extends RelativeLayout {
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    /** Pages a looping banner lays out, so that it can turn on (or back) for a long while. */
    private static final int LOOP_PAGES = 500;

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<>();
    private MZHolderCreator<? extends MZViewHolder<T>> holderCreator;
    private BannerPageClickListener bannerPageClickListener;
    private boolean canLoop = true;
    private boolean indicatorVisible = true;
    private int indicatorNormalRes;
    private int indicatorSelectedRes;
    private int delayedTime = 3000;
    private boolean playing;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (!playing || adapter == null || adapter.getCount() < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next < adapter.getCount() ? next : 0, next < adapter.getCount());
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicatorContainer, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(realPosition(position));
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorRes(int normalRes, int selectedRes) {
        indicatorNormalRes = normalRes;
        indicatorSelectedRes = selectedRes;
        makeIndicators();
    }

    /** Milliseconds each page stays before the next. */
    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        bannerPageClickListener = listener;
    }

    public void setPages(List<T> pages, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        data.clear();
        if (pages != null) {
            data.addAll(pages);
        }
        holderCreator = creator;
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(looping() ? LOOP_PAGES / 2 - (LOOP_PAGES / 2) % data.size() : 0, false);
        makeIndicators();
    }

    public void start() {
        pause();
        playing = true;
        handler.postDelayed(turnPage, delayedTime);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(turnPage);
    }

    private boolean looping() {
        return canLoop && data.size() > 1;
    }

    private int realPosition(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    private void makeIndicators() {
        indicatorContainer.removeAllViews();
        // No dots are drawn until setIndicatorRes gives a normal resource, unlike MZBannerView,
        // which falls back to its own dot drawables.
        if (!indicatorVisible || indicatorNormalRes == 0 || data.size() < 2) {
            return;
        }
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            indicatorContainer.addView(dot);
        }
        showIndicator(realPosition(viewPager.getCurrentItem()));
    }

    private void showIndicator(int selected) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ((ImageView) indicatorContainer.getChildAt(i)).setImageResource(i == selected ? indicatorSelectedRes : indicatorNormalRes);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turnPage);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? LOOP_PAGES : data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int index = realPosition(position);
            MZViewHolder<T> holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), index, data.get(index));
            view.setOnClickListener(v -> {
                if (bannerPageClickListener != null) {
                    bannerPageClickListener.onPageClick(v, index);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
