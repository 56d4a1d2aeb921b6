/*
 * Full-screen pager over a list of image URLs. startImagePagerActivity packs the list, the start
 * index, the thumbnail size and a shared-element name into the intent, then launches with a scene
 * transition from the tapped view. onCreate reads these extras back and builds a pager. The page
 * at the start index carries the same transition name, so the transition lands on it. Each page
 * loads its picture with Glide when the pager creates it, and the title shows "n/total", kept in
 * step with the selected page.
 */
package com.dravadex.norbedex.view.activity.qa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norbedex.edu.config.GlideApp;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.widget.HackyViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a question's or answer's pictures full screen, opening on the tapped one and growing out
 * of the tapped thumbnail.
 */
public class ImagePagerActivity extends BaseActivity {
    /**
     * Intent extra keys. The launcher and onCreate must use the same ones.
     */
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";
    public static final String INTENT_IMAGESIZE = "imagesize";
    public static final String INTENT_SHAREDNAME = "sharedname";

    /**
     * Set in onCreate from the intent, then read by the adapter's count, its pages and the title.
     */
    private List<String> imgUrls;
    private TextView title;

    public static void startImagePagerActivity(Activity activity, List<String> imgUrls, String sharedName, View view, int position, ImageSize imageSize) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra takes that type, so
        // any List can be passed in.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_IMAGESIZE, imageSize);
        intent.putExtra(INTENT_SHAREDNAME, sharedName);
        // The transition pairs the tapped view with the pager page that gets the same sharedName
        // in instantiateItem.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, sharedName);
        activity.startActivity(intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_home_work_image_pre);
        imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        // With no position extra the pager opens on the first picture.
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        String sharedName = getIntent().getStringExtra(INTENT_SHAREDNAME);
        title = findViewById(R.id.title);
        findViewById(R.id.toolbar_right_ib).setVisibility(View.GONE);
        // The toolbar's back button goes through onBackPressed, the same path as the system back
        // key.
        findViewById(com.norbedex.edu.ysk.R.id.toolbar_back).setOnClickListener(v -> onBackPressed());
        HackyViewPager pager = findViewById(R.id.my_home_work_image_pre_vp);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key is its ImageView itself, since instantiateItem returns the view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Only the start page carries the shared name, matching the single view the
                // launcher passed to the transition.
                if (index == position) {
                    ViewCompat.setTransitionName(imageView, sharedName);
                }
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Glide is bound to the activity, so its loads follow the activity's lifecycle.
                GlideApp.with(ImagePagerActivity.this).load(imgUrls.get(index)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                // Pages the pager drops are removed from the container, so it holds only the pages
                // the pager keeps.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showIndex(index);
            }
        });
        // When the index is already 0, setCurrentItem fires no page-selected event, so the title
        // is set directly below.
        pager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int index) {
        // The index is zero-based; the third of five pictures reads 3/5.
        title.setText(String.format("%d/%d", index + 1, imgUrls.size()));
    }

    /**
     * The size of the tapped thumbnail.
     */
    public static class ImageSize implements Serializable {
        /**
         * Fixed at construction; the class is Serializable so it can travel as an intent extra.
         */
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
