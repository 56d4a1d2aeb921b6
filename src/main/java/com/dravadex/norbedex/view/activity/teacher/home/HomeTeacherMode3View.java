/*
 * Shows teachers in a three-column grid. It uses the same adapter as the two-column view but the
 * item_home_teacher3 card layout. Taps on the title's "more" view go to the listener from the base
 * class. The listener is read at click time, so it may be set after construction.
 */
package com.dravadex.norbedex.view.activity.teacher.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.norbedex.R;

import java.util.List;

public class HomeTeacherMode3View extends HomeTeacherModeAbsView {
    static String YDHXSTRING="Example Corp";
    private RecyclerView recyclerView;
    private HomeTeacherMode2Adapter mAdapter;

    public HomeTeacherMode3View(Context context){
        super(context);
    }

    @Override
    protected void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_home_teacher3, this);

        recyclerView=(RecyclerView)findViewById(R.id.rv_foot);
        mTitle = findViewById(R.id.item_home_title_name);
        findViewById(R.id.item_home_title_more).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Null when setOnMoreListener was never called, in which case the tap does
                // nothing.
                if(listener!=null){listener.onMoreClick();}
            }
        });
        GridLayoutManager manager=new GridLayoutManager(context,3);
        recyclerView.setLayoutManager(manager);
        mAdapter=new HomeTeacherMode2Adapter(R.layout.item_home_teacher3);
        recyclerView.setAdapter(mAdapter);

    }

    public void setNewData(List<HomeTeacherBean> list){
        if(mAdapter!=null){
            mAdapter.setNewData(list);
        }
    }
}
