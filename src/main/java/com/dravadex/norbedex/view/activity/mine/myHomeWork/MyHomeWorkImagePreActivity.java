/*
 * Shows a swipeable, full-screen preview of a list of homework images passed in through the
 * Intent, starting at a given index, with a "current/total" counter in the title. An edit flag
 * chooses between two pager adapters and shows a delete button. Deleting removes the current item
 * from the shared list. Pressing back returns that list to the caller as the activity result.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.adapter.MyHomeWorkImagePreAdapter;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.adapter.MyHomeWorkNetImagePreAdapter;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.adapter.UploadBean;
import com.dravadex.norbedex.view.widget.HackyViewPager;

import java.io.Serializable;
import java.util.List;

public class MyHomeWorkImagePreActivity extends BaseActivity {
    /**
     * Intent extra key for the index to open at; when it is absent the index defaults to 0.
     */
    public static String IMAGE_POSITION = "image_position";
    /**
     * Intent extra key for the serializable list of UploadBean items to preview.
     */
    public static String MEDIA_DATA = "media_data";
    static String YDHXSTRING = "Acme Sample Corp.";
    public static String IMAGE_TYPE = "image_type";
    /**
     * Index of the page on screen, kept up to date by the page listener and read by the delete
     * button to choose which item to remove.
     */
    int currentPosition;
    HackyViewPager hackyViewPager;
    TextView title;
    Button toolbarLeft, imageDelete;
    /**
     * The same list object is handed to the adapter, removed from on delete and sent back on exit,
     * so every change to it shows in both the pager and the result.
     */
    List<UploadBean> mediaFileData;
    MyHomeWorkImagePreAdapter mImagePreViewAdapter;
    MyHomeWorkNetImagePreAdapter myHomeWorkNetImagePreAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_home_work_image_pre);

        initView();
        initListener();
    }

    private void initView() {
        hackyViewPager = findViewById(R.id.my_home_work_image_pre_vp);
        title = findViewById(R.id.title);
        toolbarLeft = findViewById(com.norbedex.edu.ysk.R.id.toolbar_back);
        imageDelete = findViewById(R.id.toolbar_right_ib);

        // Tints the back icon with the navigation title color so it matches the toolbar text.
        Drawable navigation_drawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.fanhui), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
        navigation_drawable.setBounds(0, 0, navigation_drawable.getMinimumWidth(), navigation_drawable.getMinimumHeight());//setBounds真正完成了设置大小
        toolbarLeft.setCompoundDrawables(navigation_drawable, null, null, null);

        // Unchecked cast; the caller must put a List of UploadBean under MEDIA_DATA.
        mediaFileData = (List<UploadBean>) getIntent().getSerializableExtra(MEDIA_DATA);
        int imagePosition = getIntent().getIntExtra(IMAGE_POSITION, 0);
        // Only in edit mode does the delete button appear and the local-image adapter get used;
        // otherwise the network-image adapter is set.
        boolean isEditData = getIntent().getBooleanExtra(MyHomeWorkImageDataEditActivity.SHOW_EDIT, false);
        if (isEditData) {
            imageDelete.setVisibility(View.VISIBLE);
            Drawable right_navigation_drawable = DrawableUtils.tintDrawable(CommonUtil.getDrawable(R.mipmap.yd_search_delete), ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));
            right_navigation_drawable.setBounds(0, 0, right_navigation_drawable.getMinimumWidth(), right_navigation_drawable.getMinimumHeight());//setBounds真正完成了设置大小
            imageDelete.setCompoundDrawables(right_navigation_drawable, null, null, null);

            mImagePreViewAdapter = new MyHomeWorkImagePreAdapter(this, mediaFileData);
            hackyViewPager.setAdapter(mImagePreViewAdapter);
        } else {
            myHomeWorkNetImagePreAdapter = new MyHomeWorkNetImagePreAdapter(this, mediaFileData);
            hackyViewPager.setAdapter(myHomeWorkNetImagePreAdapter);
        }
        // The page listener is added only later, in initListener, so this first selection does not
        // reach onPageSelected and currentPosition must be set by hand.
        hackyViewPager.setCurrentItem(imagePosition);
        currentPosition = imagePosition;
        // The counter is 1-based; for example, index 2 of 5 items shows "3/5".
        title.setText(String.format("%d/%d", imagePosition + 1, mediaFileData.size()));
    }

    private void initListener(){
        hackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                title.setText(String.format("%d/%d", position+1, mediaFileData.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        toolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imageDelete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The size check keeps remove from running on an empty list.
                if(mediaFileData.size()>0){
                    int positionDelete = currentPosition;
                    mediaFileData.remove(positionDelete);
                    // Tells the pager adapter that the list has shrunk so the pages are rebuilt.
                    mImagePreViewAdapter.notifyDataSetChanged();
                    // After the last item is removed the counter reads "0/0" rather than "1/0".
                    if(mediaFileData.size()==0){
                        title.setText(String.format("%d/%d", 0, mediaFileData.size()));
                    }else{
                        title.setText(String.format("%d/%d", currentPosition+1, mediaFileData.size()));
                    }
                }
            }
        });
    }

    private void gotoPlay() {

    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, so the caller
        // gets the edited list under IMAGE_DATA.
        setResult(RESULT_OK, new Intent().putExtra(MyHomeWorkImageDataEditActivity.IMAGE_DATA, (Serializable) mediaFileData));
        super.onBackPressed();
    }
}
