/*
 * Shows TeacherHourBean rows read from the local database through SqlUtil.getLocalMeetHour in a
 * vertical list, or an empty placeholder when there are none. Every constructor ends in initView,
 * which inflates the layout, binds rv_content and li_meetshop_empty and attaches a fresh adapter.
 * Data is loaded only when initMeetInfo later supplies a DaoSession and triggers fillDatas.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbedex.edu.util.SqlUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.database.bean.TeacherHourBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.adapter.MeetShoppingCartTeacherAdapter;

import java.util.List;

public class MeetShopCartContentView extends RelativeLayout{

    @BindView(com.norbedex.edu.ysk.R.id.rv_content)
    RecyclerView rv_content;

    @BindView(R.id.li_meetshop_empty)
    View li_meetshop_empty;

    MeetShoppingCartTeacherAdapter adapter;
    Context mCtx;
    DaoSession mDaoSession;

    public MeetShopCartContentView(Context context) {
        this(context,null);
    }

    public MeetShopCartContentView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MeetShopCartContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Must be called after construction; it hands the session to the adapter before fillDatas
     * queries with it, and calling it again reloads the list.
     */
    public void initMeetInfo(DaoSession daoSession){
        mDaoSession = daoSession;
        adapter.setmDaoSession(mDaoSession);
        fillDatas();
    }

    private void initView(Context context){
        mCtx = context;
        // Binding must follow inflation into this layout, since rv_content is used immediately
        // below.
        ButterKnife.bind(this, View.inflate(context, R.layout.view_meet_shop_cart_content, this));

        adapter = new MeetShoppingCartTeacherAdapter(mCtx);
        rv_content.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_content.setAdapter(adapter);
    }

    private void fillDatas(){
        List<TeacherHourBean> teacherHourBeans = SqlUtil.getLocalMeetHour(mDaoSession);
        adapter.setNewData(teacherHourBeans);
        // Visibility follows the adapter's count after setNewData, not the query result directly;
        // for example, zero rows hide the list and show li_meetshop_empty.
        if(adapter.getItemCount()>0){
            rv_content.setVisibility(VISIBLE);
            li_meetshop_empty.setVisibility(GONE);
        }else{
            rv_content.setVisibility(GONE);
            li_meetshop_empty.setVisibility(VISIBLE);
        }
    }
}
