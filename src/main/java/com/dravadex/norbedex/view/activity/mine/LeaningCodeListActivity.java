/*
 * Shows the courses or course packages unlocked by a learning code, which LeaningCodeActivity
 * passes in the type and data intent extras. init takes the heading label, the adapter and the
 * item click target from the same type value, so the adapter, the data cast and the click cast
 * agree. mDaoSession must be injected before init, because init reads the configured package name
 * from it.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CodeCourseBean;
import com.norbedex.edu.net.response.bean.CodeCoursePkgBean;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.adapter.LeanCodeCourseListAdapterModeOne;
import com.dravadex.norbedex.view.adapter.LeanCodeCoursePkgAdapterModeOne;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.List;

import javax.inject.Inject;

/**
 * 学习码详情页面
 */

public class LeaningCodeListActivity extends BaseActivity {

    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    /**
     * Holds either the course adapter or the package adapter, chosen in init by type.
     */
    public BaseQuickAdapter mListAdapter;

    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.fl_top_view)
    FrameLayout flTopView;
    @BindView(R.id.exam_timer)
    TextView examTimer;
    @BindView(R.id.img_top_delete)
    ImageView imgTopDelete;
    @BindView(R.id.li_top)
    LinearLayout liTop;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lean_code_list);
        butterKnifeUnBinder = ButterKnife.bind(this);
        ((YunApplation) getApplication()).getAppComponent().inject(this);
        init();

    }

    private void init() {
        List<SysConfigService> list = mDaoSession.getSysConfigServiceDao().loadAll();
        String packageStr = "课程包";
        if (CheckUtil.isNotEmpty(list)) {
            packageStr = list.get(0).getServiceClassPackageName();//获取课程包的自定义名称，默认"课程包"
        }
        // A missing type extra gives -1, which goes to the package branch like every value other
        // than 0.
        int type = getIntent().getIntExtra("type", -1);
        // The notice fills its placeholder with 课程 for courses and with packageStr otherwise, for
        // example the name from the first config row.
        examTimer.setText(String.format(getResources().getString(R.string.lean_code_notice), type == 0 ? "课程" : packageStr));


        ModeController.queryMainMode();
        if (type == 0) {
            mListAdapter =  new LeanCodeCourseListAdapterModeOne();
        } else {
            mListAdapter =  new LeanCodeCoursePkgAdapterModeOne();
        }
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvList.setAdapter(mListAdapter);
        //设置数据
        if (type == 0) {
            CodeCourseBean.DataBean beans = (CodeCourseBean.DataBean) getIntent().getSerializableExtra("data");
            // The extra is cast to the bean class that matches type; a mismatch with what the
            // sender stored would throw ClassCastException.
            mListAdapter.setNewData(beans.getArrays());
        } else {
            CodeCoursePkgBean.DataBean beans = (CodeCoursePkgBean.DataBean) getIntent().getSerializableExtra("data");
            mListAdapter.setNewData(beans.getArrays());
        }

        // The listener captures type from init, so each click casts the item to the same bean
        // class the adapter was filled with, then opens a course detail or package page by the
        // item's id.
        mListAdapter.setOnItemClickListener((adapter, view, position) -> {//item的点击回调
            if (type == 0) {
                CodeCourseBean.DataBean.ArraysBean item = (CodeCourseBean.DataBean.ArraysBean) adapter.getItem(position);
                ModeController.startCourseDetailActivity(item.getId());//课程
            } else {
                CodeCoursePkgBean.DataBean.ArraysBean item = (CodeCoursePkgBean.DataBean.ArraysBean) adapter.getItem(position);
                ModeController.startCoursePackageActivity(mCtx, item.getId());//课程包
            }
        });


        ydcustomnavigationview.initTitle(getString(R.string.learning_code_exchange));
        // Tapping the close icon hides the top notice row.
        imgTopDelete.setOnClickListener((View v) -> {
            //隐藏
            liTop.setVisibility(View.GONE);
        });
    }

    static String YDHXSTRING = "示例机构";


}
