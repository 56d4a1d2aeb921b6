/*
 * Shows teachers in a horizontal list with its own scroll indicator. initView inflates the layout,
 * sends taps on "more" to the shared listener and installs the adapter. A scroll listener moves a
 * thumb view along a track in step with scroll progress. setNewData feeds the adapter and shows
 * the indicator only when there are more than three teachers.
 */
package com.dravadex.norbedex.view.activity.teacher.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.dravadex.norbedex.R;

import java.util.List;

public class HomeTeacherMode1View extends HomeTeacherModeAbsView {
    static String YDHXSTRING="Example Corp";
    private RecyclerView recyclerView;
    private View item_home_title_more;
    private HomeTeacherMode1Adapter mAdapter;
    /**
     * scroll_line_bg is the track, scroll_line is the moving thumb, and fl_scroll is what
     * setNewData shows or hides.
     */
    private View scroll_line_bg,scroll_line,fl_scroll;


    public HomeTeacherMode1View(Context context){
        super(context);
    }

    @Override
    protected void initView(){
        LayoutInflater.from(context).inflate(R.layout.view_home_teacher1, this);
        scroll_line_bg=findViewById(R.id.scroll_line_bg);
        scroll_line=findViewById(R.id.scroll_line);
        fl_scroll = findViewById(R.id.fl_scroll);
        recyclerView= findViewById(R.id.rv_table);
        item_home_title_more = findViewById(R.id.item_home_title_more);
        item_home_title_more.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if(listener!=null){
                    listener.onMoreClick();
                }
            }
        });
        mTitle = findViewById(R.id.item_home_title_name);
        recycleViewScrollAction(recyclerView,scroll_line);


        mAdapter=new HomeTeacherMode1Adapter(R.layout.item_home_teacher1);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));


    }

    private void recycleViewScrollAction(RecyclerView subjectRv, View scroll_line){

        subjectRv.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState){
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy){
                super.onScrolled(recyclerView, dx, dy);
                int horizontalScrollRange=subjectRv.computeHorizontalScrollRange();
                ScreenUtils.getScreenDensity();
                // Maps scroll offset to thumb position. With range 1000 and extent 400 the
                // scrollable distance is 600, and an offset of 300 gives percent 0.5. With a
                // 200-wide track and a 50-wide thumb, the thumb moves 150 × 0.5 = 75 pixels.
                float scrollOverX=(float)(horizontalScrollRange-subjectRv.computeHorizontalScrollExtent());    //100%
                float percent=(float)subjectRv.computeHorizontalScrollOffset()/scrollOverX;   //滚动完成百分比%
                int maxScrollX=scroll_line_bg.getWidth()-scroll_line.getWidth();
                float realScrollX=maxScrollX*percent;
                scroll_line.setTranslationX(realScrollX);
            }
        });
    }

    public void setNewData(List<HomeTeacherBean> list){
        if(mAdapter!=null){
            mAdapter.setNewData(list);
            // INVISIBLE rather than GONE keeps the indicator's space so the layout does not shift.
            // Three or fewer teachers hide it.
            fl_scroll.setVisibility(list.size()>3?VISIBLE:INVISIBLE);
        }
    }
}
