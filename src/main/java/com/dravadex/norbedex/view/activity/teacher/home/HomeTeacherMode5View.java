/*
 * Shows teachers in a horizontal row of the same compact item_home_teacher4 cards as the row view,
 * but inflates its own view_home_teacher5 container and styles the title text. The "more" view
 * sends taps to the base-class listener, and setNewData replaces the whole list.
 */
package com.dravadex.norbedex.view.activity.teacher.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;

import java.util.List;

public class HomeTeacherMode5View extends com.dravadex.norbedex.view.activity.teacher.home.HomeTeacherModeAbsView {    static String YDHXSTRING="Example Corp";
    private RecyclerView recyclerView;
    private HomeTeacherMode4Adapter mAdapter;

    public HomeTeacherMode5View(Context context){
        super(context);
    }

    @Override
    protected void initView(){
        LayoutInflater.from(context).inflate(R.layout.view_home_teacher5, this);
        recyclerView = (RecyclerView)findViewById(R.id.rv_foot);
        mTitle = findViewById(R.id.item_home_title_name);
        // Applied once here, before any title text exists. setTitle later only replaces the text.
        TextViewUtils.setTextStyle(mTitle,1);
        mAdapter = new HomeTeacherMode4Adapter(R.layout.item_home_teacher4);
        findViewById(R.id.item_home_title_more).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Skipped when no listener has been set.
                if(listener!=null){listener.onMoreClick();}
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));

    }
    public void setNewData(List<HomeTeacherBean> list){
        if(mAdapter!=null){
            mAdapter.setNewData(list);
        }
    }
}
