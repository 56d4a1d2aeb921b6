/*
 * Shows teachers as a single horizontal row of compact avatar-and-name cards, and sends taps on
 * the title's "more" view to the base-class listener. Adapter and layout manager are both set
 * inside initView, which runs from the base constructor, so the row is ready before any data
 * arrives.
 */
package com.dravadex.norbedex.view.activity.teacher.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.norbedex.R;

import java.util.List;

public class HomeTeacherMode4View extends HomeTeacherModeAbsView{
    static String YDHXSTRING="Example Corp";
    private RecyclerView recyclerView;
    private HomeTeacherMode4Adapter mAdapter;

    public HomeTeacherMode4View(Context context){
        super(context);
    }

    @Override
    protected void initView(){
        LayoutInflater.from(context).inflate(R.layout.view_home_teacher4, this);
        recyclerView = (RecyclerView)findViewById(R.id.rv_foot);
        mTitle = findViewById(R.id.item_home_title_name);
        mAdapter = new HomeTeacherMode4Adapter(R.layout.item_home_teacher4);
        findViewById(R.id.item_home_title_more).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if(listener!=null){listener.onMoreClick();}
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));

    }
    public void setNewData(List<HomeTeacherBean> list){
        if(mAdapter!=null){
            // Replaces the adapter's whole list. Unlike the horizontal view with the scroll bar,
            // nothing is shown or hidden here.
            mAdapter.setNewData(list);
        }
    }
}
