/*
 * Hosts the user's timetable as a single fragment in a non-scrolling pager and reports playback
 * progress back to the server. onCreate sets the layout, binds the views and builds the page,
 * taking the timetable's title from a stored bottom-menu entry when one exists. When a launched
 * screen returns with a recognised request and result code pair, onActivityResult reads the lesson
 * id and play time from the returned intent and passes them to postHtPlayTime. That method saves
 * the study length and then broadcasts a StudyLengthPercentEvent for the lesson. initView needs
 * mDaoSession and mNetManager, which createComponent injects.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;
import com.gartaro.video.R;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.view.event.StudyLengthPercentEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.MenuBarBean;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.database.dao.MenuBarBeanDao;
import com.dravadex.norbedex.view.activity.base.BaseInRoomActivity;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/*
 * @Describe 我的课表
 */
public class MyTimeTableActivity extends BaseInRoomActivity {

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    @BindView(R.id.vp_content)
    NoScrollViewPager viewPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    static String YDHXSTRING = "示例企业集团";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dravadex.norbedex.R.layout.activity_my_timetable);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        //课表名称，默认为我的课表，数据库中有底部菜单配置时取其名称
        String tableName=this.getResources().getString(com.dravadex.norbedex.R.string.my_timetable);

        // Reads only menu entries whose page type is appFoot, ordered by Sequence ascending.
        QueryBuilder<MenuBarBean> menuBuilder= mDaoSession.getMenuBarBeanDao().queryBuilder();
        WhereCondition condition = MenuBarBeanDao.Properties.PageType.eq("appFoot");
        List<MenuBarBean> menuBarBeen = menuBuilder.where(condition).orderAsc(MenuBarBeanDao.Properties.Sequence).list();
        if(CheckUtil.isNotEmpty(menuBarBeen)){
            for (int i = 0;i<menuBarBeen.size();i++){
                MenuBarBean menuBarBean=menuBarBeen.get(i);
                // An entry with page code 10 replaces the default name. The loop does not stop at
                // a match, so when several entries match, the one with the highest Sequence wins.
                if(menuBarBean.getPageCode()==10){
                    tableName=menuBarBean.getName();
                }
            }
        }
        // ModeController supplies the timetable fragment, which receives the DAO session, the
        // network manager and the resolved title.
        fragments.add(ModeController.getTimeTableFragment(mDaoSession,mNetManager,tableName));
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The 1001/1002 pair passes videoCurrentTime through unchanged, while the 10/11 pair below
        // treats it as milliseconds.
        if (requestCode == 1001 && resultCode == 1002) {
            if ( CheckUtil.isNotEmpty(data)) {
                String videoCurrentTime = data.getStringExtra("videoCurrentTime");
                String lessonId = data.getStringExtra("lessonId");
                postHtPlayTime(lessonId,videoCurrentTime);
            }

        }else if(requestCode == 10 && resultCode == 11){
            if (CheckUtil.isNotEmpty(data)) {
                String videoCurrentTime = data.getStringExtra("videoCurrentTime");
                String lessonId = data.getStringExtra("lessonId");
                // Integer division truncates to whole seconds: "125400" becomes 125 and is sent as
                // "125".
                postHtPlayTime(lessonId,""+Long.parseLong(videoCurrentTime)/1000);
            }
        }
    }

    /**
     * Sends the lesson's study length with lessonType fixed to 1. On success, subscribers to
     * StudyLengthPercentEvent learn which lesson changed. The error handler does nothing, so a
     * failed save posts no event.
     */
    public void postHtPlayTime(final String lessonId, final String studyLength) {
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", Setting.getInstance().getToken());
        params.addProperty("userId", Setting.getInstance().getUserId());
        params.addProperty("lessonId", lessonId);
        params.addProperty("lessonType", "1");
        params.addProperty("studyLength", studyLength);
        NetManager.postApiDataNoCache("course/save/study/length", params)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        EventBus.getDefault().post(new StudyLengthPercentEvent(lessonId));
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                    }
                });
    }

}
