/*
 * Shows teachers in a two-column grid of cards that include course and student counts. The adapter
 * is created in initView, which the base constructor calls, so setNewData works right after
 * construction. No "more" click is wired here, so this view never calls a listener set through
 * setOnMoreListener.
 */
package com.dravadex.norbedex.view.activity.teacher.home;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.norbedex.R;

import java.util.List;

public class HomeTeacherMode2View extends HomeTeacherModeAbsView {
    static String YDHXSTRING="Example Corp";
    private RecyclerView recyclerView;
    private HomeTeacherMode2Adapter mAdapter;

    public HomeTeacherMode2View(Context context){
        super(context);
    }

    @Override
    protected void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_home_teacher2, this);

        recyclerView=(RecyclerView)findViewById(R.id.rv_foot);
        mTitle = findViewById(com.gartaro.video.R.id.tv_title);
        GridLayoutManager manager=new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(manager);
        mAdapter=new HomeTeacherMode2Adapter(R.layout.item_home_teacher2);
        recyclerView.setAdapter(mAdapter);
    }

    public void setNewData(List<HomeTeacherBean> list){
        if(mAdapter!=null){
            mAdapter.setNewData(list);
        }
    }
}
