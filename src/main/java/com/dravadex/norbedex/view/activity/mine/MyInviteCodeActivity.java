/*
 * Shows the user's invite page, with voucher, points, invite count and an invite image, plus a
 * title-bar link to the invite records. onCreate binds the views, and initView builds the
 * presenter from the injected network manager and database session before asking it for the invite
 * data. fillData stores a MyInviteCode and fills the views. The share button and the rule link
 * both act through the presenter, and the rule link does nothing until fillData has stored a
 * value.
 */
package com.dravadex.norbedex.view.activity.mine;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.MyInviteCode;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.ysk.net.NetManager;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.presenter.MyInviteCodePresenter;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * description: 我的邀请
 */
public class MyInviteCodeActivity extends BaseActivity {
    static String YDHXSTRING = "Example Company";
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.bt_summit)
    Button bt_summit;
    @BindView(R.id.tv_voucher)
    TextView tv_voucher;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_integral_name)
    TextView tv_integral_name;
    @BindView(R.id.tv_invitecount)
    TextView tv_invitecount;
    @BindView(R.id.li_query)
    LinearLayout llQuert;
    @BindView(R.id.img_invitimage)
    ImageView img_invitimage;

    MyInviteCodePresenter presenter;
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    public ImageView getImg_invitimage() {
        return img_invitimage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite_code);
        // Views must be bound before initView, because initView registers click streams on them.
        butterKnifeUnBinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        presenter = new MyInviteCodePresenter(mNetManager, mDaoSession, this);
        // Tints the back arrow with the title color and sets its bounds to its minimum width and
        // height.
        Drawable drawableLeft = DrawableUtils.getDrawable(R.mipmap.fanhui);
        ColorStateList colorStateList = ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color));
        drawableLeft = DrawableUtils.tintDrawable(drawableLeft, colorStateList);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        ydcustomnavigationview
                .initTitle(getString(R.string.my_invite))
                .showRightView()
                .initRightText("邀请记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouterUtils.toNavigationByPath("/yd/MyInviteListActivity");
                    }
                });
        // The views stay unfilled until fillData receives a non-empty result.
        presenter.myInviteCode();
        addListener();
    }

    private void addListener() {
        // throttleFirst passes the first click and drops further clicks for 500 ms, so a quick
        // double tap asks for the share config once.
        RxView.clicks(bt_summit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                                                                                         @Override
                                                                                         public void accept(Object o) throws Exception {
                                                                                             presenter.getInviteShareConfig();
                                                                                         }
                                                                                     }
        );
        RxView.clicks(llQuert).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   getRuleUrl();
                               }
                           }
                );
    }

    /**
     * Last data passed to fillData. While it is null, getRuleUrl returns at once.
     */
    MyInviteCode myInviteCodeBean;

    private void getRuleUrl() {
        if (CheckUtil.isEmpty(myInviteCodeBean)) {
            return;
        }
        String detailContentUrl = myInviteCodeBean.getRuleUrl();
        // Drops the first eight characters, so abcdefghpath becomes path, then resolves the rest
        // through UrlList.getApiUrl and adds the company id as a query. The rule URL needs at
        // least eight characters, or substring throws.
        detailContentUrl = detailContentUrl.substring(8);
        detailContentUrl = UrlList.getApiUrl(detailContentUrl) + "?companyId=" + Setting.getInstance().getCompanyId();
        presenter.showMyInviteContentDialog(detailContentUrl);
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    public void fillData(MyInviteCode myInviteCodeBean) {
        if (CheckUtil.isEmpty(myInviteCodeBean)) {
            return;
        }
        this.myInviteCodeBean = myInviteCodeBean;
        String voucher = String.valueOf(myInviteCodeBean.getVoucher());
        // Voucher text longer than six characters is cut and given an ellipsis; for example,
        // 1234567 shows as 123456...
        if (voucher.length() > 6) {
            tv_voucher.setText(voucher.substring(0, 6) + "...");
        } else {
            tv_voucher.setText(voucher);
        }
        tv_integral.setText(String.valueOf(myInviteCodeBean.getIntegral()));
        tv_integral_name.setText(CommonUtil.getIntegralName());
        tv_invitecount.setText("已邀请人：" + myInviteCodeBean.getInviteCount());
        // thumbnail(0.1F) shows a copy at one tenth of the size while the full image loads.
        GlideApp.with(mCtx).load(myInviteCodeBean.getInvitImageUrl()).thumbnail(0.1F).into(img_invitimage);
    }
}
