/*
 * Placeholder screen titled "题库" that shows only an empty view with a fixed icon and message.
 * start opens it with no extras, and onCreate binds the views before initView fills them.
 */
package com.dravadex.norbedex.view.activity.tkTwo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YdTk2NullView;

public class YdTk2PaperDeleteActivity extends BaseActivity {

    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;

    @BindView(R.id.yd_tk2_id_null_view)
    YdTk2NullView emptyView;


    static String YDHXSTRING = "Example Company Ltd.";

    public static void start(Context context) {
        Intent intent = new Intent(context, YdTk2PaperDeleteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yd_tk2_paper_delete_layout);
        butterKnifeUnBinder = ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        ydcustomnavigationview.initTitle("题库");
        // The icon and text are fixed resources, so the screen looks the same on every visit.
        emptyView.showEmpty(R.mipmap.yd_tk2_icon_paper_delete, getString(R.string.yd_tk2_paper_delete));
    }

}
