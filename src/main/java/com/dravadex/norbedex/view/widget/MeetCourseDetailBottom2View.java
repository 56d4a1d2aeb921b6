/*
 * Shows the bottom action bar of a course or class-booking detail screen, switching between a
 * single action button and a price panel that depend on the course's purchase, expiry, sale and
 * quota state. fillData is the entry point: it stores the booking settings and live/face hint
 * beans, redraws the favourite icon, sets up the consulting entry, and then calls fillViewData,
 * which hands booking-type courses to fillMeetViewData. A single click handler sends taps to
 * buying, contact-to-buy routing, study or booking navigation, favouriting or the consulting
 * dialog. The host activity and the contact bean must be set before fillData, because the view
 * reads them while it draws. A successful favourite toggle calls fillData again with the stored
 * beans so the whole bar redraws.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.data.CourseVideoPlayManager;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.MeetSetBean;
import com.norbedex.edu.net.response.bean.VideoCourseBean;
import com.norbedex.edu.net.response.bean.GartaroLecture;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.dialog.MeetDetailConsultingDialog;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;
import com.dravadex.norbedex.view.activity.presenter.MeetDetail2Presenter;
import com.dravadex.norbedex.view.bean.ContactUsBean;
import com.dravadex.norbedex.view.bean.CourseLiveFaceHintBean;

public class MeetCourseDetailBottom2View extends MeetCourseDetailBottomBaseView {

    /**
     * Price panel shown instead of tv_appointment when the course needs payment; tapping it starts
     * the presenter's buy flow after the login check.
     */
    @BindView(R.id.li_buy)
    View li_buy;
    @BindView(R.id.tv_buy_price)
    TextView tv_buy_price;
    @BindView(R.id.tv_buy_hint)
    TextView tv_buy_hint;
    @BindView(R.id.img_collect_icon)
    ImageView img_collect_icon;
    @BindView(R.id.tv_collect_state)
    TextView tv_collect_state;
    /**
     * Single action button; viewClick compares its current label text, so the label chosen in
     * fillViewData also decides what a tap does.
     */
    @BindView(R.id.tv_appointment)
    TextView tv_appointment;
    /**
     * Consulting entry; it is shown or hidden together with ydMbView, depending on whether the
     * course has a counsel phone or QR code.
     */
    @BindView(R.id.yd_mb_linear_consulting)
    LinearLayout ydMbLinearConsulting;
    @BindView(R.id.yd_mb_view)
    View ydMbView;

    NetManager mNetManager;
    /**
     * View.inflate with a non-null root returns that root, so this holds the widget itself, and
     * hiding it hides the whole bar.
     */
    View rootView;
    /**
     * Kept from the last fillData call so the favourite callbacks can redraw with the same beans;
     * fillMeetViewData and isOpenMeetServer read it.
     */
    MeetSetBean meetSetBean;
    CourseLiveFaceHintBean ch;
    ConfirmDialog mConfirmDialog;
    /**
     * Read when the bar is drawn and when a tap goes to contact-to-buy: set means red button and
     * routing to the contact page, unset means grey button and a toast.
     */
    ContactUsBean contactUsBean; // 不可出售提示

    public void setmNetManager(NetManager mNetManager) {
        this.mNetManager = mNetManager;
    }

    /**
     * Must be called before fillData; without it fillData returns early and leaves every child at
     * its layout default.
     */
    public void setActivity(MeetCourseDetailBaseActivity activity) {
        this.activity = activity;
    }


    public MeetCourseDetailBottom2View(Context context) {
        this(context, null);
    }

    public MeetCourseDetailBottom2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor runs through here, so the layout is inflated and its views are bound for
     * each creation path.
     */
    public MeetCourseDetailBottom2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.view_meetcoursedetail_2_bottom, this);
        // Binding after inflation is required; before it, the @BindView fields and the @OnClick
        // handler are not attached.
        ButterKnife.bind(this, view);
        this.rootView = view;
    }

    /**
     * Hides the whole bar, not only a child; fillViewData still updates tv_appointment after this,
     * so its state is ready if the bar is shown again.
     */
    public void goneBottomView() {
        rootView.setVisibility(GONE);
    }

    public void showBottomView() {
        rootView.setVisibility(VISIBLE);
    }


    /**
     * The beans are stored before the guard, so a later refresh from favorite reuses them even
     * when this call returns early.
     */
    public void fillData(MeetSetBean meetSetBean, CourseLiveFaceHintBean ch) {
        this.meetSetBean = meetSetBean;
        this.ch = ch;

        if (CheckUtil.isEmpty(activity) || CheckUtil.isEmpty(activity.getmCourseDetail())) {
            return;
        }

        mCourseDetail = activity.getmCourseDetail();

        // A null collect flag counts as not collected; only exactly 1 shows the filled icon and
        // the uncollect label.
        if (mCourseDetail.getCollectFlag() != null && mCourseDetail.getCollectFlag() == 1) {
            img_collect_icon.setImageResource(R.drawable.ic_yd_shoucang2_huaban1);
            tv_collect_state.setText(R.string.now_uncollect);
        } else {
            img_collect_icon.setImageResource(R.drawable.ic_yd_shoucang1_huaban1);
            tv_collect_state.setText("收藏");
        }


        // Runs after mCourseDetail is refreshed from the activity, because both the consulting
        // setup and fillViewData read that field.
        setConsultingDialogStats();

        fillViewData(ch);
    }

    private void setConsultingDialogStats() {
        // Both the phone and the QR code must be empty to hide the entry and its divider; if
        // either one is present, the dialog is rebuilt.
        if (CheckUtil.isEmpty(mCourseDetail.getCounselMobile()) && CheckUtil.isEmpty(mCourseDetail.getCounselQrCode())) {
            ydMbLinearConsulting.setVisibility(GONE);
            ydMbView.setVisibility(GONE);
        } else {
            ydMbLinearConsulting.setVisibility(VISIBLE);
            ydMbView.setVisibility(VISIBLE);
            initDialog();
        }
    }

    /**
     * Stays null until initDialog runs at least once; the consulting click checks for this before
     * showing it.
     */
    MeetDetailConsultingDialog bottomDialog;


    private void initDialog() {
        boolean isMobile;
        String content;
        // The phone number wins over the QR code. For example, with both set, the dialog is built
        // in mobile mode with the phone as its content.
        if (CheckUtil.isNotEmpty(mCourseDetail.getCounselMobile())) {
            content = mCourseDetail.getCounselMobile();
            isMobile = true;
        } else {
            content = mCourseDetail.getCounselQrCode();
            isMobile = false;
        }

        bottomDialog = new MeetDetailConsultingDialog(activity, isMobile, content);
    }


    /**
     * Booking-type courses return after fillMeetViewData. Other courses branch on isValidBuy:
     * owned courses get a tab-specific button, and others go through an ordered chain of checks in
     * which the first match decides the label.
     */
    public void fillViewData(CourseLiveFaceHintBean bean) {
        if (mCourseDetail.isMeet()) {
            fillMeetViewData();
            return;
        }

        if (mCourseDetail.isValidBuy()) {
            // For an owned course the bar itself is hidden, but the button is still configured for
            // the current tab.
            goneBottomView();
            tv_appointment.setVisibility(View.VISIBLE);
            li_buy.setVisibility(View.GONE);
            MeetDetail2Presenter presenter2 = activity.getPresenter2();

            // Branches on the presenter's current tab string resource; any tab not listed leaves
            // the button as the previous fill set it.
            switch (presenter2.getCurrentTabTag()) {
                case R.string.video:
                    tv_appointment.setEnabled(true);
                    DrawableUtils.setGradientDrawableWithThemeColor(tv_appointment);
                    String xx;
                    // Any recorded study length above zero picks the continue label; zero or less
                    // picks the start label.
                    if (presenter2.getStudyLen() > 0) {
                        xx = "继续学习";
                    } else {
                        xx = "开始学习";
                    }
                    tv_appointment.setText(xx);
                    break;
                case R.string.meet_tab_detail:
                    tv_appointment.setEnabled(false);
                    DrawableUtils.setGradientDrawableWithThemeColor(tv_appointment);
                    tv_appointment.setText("已购买");
                    break;
                // On the live tab, a non-null hint bean supplies an enabled themed button; with no
                // bean the button is greyed and disabled.
                case R.string.live:
                    if (CheckUtil.isNotEmpty(bean)) {
                        tv_appointment.setEnabled(true);
                        DrawableUtils.setGradientDrawableWithThemeColor(tv_appointment);
                        tv_appointment.setText(bean.getLiveStateHint());
                    } else {
                        tv_appointment.setEnabled(false);
                        DrawableUtils.setGradientDrawableWithColor(tv_appointment, CommonUtil.getSysColor(R.color.gray_four));
                        tv_appointment.setText("暂无直播");
                    }
                    break;
                case R.string.on_face:
                    // On the face-to-face tab the button stays disabled in both cases; only its
                    // colour and text depend on the bean.
                    if (CheckUtil.isNotEmpty(bean)) {
                        tv_appointment.setEnabled(false);
                        DrawableUtils.setGradientDrawableWithThemeColor(tv_appointment);
                        tv_appointment.setText(bean.getLiveStateHint());
                    } else {
                        tv_appointment.setEnabled(false);
                        DrawableUtils.setGradientDrawableWithColor(tv_appointment, CommonUtil.getSysColor(R.color.gray_four));
                        tv_appointment.setText("暂无面授");
                    }
                    break;
            }
        } else { // 无资格获得的课程
            // The not-owned branch resets to the plain button first; only the price branches below
            // swap it for li_buy.
            showBottomView();
            tv_appointment.setVisibility(View.VISIBLE);
            li_buy.setVisibility(View.GONE);

            // A null buy count is treated as 0 registrations, so the quota comparison below still
            // works.
            int buyNums = CheckUtil.isNotEmpty(mCourseDetail.getBuyNums()) ? mCourseDetail.getBuyNums() : 0; // 已报名人数


            // 已经买过并且过期

            if (mCourseDetail.getBuyFlag() == 1 && mCourseDetail.getIsOutDate() == 1) {
                // This branch only applies to a course bought before and now past its date;
                // whether it can be bought again depends on the course type.
                if (CommonUtil.getCanRepeatBuy(mCourseDetail.getType())) {

                    double currentVipPrice = mCourseDetail.getcurrentVipPrice();
                    // A price of 0 or below gives the free join button, and any positive price
                    // shows the red re-buy panel.
                    if (currentVipPrice <= 0) {
                        tv_appointment.setVisibility(View.VISIBLE);
                        li_buy.setVisibility(View.GONE);
                        tv_appointment.setEnabled(true);
                        DrawableUtils.setGradientDrawableWithThemeColor(tv_appointment);
                        tv_appointment.setText(R.string.join_for_study);
                    } else {
                        tv_appointment.setVisibility(View.GONE);
                        li_buy.setVisibility(View.VISIBLE);

                        DrawableUtils.setGradientDrawableWithColor(li_buy, CommonUtil.getSysColor(R.color.red));
                        // The price text and the hint text size both come from CommonUtil and are
                        // based on the same price value.
                        String price = CommonUtil.covertRMB(currentVipPrice);
                        tv_buy_price.setText(price);  // 价格
                        tv_buy_hint.setTextSize(CommonUtil.getRMBTextSize(currentVipPrice));
                        tv_buy_hint.setText(R.string.now_buy_again);

                    }
                } else { // 不可以重复购买，显示已过期
                    tv_appointment.setEnabled(false);
                    DrawableUtils.setGradientDrawableWithColor(tv_appointment, CommonUtil.getSysColor(R.color.gray_four));
                    tv_appointment.setText("课程已过期");
                }
            } else if (mCourseDetail.getSellType() == 1) {
                if (!CheckUtil.isEmpty(contactUsBean)) {
                    tv_appointment.setEnabled(true);
                    DrawableUtils.setGradientDrawableWithColor(tv_appointment, CommonUtil.getSysColor(R.color.red));
                } else {
                    tv_appointment.setEnabled(true);
                    DrawableUtils.setGradientDrawableWithColor(tv_appointment, CommonUtil.getSysColor(R.color.gray_four));
                }


                tv_appointment.setText("联系客服购买");
            } else if (!mCourseDetail.isDataValid()) {  // 课程无效期限
                tv_appointment.setEnabled(false);
                DrawableUtils.setGradientDrawableWithColor(tv_appointment, CommonUtil.getSysColor(R.color.gray_four));
                tv_appointment.setText("已过期");

            } else if (!mCourseDetail.isAgentCourseFlag() && mCourseDetail.getLimitBuyFlag() == 1 && mCourseDetail.getBuyNumMax() > 0 && mCourseDetail.getBuyNumMax() <= buyNums) {  // 课程限制购买人数
                tv_appointment.setEnabled(false);
                DrawableUtils.setGradientDrawableWithColor(tv_appointment, CommonUtil.getSysColor(R.color.gray_four));
                tv_appointment.setText("已报满");
            } else if (mCourseDetail.isAgentCourseFlag() && mCourseDetail.getBuyNumMax() <= 0) {
                tv_appointment.setEnabled(false);
                DrawableUtils.setGradientDrawableWithColor(tv_appointment, CommonUtil.getSysColor(R.color.gray_four));
                tv_appointment.setText("已报满");
            } else if (mCourseDetail.getOnlyVipFlag() == 1 && mCourseDetail.getUserIsVip() == 0 && Setting.getInstance().getUserId() > 0) {
                tv_appointment.setEnabled(false);
                DrawableUtils.setGradientDrawableWithColor(tv_appointment, CommonUtil.getSysColor(R.color.gray_four));
                tv_appointment.setText("仅限会员购买");
            } else {  // 第一次购买，正常
                // Default branch: same free-versus-paid split as the re-buy case, but the hint
                // uses the first-purchase string.
                double currentVipPrice = mCourseDetail.getcurrentVipPrice();
                if (currentVipPrice <= 0) {
                    tv_appointment.setVisibility(View.VISIBLE);
                    li_buy.setVisibility(View.GONE);
                    tv_appointment.setEnabled(true);
                    DrawableUtils.setGradientDrawableWithThemeColor(tv_appointment);
                    tv_appointment.setText(R.string.join_for_study);
                } else {
                    tv_appointment.setVisibility(View.GONE);
                    li_buy.setVisibility(View.VISIBLE);

                    DrawableUtils.setGradientDrawableWithColor(li_buy, CommonUtil.getSysColor(R.color.red));
                    String price = CommonUtil.covertRMB(currentVipPrice);
                    tv_buy_price.setText(price);  // 价格
                    tv_buy_hint.setTextSize(CommonUtil.getRMBTextSize(currentVipPrice));
                    tv_buy_hint.setText(R.string.now_buy);
                }

            }
        }
    }

    /**
     * Mirrors the non-booking logic for booking courses. Owned courses are checked for expiry, the
     * student's booking permission and used class hours; not-owned courses go through the same
     * ordered chain as fillViewData.
     */
    private void fillMeetViewData() {
        if (mCourseDetail.isValidBuy()) {
            goneBottomView();
            tv_appointment.setVisibility(View.VISIBLE);
            li_buy.setVisibility(View.GONE);
            // Expiry is checked first, so an out-of-date owned course shows expired even when
            // booking is allowed.
            if (mCourseDetail.getIsOutDate() == 1) {
                tv_appointment.setEnabled(false);
                DrawableUtils.setGradientDrawableWithColor(tv_appointment, CommonUtil.getSysColor(R.color.gray_four));
                tv_appointment.setText("课程已过期");
            } else {
                // Reads the booking settings stored by fillData; a stuCanMeet value of 0 blocks
                // booking.
                if (meetSetBean.getStuCanMeet() == 0) {
                    tv_appointment.setEnabled(false);
                    DrawableUtils.setGradientDrawableWithColor(tv_appointment, CommonUtil.getSysColor(R.color.gray_four));
                    tv_appointment.setText("不可约课");
                } else {
                    // A total of 0 hours skips this limit. For example, 10 hours planned out of 10
                    // total disables the button with the hours-used-up text, while 9 of 10 allows
                    // booking.
                    if (mCourseDetail.getMeet_totalClassHour() != 0 && mCourseDetail.getMeet_lessonPlan() >= mCourseDetail.getMeet_totalClassHour()) {
                        tv_appointment.setEnabled(false);
                        DrawableUtils.setGradientDrawableWithColor(tv_appointment, CommonUtil.getSysColor(R.color.gray_four));
                        tv_appointment.setText(R.string.meet_hour_out);
                    } else {
                        tv_appointment.setEnabled(true);
                        DrawableUtils.setGradientDrawableWithThemeColor(tv_appointment);
                        tv_appointment.setText("立即约课");
                    }
                }
            }


        } else  { // 无资格获得的课程
            // Not owned: shows the bar and resets to the plain button before picking a case.
            showBottomView();
            tv_appointment.setVisibility(View.VISIBLE);
            li_buy.setVisibility(View.GONE);
            int buyNums = CheckUtil.isNotEmpty(mCourseDetail.getBuyNums()) ? mCourseDetail.getBuyNums() : 0; // 已报名人数
            // 已经买过并且过期
            if (mCourseDetail.getBuyFlag() == 1 && mCourseDetail.getIsOutDate() == 1) {
                if (CommonUtil.getCanRepeatBuy(mCourseDetail.getType())) {// 可以重复购买，显示现价

                    double currentVipPrice = mCourseDetail.getcurrentVipPrice();
                    if (currentVipPrice <= 0) {
                        tv_appointment.setVisibility(View.VISIBLE);
                        li_buy.setVisibility(View.GONE);
                        tv_appointment.setEnabled(true);
                        DrawableUtils.setGradientDrawableWithThemeColor(tv_appointment);
                        tv_appointment.setText(R.string.join_for_study);
                    } else {
                        tv_appointment.setVisibility(View.GONE);
                        li_buy.setVisibility(View.VISIBLE);

                        DrawableUtils.setGradientDrawableWithColor(li_buy, CommonUtil.getSysColor(R.color.red));
                        // Here the price is a yuan sign followed by a two-decimal string, and the
                        // hint text size is left unchanged, unlike in fillViewData.
                        String price = "￥ " + CommonUtil.covertYuanToString(currentVipPrice, 2);
                        tv_buy_price.setText(price);  // 价格
                        tv_buy_hint.setText(R.string.now_buy_again);
                    }
                } else { // 不可以重复购买，显示已过期
                    tv_appointment.setEnabled(false);
                    DrawableUtils.setGradientDrawableWithColor(tv_appointment, CommonUtil.getSysColor(R.color.gray_four));
                    tv_appointment.setText("课程已过期");
                }

            } else if (mCourseDetail.getSellType() == 1) {
                if (!CheckUtil.isEmpty(contactUsBean)) {
                    tv_appointment.setEnabled(true);
                    DrawableUtils.setGradientDrawableWithColor(tv_appointment, CommonUtil.getSysColor(R.color.red));
                } else {
                    tv_appointment.setEnabled(true);
                    DrawableUtils.setGradientDrawableWithColor(tv_appointment, CommonUtil.getSysColor(R.color.gray_four));
                }

                tv_appointment.setText("联系客服购买");
            } else if (!mCourseDetail.isDataValid()) {  // 课程无效期限
                tv_appointment.setEnabled(false);
                DrawableUtils.setGradientDrawableWithColor(tv_appointment, CommonUtil.getSysColor(R.color.gray_four));
                tv_appointment.setText("已过期");

            } else if (!mCourseDetail.isAgentCourseFlag() && mCourseDetail.getLimitBuyFlag() == 1 && mCourseDetail.getBuyNumMax() > 0 && mCourseDetail.getBuyNumMax() <= buyNums) {  // 课程限制购买人数
                tv_appointment.setEnabled(false);
                DrawableUtils.setGradientDrawableWithColor(tv_appointment, CommonUtil.getSysColor(R.color.gray_four));
                tv_appointment.setText("已报满");
            } else if (mCourseDetail.isAgentCourseFlag() && mCourseDetail.getBuyNumMax() <= 0) {
                tv_appointment.setEnabled(false);
                DrawableUtils.setGradientDrawableWithColor(tv_appointment, CommonUtil.getSysColor(R.color.gray_four));
                tv_appointment.setText("已报满");
            } else if (mCourseDetail.getOnlyVipFlag() == 1 && mCourseDetail.getUserIsVip() == 0 && Setting.getInstance().getUserId() > 0) {
                tv_appointment.setEnabled(false);
                // This branch sets a plain colour resource as the background instead of using the
                // gradient helper used by the other grey states.
                tv_appointment.setBackgroundResource(R.color.gray_four);
                tv_appointment.setText("仅限会员购买");
            } else {  // 第一次购买，正常
                double currentVipPrice = mCourseDetail.getcurrentVipPrice();
                if (currentVipPrice <= 0) {
                    tv_appointment.setVisibility(View.VISIBLE);
                    li_buy.setVisibility(View.GONE);
                    tv_appointment.setEnabled(true);
                    DrawableUtils.setGradientDrawableWithThemeColor(tv_appointment);
                    tv_appointment.setText(R.string.join_for_study);
                } else {
                    tv_appointment.setVisibility(View.GONE);
                    li_buy.setVisibility(View.VISIBLE);

                    DrawableUtils.setGradientDrawableWithColor(li_buy, CommonUtil.getSysColor(R.color.red));
                    String price = "￥ " + CommonUtil.covertYuanToString(currentVipPrice, 2);
                    tv_buy_price.setText(price);  // 价格
                    tv_buy_hint.setText(R.string.now_buy);
                }
            }
        }
    }

    /**
     * One handler serves the buy panel, the action button, the favourite entry and the consulting
     * entry, telling them apart by view id.
     */
    @OnClick({R.id.li_buy, R.id.tv_appointment, R.id.yd_mb_linear_collect, R.id.yd_mb_linear_consulting})
    public void viewClick(View vv) {
        switch (vv.getId()) {
            case R.id.tv_appointment:  // 调转不同页面
                // A course that is not bought and is sold only through contact goes to notSoldTip
                // before any login check.
                if (!CheckUtil.isEmpty(mCourseDetail) && (mCourseDetail.getBuyFlag() != 1)) {
                    if (mCourseDetail.getSellType() == 1) {
                        // 联系客服
                        notSoldTip();
                        return;
                    }
                }
                // idLogined opens the login screen and returns false when nobody is logged in, so
                // nothing else runs.
                if (idLogined()) {
                    String content = tv_appointment.getText().toString();
                    // Matches the label literally: that text commits at once, and any other label
                    // goes through the repeat-play check in detectionPerfect.
                    if ("加入学习".equals(content)) {
                        toCommit();
                        return;
                    } else {
                        detectionPerfect();
                    }
                }
                break;
            case R.id.li_buy:
                // Buying also requires login; the presenter owns the purchase flow.
                if (idLogined()) {
                    activity.getPresenter2().buy();
                }
                break;
            case R.id.yd_mb_linear_collect:
                favorite();
                break;
            case R.id.yd_mb_linear_consulting:
                // The dialog exists only if the course had a phone or QR code when
                // setConsultingDialogStats last built it.
                if (CheckUtil.isNotEmpty(bottomDialog)) {
                    bottomDialog.show();
                }

                break;
        }
    }

    /**
     * 待播放视频与上次播放的视频相同时不处理，否则提交
     */
    private void detectionPerfect() {
        // Compares ids with CourseVideoPlayManager.preLecture; when they match nothing happens,
        // and otherwise toCommit runs.
        GartaroLecture toPlayVideoInfo = getToPlayVideoInfo();
        if (CheckUtil.isNotEmpty(CourseVideoPlayManager.preLecture) && CourseVideoPlayManager.preLecture.getId() == toPlayVideoInfo.getId()) { // 与上次播放的视频相同
        } else {
            toCommit();
        }
    }


    /**
     * With contact info, navigates to the contact page through the router and passes the bean;
     * without it, shows the string-resource tip as a toast.
     */
    private void notSoldTip() {
        if (CheckUtil.isNotEmpty(contactUsBean)) {
            ARouterUtils.getARouterPostcardInstance("/yd/ContactUsActivity")
                    .greenChannel()
                    .withObject("KEY_PARAME_BUNDLE_CONTACTUSBEAN", contactUsBean)
                    .navigation();
        } else {
            YDToastUtil.showStringToast(getContext(), getContext().getString(R.string.detail_bottom_view_tip));
        }
    }

    /**
     * Acts on the button tap. Booking courses need login and an open booking service, then go to
     * the booking flow if owned or to buying if not. Other owned courses act on the current tab,
     * and other courses that are not owned go to buying after login.
     */
    private void toCommit() {

        if (CheckUtil.isEmpty(mCourseDetail)) {
            return;
        }

        if (mCourseDetail.isMeet()) {  // 约课
            if (idLogined()) {
                // The booking service must be switched on in meetSetBean; otherwise a toast
                // explains this and nothing else happens.
                if (!isOpenMeetServer()) {
                    YDToastUtil.showToast(activity, R.string.no_open_meet_server);
                    return;
                }

                if (mCourseDetail.isValidBuy()) {
                    // Owned booking courses continue to the next booking step, keyed by the
                    // activity's class type id.
                    ModeController.toMeetNext(activity, activity.getClassTypeId());
                } else {
                    if (idLogined()) {
                        activity.getPresenter2().buy();
                    }
                }
            }
        } else {
            if (mCourseDetail.isValidBuy()) {
                MeetDetail2Presenter presenter2 = activity.getPresenter2();
                // Only the video and live tabs do anything here; the detail and face-to-face tabs
                // fall through with no action.
                switch (presenter2.getCurrentTabTag()) {
                    case R.string.video: // 播放视频
                        try {
                            // Element 0 is cast to VideoCourseBean and element 1 to GartaroLecture.
                            // An empty result shows a toast instead of playing.
                            Object[] unFinishVideo = presenter2.getUnFinishVideo();
                            if (CheckUtil.isEmpty(unFinishVideo)) {
                                YDToastUtil.showStringToast(activity, "没有可学习的内容");
                                return;
                            }
                            activity.onVideoClick((VideoCourseBean) unFinishVideo[0], (GartaroLecture) unFinishVideo[1], true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case R.string.live: // 跳转到直播页面
                        // The live tab hands off to the activity, which opens the live page.
                        activity.toLivePage();
                        break;
                }
            } else {
                // Courses that are not owned go to buying, after the login check.
                if (idLogined()) {
                    activity.getPresenter2().buy();
                }
            }
        }
    }

    /**
     * A user id of -1 means not logged in; this starts login as a side effect and returns false,
     * so callers just return.
     */
    private boolean idLogined() {
        if (Setting.getInstance().getUserId() == -1) {
            // 没有登录
            ModeController.startLogin(activity);
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only when meetSetBean is present and its meet_service value is exactly 1.
     */
    private boolean isOpenMeetServer() {
        //服务开启状态判断
        if (CheckUtil.isNotEmpty(meetSetBean) && meetSetBean.getMeet_service() == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Toggles the favourite state on the server. Uncollect sends comId as a one-element array
     * through getApiDataFirstNet, and collect sends it as a scalar with NO_CACHE. Only a response
     * flag of 0 changes local state.
     */
    private void favorite() {
        if (CheckUtil.isEmpty(activity) || CheckUtil.isEmpty(activity.getmCourseDetail())) {
            return;
        }
        if (Setting.getInstance().getUserId() == -1) {
            // 没有登录
            ModeController.startLogin(activity);
        } else {
            CourseBean bean = activity.getmCourseDetail();
            // The base request object is extended with the current token and user id for both
            // directions.
            final JsonObject jsonObject = BasicBean.newInstance(activity);  // 参数
            jsonObject.addProperty("token", Setting.getInstance().getToken());
            jsonObject.addProperty("userId", Setting.getInstance().getUserId());

            // The same null-safe check as in fillData decides the direction, so a null flag leads
            // to a collect request.
            if (bean.getCollectFlag() != null && bean.getCollectFlag() == 1) {  // 应该取消收藏
                // 取消收藏
                JsonArray jsonArray = new JsonArray();
                jsonArray.add(bean.getComId());
                jsonObject.add("comId", jsonArray);
                NetManager.getApiDataFirstNet("course/unCollectionCourse", jsonObject)
                        .subscribe(new BaseSubscriber<Response<String>>() {
                            @Override
                            protected void onHandleSuccess(Response<String> result) {
                                String body = result.body();
                                JsonObject json = JsonUtil.json2Bean(body, new TypeToken<JsonObject>() {
                                });
                                // The body is parsed as a generic JsonObject and its integer flag
                                // is read; a non-zero flag shows nothing and leaves the icon as it
                                // was.
                                int flag = json.get("flag").getAsInt();
                                if (flag == 0) {
                                    Toast.makeText(activity, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                    // The flag is updated on the activity's course object first,
                                    // so the fillData call that follows reads the new state and
                                    // redraws the icon and label.
                                    activity.getmCourseDetail().setCollectFlag(0);// 设置状态
                                    fillData(meetSetBean, ch);
                                }
                            }
                        });
            } else {
                jsonObject.addProperty("comId", bean.getComId());
                // Collect uses a request with caching disabled, so the result always comes from
                // the network.
                NetManager.getApiData("course/collectionCourse", jsonObject, CacheMode.NO_CACHE)
                        .subscribe(new BaseSubscriber<Response<String>>() {
                            @Override
                            protected void onHandleSuccess(Response<String> result) {
                                String body = result.body();
                                JsonObject json = JsonUtil.json2Bean(body, new TypeToken<JsonObject>() {
                                });
                                int flag = json.get("flag").getAsInt();
                                if (flag == 0) {
                                    Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
                                    activity.getmCourseDetail().setCollectFlag(1);// 设置状态
                                    fillData(meetSetBean, ch);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Store this before fillData; the bar reads it only while drawing and on contact-to-buy taps,
     * so setting it later does not recolour the button until the next fill.
     */
    public void setContactUsBean(ContactUsBean contactUsBean) {
        this.contactUsBean = contactUsBean;
    }
}
