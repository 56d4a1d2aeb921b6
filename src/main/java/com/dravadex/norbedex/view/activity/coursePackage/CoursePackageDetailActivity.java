/*
 * Shows one course package: a cover image, a title, two tabs built from stage and detail
 * fragments, a collect toggle, a buy button, a group QR entry and share menus. On resume the
 * injected presenter loads data for classPackageId whenever isRefreshData is set. It then calls
 * back fillData, which rebuilds the tabs and passes control to initInfo and initMenu to fill the
 * fragments, collection state, buy button and QR entry. Tab order depends on whether the package
 * is bought, and initInfo reads the fragments back by that same order. Course or protocol state
 * events on EventBus only mark the data stale, and the reload waits for the next onResume.
 */
package com.dravadex.norbedex.view.activity.coursePackage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CoursePackageNewBean;
import com.norbedex.edu.net.response.bean.StageAndClassTypesBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.WXShareUtil;
import com.norbedex.edu.view.dialog.CourseDetailQrCodeDialog;
import com.norbedex.edu.view.event.CourseStateChangeEvent;
import com.norbedex.edu.view.event.ProtocolStateChangeEvent;
import com.norbedex.edu.view.popup.SharePopup;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.presenter.CoursePackagePresenter;
import com.dravadex.norbedex.view.adapter.BasePagerAdapter;
import com.dravadex.norbedex.view.bean.ContactUsBean;
import com.dravadex.norbedex.view.bean.ShareInviteCodeBean;
import com.dravadex.norbedex.view.fragment.coursePackage.CoursePackageDetailFragment;
import com.dravadex.norbedex.view.fragment.coursePackage.CoursePackageStageFragment;
import com.dravadex.norbedex.view.widget.NoScrollViewPager;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoursePackageDetailActivity extends BaseActivity implements CoursePackageDetailConstract.View {
    @BindView(com.norbedex.edu.ysk.R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.img_collect)
    ImageView img_collect;
    @BindView(R.id.li_collect)
    View li_collect;
    @BindView(R.id.tv_gl)
    TextView tv_gl;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    /**
     * Holds exactly two fragments after fillData. Index 0 is the stage fragment when bought and
     * the detail fragment otherwise.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<>();
    @BindView(com.gartaro.video.R.id.vp_content)
    NoScrollViewPager vp_content;
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;

    /**
     * The last bean received from the presenter through update or fillData. It stays null until
     * the first load, so the readers below guard against null.
     */
    CoursePackageNewBean coursePackageBean;

    public CoursePackageNewBean getCoursePackageBean() {
        return coursePackageBean;
    }

    CourseDetailQrCodeDialog courseDetailQrCodeDialog;

    /**
     * The dialog is created once with the QR image of the bean passed on the first call. Later
     * calls return that same dialog whatever bean they pass.
     */
    public CourseDetailQrCodeDialog getCourseDetailQrCodeDialog(CoursePackageNewBean coursePackageBean) {
        if (CheckUtil.isEmpty(courseDetailQrCodeDialog)) {
            courseDetailQrCodeDialog = new CourseDetailQrCodeDialog(this, coursePackageBean.getGroupQrImg());
        }
        return courseDetailQrCodeDialog;
    }

    @Inject
    CoursePackagePresenter mPresenter;

    @Inject
    NetManager mNetManager;

    @Inject
    DaoSession mDaoSession;
    /**
     * Package id that refreshData and clickCollection pass to the presenter.
     */
    public int classPackageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_package_detail);
        // Views must be bound before initView, because initView touches the navigation view,
        // li_collect and tv_gl.
        butterKnifeUnBinder = ButterKnife.bind(this);
        ARouterUtils.getARouter().inject(this);
        initView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initView() {
        // Registered here and unregistered in onDestroy. The isRegistered check there prevents a
        // double unregister.
        EventBus.getDefault().register(this);
        ydcustomnavigationview.initRightBackView(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareInviteCodeBean(false);
            }
        });
        ImageView view = ydcustomnavigationview.getRightBackView();
        // The right navigation icon is narrowed to 30dp, converted to pixels for this screen. It
        // opens the ordinary share menu, the one that does not use the distribution link.
        view.getLayoutParams().width = CommonUtil.dip2px(mCtx, 30);
        DrawableUtils.setImageDrawable(view, R.drawable.icon_more_svg, CommonUtil.getColor(R.color.black_2a));
        li_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCollection();
            }
        });
        DrawableUtils.setGradientDrawableWithColor(tv_gl, CommonUtil.getSysColor(R.color.gl_bg_color));
        // Forces the first onResume to load data, because refreshData only loads while this flag
        // is true.
        isRefreshData = true;

    }

    @Override
    protected void onDestroy() {
        // Dismisses the QR dialog if it is still showing, so it does not outlive the activity.
        if (CheckUtil.isNotEmpty(courseDetailQrCodeDialog) && courseDetailQrCodeDialog.isShowing()) {
            courseDetailQrCodeDialog.dismiss();
            courseDetailQrCodeDialog = null;
        }
        // Detaches this view from the presenter; onResume attaches it again with takeView.
        mPresenter.dropView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The view is attached before refreshData, so the presenter has a view to call back into
        // when the load finishes.
        mPresenter.takeView(this);
        refreshData();
        super.onResume();
    }

    private void initCollectionState() {
        // Picks the filled icon tinted money_yellow when the package is collected, and the empty
        // outline tinted black_2a when it is not.
        if (isHasColl()) {
            tv_collect.setText(getString(R.string.collectioned));
            VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.icon_collect_svg, getTheme());
            vectorDrawableCompat.setTint(getResources().getColor(R.color.money_yellow));
            img_collect.setImageDrawable(vectorDrawableCompat);
        } else {
            tv_collect.setText(getString(R.string.collection));
            VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.icon_collect_emptycontent_svg, getTheme());
            vectorDrawableCompat.setTint(getResources().getColor(R.color.black_2a));
            img_collect.setImageDrawable(vectorDrawableCompat);
        }
    }

    /**
     * A dirty flag. It is set by initView and by the two EventBus handlers, and consumed by
     * refreshData. Each set causes at most one reload.
     */
    boolean isRefreshData = false;

    public void refreshData() {
        // Clearing the flag after one request means later resumes do not reload unless a state
        // event has arrived in between.
        if (isRefreshData) {
            mPresenter.getOnlineData(classPackageId);
            isRefreshData = false;
        }
    }

    /**
     * Filled by the presenter through setContactUsItemBean. While it is null, notSoldTip shows a
     * toast instead of opening the contact screen.
     */
    ContactUsBean contactUsBean;

    private void notSoldTip() {
        if (CheckUtil.isNotEmpty(contactUsBean)) {
            ARouterUtils.getARouterPostcardInstance("/yd/ContactUsActivity").greenChannel().withObject("KEY_PARAME_BUNDLE_CONTACTUSBEAN", contactUsBean).navigation();
        } else {
            YDToastUtil.showStringToast(getContext(), getContext().getString(R.string.detail_bottom_view_tip));
        }
    }

    private void initInfo(CoursePackageNewBean coursePackageBean) {
        CoursePackageStageFragment coursePackageStageFragment;
        CoursePackageDetailFragment coursePackageDetailFragment;
        // The index mapping has to match the order fillData used. hasBuy reads the field, which
        // fillData sets before calling this method.
        if (hasBuy()) {
            coursePackageStageFragment = (CoursePackageStageFragment) tabFragments.get(0);
            coursePackageDetailFragment = (CoursePackageDetailFragment) tabFragments.get(1);
        } else {
            coursePackageStageFragment = (CoursePackageStageFragment) tabFragments.get(1);
            coursePackageDetailFragment = (CoursePackageDetailFragment) tabFragments.get(0);
        }
        coursePackageStageFragment.initData(coursePackageBean);
        coursePackageDetailFragment.initData(coursePackageBean);
        // Re-applies the bean's own collection flag so the icon and text follow the freshly loaded
        // data.
        updateCollection(isHasColl());
        initBuyState();
        GlideApp.with(this).load(coursePackageBean.getCover()).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into(imgCover);
        ydcustomnavigationview.initTitle(coursePackageBean.getName());
        // The group QR entry appears only for bought packages that have a non-empty QR image.
        // Otherwise the entry is hidden and its old click listener stays unreachable.
        if (coursePackageBean.getHasBuy() == 1 && CheckUtil.isNotEmpty(coursePackageBean.getGroupQrImg())) {
            tv_gl.setVisibility(View.VISIBLE);
            tv_gl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCourseDetailQrCodeDialog(coursePackageBean).show();
                }
            });
        } else {
            tv_gl.setVisibility(View.GONE);
        }
    }

    private boolean isHasColl() {
        // A null bean counts as not collected, so the collect button can be drawn before data
        // arrives.
        if (CheckUtil.isEmpty(coursePackageBean)) {
            return false;
        }
        return coursePackageBean.getHasColl() == 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCourseStateChangeEvent(CourseStateChangeEvent event) {
        // Only marks the data stale. The reload happens on the next onResume, not inside this
        // handler.
        isRefreshData = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventProtocolStateChangeEvent(ProtocolStateChangeEvent event) {
        isRefreshData = true;
    }

    @Override
    public void update(CoursePackageNewBean coursePackageBean) {
        // Replaces the bean without rebuilding the tabs or redrawing the buttons.
        this.coursePackageBean = coursePackageBean;
    }

    @Override
    public void fillData(CoursePackageNewBean coursePackageBean) {
        // Clearing first keeps exactly two fragments when fillData runs again after a reload.
        tabFragments.clear();
        this.coursePackageBean = coursePackageBean;
        List<String> list = new ArrayList<>();
        List<SysConfigService> sysConfigServices = mDaoSession.getSysConfigServiceDao().loadAll();
        // The detail fragment's label comes from the first SysConfigService row's name when rows
        // exist. Otherwise it falls back to the coursepackage string resource.
        String Plural = CheckUtil.isNotEmpty(sysConfigServices) ? sysConfigServices.get(0).getServiceClassPackageName() : getResources().getString(R.string.coursepackage);

        // A bought package opens on the stage tab; an unbought one opens on the detail tab. The
        // titles and fragments are added in the same order so each title matches its fragment.
        if (hasBuy()) {
            list.add("阶段课程");
            list.add("详情");
            tabFragments.add(new CoursePackageStageFragment());
            tabFragments.add(CoursePackageDetailFragment.newInstance(this, Plural));
        } else {
            list.add("详情");
            list.add("阶段课程");
            tabFragments.add(CoursePackageDetailFragment.newInstance(this, Plural));
            tabFragments.add(new CoursePackageStageFragment());
        }
        // The titles are copied into an array and handed with vp_content to the tab layout, which
        // shows them in that order over the pager's fragments.
        String[] strings = list.toArray(new String[2]);
        vp_content.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), tabFragments));
        slidingtablayout.setIndicatorColor(CommonUtil.getThemeColor());
        slidingtablayout.setTextSelectColor(CommonUtil.getThemeColor());
        slidingtablayout.setUnderlineColor(CommonUtil.getColor(R.color.tab_underline_color));
        slidingtablayout.setTextUnselectColor(CommonUtil.getColor(R.color.chat_name_other_people));
        slidingtablayout.setDividerColor(CommonUtil.getColor(R.color.tab_underline_color));
        slidingtablayout.setViewPager(vp_content, strings);
        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        initInfo(coursePackageBean);
        initMenu(coursePackageBean);
    }

    @BindView(R.id.yd_pack_detail_share_distribution)
    TextView shareDistribution;

    private void initMenu(CoursePackageNewBean coursePackageBean) {
        // The distribution entry is shown only when the bean's display flag is 1 and a user id
        // greater than 0 is stored. The leading space separates the text from the view's drawable.
        if (coursePackageBean.getDisShowFlag() == 1 && Setting.getInstance().getUserId() > 0) {
            shareDistribution.setText(" " + coursePackageBean.getDisShowInfo());
            shareDistribution.setVisibility(View.VISIBLE);
        }
    }

    public void buyStageAndClassTypes(StageAndClassTypesBean stageAndClassTypesBean) {
        // A user id of -1 means no login, so the user is sent to the login screen instead of the
        // presenter.
        if (Setting.getInstance().getUserId() == -1) {
            ModeController.startLogin(this);
            return;
        }
        mPresenter.buy(coursePackageBean, stageAndClassTypesBean, this);
    }

    private boolean hasBuy() {
        if (CheckUtil.isNotEmpty(coursePackageBean) && coursePackageBean.getHasBuy() == 1) {
            return true;
        }
        return false;
    }

    @Override
    public void updateCollection(boolean state) {
        // The bean must be non-null here. The state is written into it so that isHasColl and
        // initCollectionState read the new value.
        coursePackageBean.setHasColl(state ? 1 : 0);
        initCollectionState();
    }

    void initBuyState() {
        if (CheckUtil.isEmpty(coursePackageBean)) {
            return;
        }
        // Bought packages always get a disabled button. It shows today's lesson info, or falls
        // back to the learned percentage, so a 40 percent package with no lesson info reads as
        // learned 40%.
        if (hasBuy()) {
            tv_buy.setEnabled(false);
            DrawableUtils.setGradientDrawableWithColor(tv_buy, CommonUtil.getSysColor(R.color.yd_invoice_false));
            if (CheckUtil.isEmpty(coursePackageBean.getTodayLessonInfo())) {
                tv_buy.setText("已学" + coursePackageBean.getClassPackageLearnPercent() + "%");
            } else {
                tv_buy.setText(coursePackageBean.getTodayLessonInfo());
            }
        } else {
            tv_buy.setEnabled(false);
            DrawableUtils.setGradientDrawableWithColor(tv_buy, CommonUtil.getSysColor(R.color.yd_invoice_false));
            // When sellType is 1, the only enabled path is contact-customer-service. Its tap goes
            // to notSoldTip through toBuyCoursePackage.
            if (coursePackageBean.getSellType() == 1) {
                tv_buy.setText("联系客服购买");
                DrawableUtils.setGradientDrawableWithColor(tv_buy, CommonUtil.getSysColor(R.color.red_two));
                tv_buy.setEnabled(true);
            } else {
                // When the VIP-only flag is 1, the user is not a VIP and a user id greater than 0
                // is stored, or when the package is out of date, the button keeps the disabled
                // grey set earlier.
                if (coursePackageBean.getOnlyVipFlag() == 1 && coursePackageBean.getUserIsVip() == 0 && Setting.getInstance().getUserId() > 0) {
                    tv_buy.setText("仅限会员购买");
                } else if (coursePackageBean.isOutDate()) {
                    tv_buy.setText("已过期");
                } else {
                    tv_buy.setEnabled(true);
                    double myPrice = coursePackageBean.getcurrentVipPrice();
                    // A real price of 0, or a VIP whose current VIP price is 0, gets the
                    // join-study text with the theme colour. Any other price gets buy-now on
                    // red_two.
                    if (coursePackageBean.getRealPrice() == 0) {
                        tv_buy.setText("加入学习");
                        DrawableUtils.setGradientDrawableWithThemeColor(tv_buy);
                    } else {
                        if (coursePackageBean.isVip() && myPrice == 0) {
                            tv_buy.setText("加入学习");
                            DrawableUtils.setGradientDrawableWithThemeColor(tv_buy);
                        } else {
                            tv_buy.setText("立即购买");
                            DrawableUtils.setGradientDrawableWithColor(tv_buy, CommonUtil.getSysColor(R.color.red_two));
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.yd_pack_detail_share_distribution)
    void toShareDistribution() {
        getShareInviteCodeBean(true);
    }

    @OnClick(R.id.tv_buy)
    void toBuyCoursePackage(View view) {
        // Bought packages do nothing on tap. For unbought packages, sellType 1 leads to the
        // contact screen or a toast, and any other sell type goes to the presenter's buy.
        if (CheckUtil.isEmpty(coursePackageBean))
            return;
        if (coursePackageBean.getHasBuy() == 1) {
            return;
        }
        if (coursePackageBean.getHasBuy() != 1 && coursePackageBean.getSellType() == 1) {
            notSoldTip();
            return;
        }
        mPresenter.buy(coursePackageBean, this);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setContactUsItemBean(ContactUsBean contactUsItemBean) {
        this.contactUsBean = contactUsItemBean;
    }


    SharePopup sharePopup;
    static String YDHXSTRING="Example Co.";

    private SharePopup getSharePopup() {
        if (sharePopup == null) {
            sharePopup = new SharePopup(this, 4);
        }
        return sharePopup;
    }

    List<ShareInviteCodeBean> data;

    /**
     * Rebuilds the reused item list on every call. The two WeChat entries come first, and only
     * when WXShareUtil allows them; copy-link and open-in-browser are always present.
     */
    private List<ShareInviteCodeBean> getShareInviteCodeBean(boolean isDistribution) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        if (WXShareUtil.isShowShareWX()) {
            data.add(new ShareInviteCodeBean(getString(R.string.share_wx_friend), R.mipmap.share_wx_friend));
            data.add(new ShareInviteCodeBean(getString(R.string.share_wx_moments), R.mipmap.share_wx_moments));
        }
        data.add(new ShareInviteCodeBean(getString(R.string.share_copy), R.mipmap.share_copy_url));
        data.add(new ShareInviteCodeBean(getString(R.string.share_to_browser), R.mipmap.share_browser));
        getSharePopup().showPopupWindowWithData(data);
        // The listener is replaced on every call so that it captures the current isDistribution.
        // That choice decides between the distribution URL and the H5 URL.
        getSharePopup().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CheckUtil.isEmpty(coursePackageBean)) {
                    return;
                }
                String url = isDistribution ? coursePackageBean.getDisUrl() : coursePackageBean.getH5Url();
                // Items are identified by their image resource id. The last argument of
                // shareUrlTOWX is 0 for the friend entry and 1 for the moments entry.
                switch (((ShareInviteCodeBean) adapter.getItem(position)).getImgResourceID()) {
                    case R.mipmap.share_wx_friend:
                        WXShareUtil.shareUrlTOWX(mCtx, url, coursePackageBean.getCover(), coursePackageBean.getName(), coursePackageBean.getDescription(), 0);
                        break;
                    case R.mipmap.share_wx_moments:
                        WXShareUtil.shareUrlTOWX(mCtx, url, coursePackageBean.getCover(), coursePackageBean.getName(), coursePackageBean.getDescription(), 1);
                        break;
                    case R.mipmap.share_copy_url:
                        WXShareUtil.copyToShearPlate(mCtx, url);
                        break;
                    case R.mipmap.share_browser:
                        WXShareUtil.openBrowser(mCtx, url);
                        break;
                }
            }
        });
        return data;
    }


    private void clickCollection() {

        // Collecting requires login; a user id of -1 sends the user to the login screen first.
        if (Setting.getInstance().getUserId() == -1) {
            ModeController.startLogin(mCtx);
            return;
        }

        // Toggles against the bean's current state. The presenter is expected to report back
        // through updateCollection, which redraws the icon.
        if (isHasColl()) {
            mPresenter.delCollClassPackage(classPackageId, coursePackageBean);
        } else {
            mPresenter.collClassPackage(classPackageId, coursePackageBean);
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
