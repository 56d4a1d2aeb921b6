/*
 * Splash screen that shows a start-up image and hands further navigation to ShowPresenter.
 * onCreate binds the views and draws the newest locally stored ad for the current company,
 * filtered by school when one is set, or the packaged splash image when there is none. It then
 * attaches itself to the presenter and calls toNeedMain. Tapping the background sets the
 * application-wide YunApplation.isClick flag. onDestroy detaches the view from the presenter
 * before the base class tears down.
 */
package com.dravadex.norbedex.view.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.util.GodUtils;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.logger.YDLog;
import com.dravadex.norbedex.database.bean.AdInfo;
import com.dravadex.norbedex.database.dao.AdInfoDao;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.ShowContract;
import com.dravadex.norbedex.view.activity.presenter.ShowPresenter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;

public class ShowActivity extends BaseActivity implements ShowContract.View {

    static String YDHXSTRING="Example Co.";

    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.show_image)
    ImageView show;
    @BindView(R.id.showTxtSkip)
    TextView showTxtSkip;

    @Inject
    NetManager mNetManager;

    @Inject
    DaoSession mDaoSession;

    @Inject
    ShowPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        // The unbinder goes into the inherited butterKnifeUnBinder field.
        butterKnifeUnBinder = ButterKnife.bind(this);
        // The image is drawn before takeView, so it does not depend on the presenter.
        showAdImage();
        mPresenter.takeView(this);
        mPresenter.toNeedMain(false, true,false,0);

        // Logs the device info from BasicBean once per creation of this screen.
        YDLog.mobileInfo(BasicBean.getMobileInfo().toString());
    }

    //点击之后设置 判断字段为true
    @OnClick(R.id.rl_all)
    void onClickImage(){
        // Only sets the static flag; no navigation happens in this handler.
        YunApplation.isClick = true;
    }

    @Override
    public void showAdImage() {
        long companyId = Setting.getInstance().getCompanyId();
        long schoolId = Setting.getInstance().getSchoolId();
        //取本地最新的一条广告作为启动页图片
        QueryBuilder<AdInfo> builder = mDaoSession.getAdInfoDao().queryBuilder().limit(1).orderDesc(AdInfoDao.Properties.Id).where(AdInfoDao.Properties.CompanyId.eq(companyId));
        // greenDAO combines where conditions with AND. With schoolId 0, the newest ad of the
        // company across all schools is taken; with schoolId 7, only that school's ads count.
        if (schoolId>0) {
            builder.where(AdInfoDao.Properties.SchoolId.eq(schoolId));
        }
        // Runs the query; limit(1) means at most one row comes back.
        List<AdInfo> query = builder.list();
        if (CheckUtil.isNotEmpty(query)) {
            show.setVisibility(View.VISIBLE);
            AdInfo cur = query.get(0);
            String bgColor = cur.getBgColor();
            String url = cur.getImgUrl();
            // White is set first so it stays as the fallback if parsing the server's color throws.
            int bg = GodUtils.StringTransColor("#FFFFFF");
            try {
                bg = GodUtils.StringTransColor(bgColor);
            } catch (Exception e){
                Logger.e("ShowActivity","后台设置背景颜色不合法，使用本地背景色");
            }
            rl_all.setBackgroundColor(bg);
            // Glide loads the URL asynchronously into show, scaled to fit inside it.
            GlideApp.with(mCtx).load(url).fitCenter().into(show);
        } else {
            //无广告则默认白色背景，下图为资源中打包的商家启动图
            int bg = GodUtils.StringTransColor("#FFFFFF");
            rl_all.setBackgroundColor(bg);
            // Same scaling as the ad image, but the source is the splash bitmap packaged in the
            // app's resources.
            GlideApp.with(mCtx).load(R.mipmap.appsplash).fitCenter().into(show);
        }
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        // Drops the view before super.onDestroy so the presenter releases this activity before the
        // base class tears down.
        mPresenter.dropView();
        super.onDestroy();
    }

    @Override
    public BaseActivity getBaseActivity() {
        // Gives the presenter this activity as its BaseActivity through the contract.
        return this;
    }

}
