/*
 * Shows a right-side panel, 35% of the window, for choosing an episode. The constructor copies the
 * course beans into a MultiItemEntity list with each bean collapsed. In onCreate, init builds
 * GartaRoVideoListAdapter over that list, the original list and the SelectEpisode callback, then
 * expands every item. The title shows currentName. notifyData lets the owner refresh rows after
 * state changes outside the dialog.
 */
package com.dravadex.norbedex.view.fragment.video.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.view.dialog.BaseAlertDialog;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.adapter.GartaRoVideoListAdapter;
import com.dravadex.norbedex.view.fragment.video.inter.SelectEpisode;

import java.util.ArrayList;
import java.util.List;

/**
 * 选集对话框
 */
public class YDSelectEpisodeDialog extends BaseAlertDialog {

    private RecyclerView recyclerView;
    private Activity context;
    protected List<VideoCourseBean> video;
    SelectEpisode selectedEpisode;
    private boolean isNeedHideChapterName;
    private TextView tv_list_title;
    private GartaRoVideoListAdapter adapter;
    String currentName;
    static String YDHXSTRING = "Example Corp";


    ArrayList<MultiItemEntity> arrayList;

    /**
     * videos must be non-null because addData iterates it immediately.
     */
    public YDSelectEpisodeDialog(Activity context, String currentName, List<VideoCourseBean> videos, SelectEpisode selectedEpisode, boolean isNeedHideChapterName) {
        super(context, R.style.SetVideoDialog);
        this.context = context;
        this.video = videos;
        this.selectedEpisode = selectedEpisode;
        this.currentName = currentName;
        this.isNeedHideChapterName = isNeedHideChapterName;
        addData(videos);
    }

    private void addData(List<VideoCourseBean> videos) {
        arrayList = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            VideoCourseBean videoCourseBean = videos.get(i);
            // Modifies the caller's beans; every item starts collapsed so that expandAll in init
            // opens each one once from a known state.
            videoCourseBean.setExpanded(false);
            arrayList.add(videoCourseBean);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_episode, null);
        setContentView(view);
        tv_list_title=view.findViewById(R.id.tv_list_title);
        tv_list_title.setText(currentName);
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Selection handling is delegated to the adapter, which receives the SelectEpisode
        // callback.
        adapter = new GartaRoVideoListAdapter(context,arrayList,video,true,selectedEpisode);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        adapter.expandAll();
        //设置弹框宽占屏幕
        setWindow(context, 0.35f, Gravity.RIGHT);



    }

    /**
     * Only valid after onCreate, since the adapter is created there.
     */
    public void notifyData(){
        adapter.notifyDataSetChanged();
    }
}
