/*
 * Shows the pictures passed in under IMAGE_DATA in a grid of three columns, with the SHOW_EDIT
 * flag, false by default, handed to the adapter. The adapter works on its own list, and a back
 * press, from the toolbar button or the system, returns a new copy of the adapter's current data
 * as RESULT_OK under the same key. The caller therefore gets whatever the list holds at that
 * moment.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.adapter.HomeWorkImageDataEditAdapter;
import com.dravadex.norbedex.view.activity.mine.myHomeWork.adapter.UploadBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * All pictures of a homework answer in a grid. With SHOW_EDIT each can be removed; on back the
 * remaining list goes back to the caller under IMAGE_DATA.
 */
public class MyHomeWorkImageDataEditActivity extends BaseActivity {
    public static final String IMAGE_DATA = "image_data";
    public static final String SHOW_EDIT = "show_edit";

    private HomeWorkImageDataEditAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_home_work_image_data_edit);
        // Unchecked cast; a missing extra gives null, which is turned into an empty list below.
        List<UploadBean> imageData = (List<UploadBean>) getIntent().getSerializableExtra(IMAGE_DATA);
        TextView title = findViewById(R.id.title);
        title.setText("全部图片");
        findViewById(com.norbedex.edu.ysk.R.id.toolbar_back).setOnClickListener(v -> onBackPressed());
        RecyclerView recyclerView = findViewById(R.id.my_home_work_image_data_edit_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new HomeWorkImageDataEditAdapter(getIntent().getBooleanExtra(SHOW_EDIT, false));
        recyclerView.setAdapter(adapter);
        // A new ArrayList gives the adapter its own list to change.
        adapter.setNewData(imageData == null ? new ArrayList<>() : new ArrayList<>(imageData));
    }

    @Override
    public void onBackPressed() {
        // setResult has to come before super.onBackPressed, which finishes the activity; the
        // result is RESULT_OK even when nothing changed.
        setResult(RESULT_OK, new Intent().putExtra(IMAGE_DATA, (Serializable) new ArrayList<>(adapter.getData())));
        super.onBackPressed();
    }
}
