/*
 * Renders the bottom action bar of a course detail screen: a collect toggle, a Q&A entry, a
 * consulting entry, and one main action area whose label, color, enabled state and price depend on
 * the course's purchase, expiry and sale rules. fillData is the entry point. It reads the course
 * detail from the host activity, so setActivity must be called first. It caches the meet settings
 * and live hint so that initBuyLesson and the collect callbacks can re-render with them. viewClick
 * sends taps to a login check, the presenter's buy or buy-lesson actions, playback, meet booking,
 * the contact page or the collect request.
 */
package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.norbedex.edu.view.dialog.MeetDetailConsultingDialog;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;
import com.dravadex.norbedex.view.activity.presenter.MeetDetailPresenter;
import com.dravadex.norbedex.view.bean.ContactUsBean;
import com.dravadex.norbedex.view.bean.CourseLiveFaceHintBean;

public class MeetCourseDetailBottomView extends MeetCourseDetailBottomBaseView {
    @BindView(R.id.img_collect_icon)
    ImageView img_collect_icon;
    @BindView(R.id.li_consulting)
    LinearLayout liConsulting;
    @BindView(R.id.li_qa)
    LinearLayout li_qa;
    @BindView(R.id.line0)
    View line0;
    @BindView(R.id.tv_collect_state)
    TextView tv_collect_state;
    @BindView(R.id.tv_qa_state)
    TextView tv_qa_state;
    @BindView(R.id.tv_appointment)
    TextView tv_appointment;
    @BindView(R.id.li_buy)
    View li_buy;
    @BindView(R.id.tv_buy_hint)
    TextView tv_buy_hint;
    @BindView(R.id.tv_buy_price)
    TextView tv_buy_price;
    @BindView(R.id.tv_buy_lesson)
    TextView tv_buy_lesson;

    @BindView(R.id.yd_mb_line1)
    View ydMbLine1;
    /**
     * Cached by fillData and reused by every later re-render. It is read without a null check in
     * the purchased meet branch, so meet courses need it non-null before fillData.
     */
    MeetSetBean meetSetBean;
    CourseLiveFaceHintBean faceHint;
    /**
     * Built only when the course has a consulting mobile or QR code; otherwise it stays null and
     * the consulting tap does nothing.
     */
    MeetDetailConsultingDialog bottomDialog;
    NetManager mNetManager;
    /**
     * Decides whether the contact-sales button is red or gray and whether notSoldTip opens the
     * contact page or only shows a toast.
     */
    ContactUsBean contactUsBean;

    /**
     * Shows or hides the buy-lesson button, but only in the purchased meet branches that are not
     * expired and not blocked from booking.
     */
    boolean canBuyLesson;

    public void setmNetManager(NetManager mNetManager) {
        this.mNetManager = mNetManager;
    }
    public MeetCourseDetailBottomView(Context context) {
        this(context, null);
    }

    public MeetCourseDetailBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so the layout is inflated and bound exactly once
     * whichever constructor the framework uses.
     */
    public MeetCourseDetailBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Must run before fillData and before any tap; fillData skips rendering while this is empty,
     * and the click handlers dereference it.
     */
    public void setActivity(MeetCourseDetailBaseActivity activity) {
        this.activity = activity;
    }

    private void initView(Context context) {
        // Passing this as root attaches the layout as children of this view; binding has to follow
        // before any bound field is touched.
        View holdView = View.inflate(context, R.layout.view_meetcoursedetail_bottom, this);
        ButterKnife.bind(this, holdView);
        DrawableUtils.setViewBackgroundDrawable(tv_buy_lesson, R.drawable.bg_button_buy_blue);
    }

    /**
     * Stores the flag, then re-renders only if fillData has already cached meet settings. If
     * fillData has not run yet, the flag is just kept and takes effect on the first fillData call.
     */
    public void initBuyLesson(boolean canBuyLesson) {
        this.canBuyLesson = canBuyLesson;
        if (CheckUtil.isNotEmpty(meetSetBean)) {
            fillData(meetSetBean, faceHint);
        }
    }

    /**
     * Both beans are cached before the activity check, so a call made while the activity or its
     * course detail is empty still stores them but leaves every view unchanged.
     */
    public void fillData(MeetSetBean meetSetBean, CourseLiveFaceHintBean faceHint) {
        this.meetSetBean = meetSetBean;
        this.faceHint = faceHint;
        if (!CheckUtil.isEmpty(activity) && !CheckUtil.isEmpty(activity.getmCourseDetail())) {
            // Fills the inherited mCourseDetail field that setConsultingDialogStats, fillViewData
            // and the click handlers all read, so this assignment must come before them.
            mCourseDetail = activity.getmCourseDetail();
            //收藏状态
            if (mCourseDetail.getCollectFlag() != null && mCourseDetail.getCollectFlag() == 1) {
                img_collect_icon.setImageResource(R.drawable.ic_yd_shoucang2_huaban1);
                tv_collect_state.setText(R.string.now_uncollect);
            } else {
                img_collect_icon.setImageResource(R.drawable.ic_yd_shoucang1_huaban1);
                tv_collect_state.setText("收藏");
            }
            //设置问答状态文字
            tv_qa_state.setText(R.string.mv_qa);
            // 设置咨询dialog状态
            setConsultingDialogStats();
            fillViewData(faceHint);
        }
    }
    /**
     * The entry and its divider are shown when either the mobile or the QR code is present, and
     * hidden only when both are empty.
     */
    private void setConsultingDialogStats() {
        if (!CheckUtil.isEmpty(mCourseDetail.getCounselMobile()) || !CheckUtil.isEmpty(mCourseDetail.getCounselQrCode())) {
            liConsulting.setVisibility(VISIBLE);
            ydMbLine1.setVisibility(VISIBLE);
            initDialog();
        } else {
            liConsulting.setVisibility(GONE);
            ydMbLine1.setVisibility(GONE);
        }
    }
    /**
     * The mobile number wins over the QR code. With both present, the dialog gets call mode and
     * the mobile as hint. With only a QR code, it gets non-call mode and the QR code. A new dialog
     * replaces the old one on every render.
     */
    private void initDialog() {
        boolean isShowCall = false;
        String hint = "";
        if (!CheckUtil.isEmpty(mCourseDetail.getCounselMobile())) {
            isShowCall = true;
            hint = mCourseDetail.getCounselMobile();
        } else {
            isShowCall = false;
            hint = mCourseDetail.getCounselQrCode();
        }
        bottomDialog = new MeetDetailConsultingDialog(activity, isShowCall, hint);
    }

    /**
     * Relies on mCourseDetail already being set by fillData. The Q&A entry follows stuAuth. Meet
     * courses are handed to fillMeetViewData. Purchased courses are labelled by the current tab,
     * and unpurchased ones pass through a first-match chain of sale checks.
     */
    public void fillViewData(CourseLiveFaceHintBean faceHint) {
        // A stuAuth of 1 shows both the Q&A entry and its divider; any other value hides both.
        line0.setVisibility(mCourseDetail.getStuAuth() == 1 ? VISIBLE : GONE);
        li_qa.setVisibility(mCourseDetail.getStuAuth() == 1 ? VISIBLE : GONE);
        //是否是面授
        if (mCourseDetail.isMeet()) {
            fillMeetViewData();
            return;
        }

        // For purchased courses the presenter's current tab tag, a string resource id, picks the
        // label. A tag outside these four cases leaves the button as the previous render left it.
        if (mCourseDetail.isValidBuy()) {
            tv_appointment.setVisibility(View.VISIBLE);
            li_buy.setVisibility(View.GONE);
            MeetDetailPresenter presenter = activity.getPresenter();
            switch (presenter.getCurrentTabTag()) {
                case R.string.live:
                    if (CheckUtil.isNotEmpty(faceHint)) {
                        tv_appointment.setEnabled(true);
                        DrawableUtils.setViewBackgroundDrawable(tv_appointment, R.drawable.bg_button_buy_blue);
                        tv_appointment.setText(faceHint.getLiveStateHint());
                    } else {
                        tv_appointment.setEnabled(false);
                        tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_gray);
                        tv_appointment.setText("暂无直播");
                    }
                    break;
                case R.string.video:
                    tv_appointment.setEnabled(true);
                    DrawableUtils.setViewBackgroundDrawable(tv_appointment, R.drawable.bg_button_buy_blue);
                    // Example: a study length of 0 gives the start-learning label, and any
                    // positive length gives the continue label.
                    String start = presenter.getmDirectoryFragment().getStudyLen() > 0 ? "继续学习" : "开始学习";
                    tv_appointment.setText(start);
                    break;
                case R.string.on_face:
                    if (CheckUtil.isNotEmpty(faceHint)) {
                        // On this tab the button stays disabled whether or not a hint exists; only
                        // the text and the drawable differ.
                        tv_appointment.setEnabled(false);
                        DrawableUtils.setViewBackgroundDrawable(tv_appointment, R.drawable.bg_button_buy_blue);
                        tv_appointment.setText(faceHint.getLiveStateHint());
                    } else {
                        tv_appointment.setEnabled(false);
                        tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_gray);
                        tv_appointment.setText("暂无面授");
                    }
                    break;
                case R.string.meet_tab_detail:
                    tv_appointment.setEnabled(false);
                    tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_gray);
                    tv_appointment.setText("已购买");
                    break;
            }
            return;
        }

        // Resets to the single-button layout first, so branches that show the price block must
        // hide the button again themselves.
        tv_appointment.setVisibility(View.VISIBLE);
        li_buy.setVisibility(View.GONE);
        // A missing buy count is treated as 0 for the quota check below.
        int buyNum = 0;
        if (CheckUtil.isNotEmpty(mCourseDetail.getBuyNums())) {
            buyNum = mCourseDetail.getBuyNums();
        }
        // 未购买或已过期时的按钮状态
        if (mCourseDetail.getBuyFlag() == 1 && mCourseDetail.getIsOutDate() == 1) {
            // Whether an expired purchase can be bought again is decided by the course type.
            if (!CommonUtil.getCanRepeatBuy(mCourseDetail.getType())) {
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_gray);
                tv_appointment.setText("课程已过期");
            } else {
                double price = mCourseDetail.getcurrentVipPrice();
                // Example: a price of 0 shows an enabled red join button. A price of 12.5 hides
                // the button and shows the red price block with "￥ " plus the converted price and
                // the buy-again hint.
                if (price > 0) {
                    tv_appointment.setVisibility(View.GONE);
                    li_buy.setVisibility(VISIBLE);
                    li_buy.setBackgroundResource(R.drawable.bg_button_buy_red);
                    String text = "￥ " + CommonUtil.covertYuanToString(price);
                    tv_buy_price.setText(text);
                    tv_buy_hint.setText(R.string.now_buy_again);
                } else {
                    tv_appointment.setVisibility(View.VISIBLE);
                    li_buy.setVisibility(View.GONE);
                    tv_appointment.setEnabled(true);
                    tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_red);
                    tv_appointment.setText(R.string.join_for_study);
                }
            }
        } else if (mCourseDetail.getSellType() == 1) {
            // The button stays enabled either way so the tap can reach notSoldTip; only its color
            // shows whether contact info has been loaded.
            if (!CheckUtil.isEmpty(contactUsBean)) {
                tv_appointment.setEnabled(true);
                tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_red);
            } else {
                tv_appointment.setEnabled(true);
                tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_gray);
            }
            tv_appointment.setText("联系客服购买");
        } else if (!mCourseDetail.isDataValid()) {
            tv_appointment.setEnabled(false);
            tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_gray);
            tv_appointment.setText("已过期");
        } else if (!mCourseDetail.isAgentCourseFlag() && mCourseDetail.getLimitBuyFlag() == 1 &&
                mCourseDetail.getBuyNumMax() > 0 && mCourseDetail.getBuyNumMax() <= buyNum) {
            tv_appointment.setEnabled(false);
            tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_gray);
            tv_appointment.setText("已报满");
        } else if (mCourseDetail.isAgentCourseFlag() && mCourseDetail.getBuyNumMax() <= 0) {
            tv_appointment.setEnabled(false);
            tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_gray);
            tv_appointment.setText("已报满");
        } else if (mCourseDetail.getOnlyVipFlag() == 1 && mCourseDetail.getUserIsVip() == 0 && Setting.getInstance().getUserId() > 0){
            tv_appointment.setEnabled(false);
            tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_gray);
            tv_appointment.setText("仅限会员购买");
        } else {
            // Same split as the repeat-buy case, except the price block carries the first-purchase
            // hint instead of the buy-again hint.
            double price = mCourseDetail.getcurrentVipPrice();
            if (price <= 0) {
                tv_appointment.setVisibility(View.VISIBLE);
                li_buy.setVisibility(View.GONE);
                tv_appointment.setEnabled(true);
                tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_red);
                tv_appointment.setText(R.string.join_for_study);
            } else {
                tv_appointment.setVisibility(View.GONE);
                li_buy.setVisibility(VISIBLE);
                li_buy.setBackgroundResource(R.drawable.bg_button_buy_red);
                String text = "￥ " + CommonUtil.covertYuanToString(price);
                tv_buy_price.setText(text);
                tv_buy_hint.setText(R.string.now_buy);
            }
        }
    }

    /**
     * Meet-course counterpart of fillViewData. Purchased courses check expiry, whether the student
     * may book, and used-up class hours. Unpurchased courses follow the same first-match chain,
     * but the free join button uses the blue drawable.
     */
    private void fillMeetViewData() {
        if (mCourseDetail.isValidBuy()) {
            tv_appointment.setVisibility(View.VISIBLE);
            li_buy.setVisibility(View.GONE);
            if (mCourseDetail.getIsOutDate() == 1) {
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_gray);
                tv_appointment.setText("课程已过期");
            } else if (meetSetBean.getStuCanMeet() == 0) {
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_gray);
                tv_appointment.setText("不可约课");
            } else if (mCourseDetail.getMeet_totalClassHour() != 0 && mCourseDetail.getMeet_lessonPlan() >= mCourseDetail.getMeet_totalClassHour()) {
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_gray);
                tv_appointment.setText(R.string.meet_hour_out);
                // tv_buy_lesson visibility changes only in this branch and the bookable one, so
                // the other branches keep whatever visibility it had before.
                if (canBuyLesson) {
                    tv_buy_lesson.setVisibility(VISIBLE);
                } else {
                    tv_buy_lesson.setVisibility(GONE);
                }
            } else {
                tv_appointment.setEnabled(true);
                DrawableUtils.setViewBackgroundDrawable(tv_appointment, R.drawable.bg_button_buy_blue);
                tv_appointment.setText("立即约课");
                if (canBuyLesson) {
                    tv_buy_lesson.setVisibility(VISIBLE);
                } else {
                    tv_buy_lesson.setVisibility(GONE);
                }
            }
            return;
        }

        // 未购买或已过期时的按钮状态
        tv_appointment.setVisibility(View.VISIBLE);
        li_buy.setVisibility(View.GONE);
        int buyNum = 0;
        if (CheckUtil.isNotEmpty(mCourseDetail.getBuyNums())) {
            buyNum = mCourseDetail.getBuyNums();
        }
        if (mCourseDetail.getBuyFlag() == 1 && mCourseDetail.getIsOutDate() == 1) {
            if (!CommonUtil.getCanRepeatBuy(mCourseDetail.getType())) {
                tv_appointment.setEnabled(false);
                tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_gray);
                tv_appointment.setText("课程已过期");
            } else {
                double price = mCourseDetail.getcurrentVipPrice();
                if (price > 0) {
                    tv_appointment.setVisibility(View.GONE);
                    li_buy.setVisibility(VISIBLE);
                    li_buy.setBackgroundResource(R.drawable.bg_button_buy_red);
                    String text = "￥ " + CommonUtil.covertYuanToString(price);
                    tv_buy_price.setText(text);
                    tv_buy_hint.setText(R.string.now_buy_again);
                } else {
                    tv_appointment.setVisibility(View.VISIBLE);
                    li_buy.setVisibility(View.GONE);
                    tv_appointment.setEnabled(true);
                    DrawableUtils.setViewBackgroundDrawable(tv_appointment, R.drawable.bg_button_buy_blue);
                    tv_appointment.setText(R.string.join_for_study);
                }
            }
        } else if (mCourseDetail.getSellType() == 1) {
            if (!CheckUtil.isEmpty(contactUsBean)) {
                tv_appointment.setEnabled(true);
                tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_red);
            } else {
                tv_appointment.setEnabled(true);
                tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_gray);
            }
            tv_appointment.setText("联系客服购买");
        } else if (!mCourseDetail.isDataValid()) {
            tv_appointment.setEnabled(false);
            tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_gray);
            tv_appointment.setText("已过期");
        } else if (!mCourseDetail.isAgentCourseFlag() && mCourseDetail.getLimitBuyFlag() == 1 &&
                mCourseDetail.getBuyNumMax() > 0 && mCourseDetail.getBuyNumMax() <= buyNum) {
            tv_appointment.setEnabled(false);
            tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_gray);
            tv_appointment.setText("已报满");
        } else if (mCourseDetail.isAgentCourseFlag() && mCourseDetail.getBuyNumMax() <= 0) {
            tv_appointment.setEnabled(false);
            tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_gray);
            tv_appointment.setText("已报满");
        } else if (mCourseDetail.getOnlyVipFlag() == 1 && mCourseDetail.getUserIsVip() == 0 && Setting.getInstance().getUserId() > 0){
            tv_appointment.setEnabled(false);
            tv_appointment.setBackgroundResource(R.drawable.bg_button_buy_gray);
            tv_appointment.setText("仅限会员购买");
        } else {
            double price = mCourseDetail.getcurrentVipPrice();
            if (price <= 0) {
                tv_appointment.setVisibility(View.VISIBLE);
                li_buy.setVisibility(View.GONE);
                tv_appointment.setEnabled(true);
                DrawableUtils.setViewBackgroundDrawable(tv_appointment, R.drawable.bg_button_buy_blue);
                tv_appointment.setText(R.string.join_for_study);
            } else {
                tv_appointment.setVisibility(View.GONE);
                li_buy.setVisibility(VISIBLE);
                li_buy.setBackgroundResource(R.drawable.bg_button_buy_red);
                String text = "￥ " + CommonUtil.covertYuanToString(price);
                tv_buy_price.setText(text);
                tv_buy_hint.setText(R.string.now_buy);
            }
        }
    }

    /**
     * ButterKnife wires all six ids to this handler, including li_collect, which has no bound
     * field of its own.
     */
    @OnClick({R.id.li_consulting, R.id.li_collect, R.id.li_qa, R.id.tv_appointment, R.id.li_buy, R.id.tv_buy_lesson})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.li_collect:
                favorite();
                break;
            case R.id.li_consulting:
                if (CheckUtil.isNotEmpty(bottomDialog)) {
                    bottomDialog.show();
                }
                break;
            case R.id.li_qa:
                ModeController.startQaListActivity(mCourseDetail);
                break;
            case R.id.li_buy:
                // Buy actions are gated on login; idLogined opens the login page itself when it
                // returns false.
                if(idLogined()){
                    activity.getPresenter().buy();
                }
                break;
            case R.id.tv_buy_lesson:
                if(idLogined()){
                    activity.getPresenter().toBuyLesson();
                }
                break;
            case R.id.tv_appointment:
                //课程判空，未购买且需联系客服购买时提示
                if (!CheckUtil.isEmpty(mCourseDetail) && mCourseDetail.getBuyFlag() != 1 && mCourseDetail.getSellType() == 1) {
                    notSoldTip();
                } else {
                    if(idLogined()){

                        // Only the exact literal label goes straight to toCommit. Any other label,
                        // including one set from the join_for_study resource, goes through
                        // detectionPerfect, which may stop the tap if the target lecture is
                        // already playing.
                        if("加入学习".equals(tv_appointment.getText().toString())) {
                            toCommit();
                        } else {
                            detectionPerfect();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 要播放的课节已在播放时不再处理
     */
    private void detectionPerfect() {
        // The lecture comes from the inherited getToPlayVideoInfo and is compared by id with the
        // static preLecture held by CourseVideoPlayManager.
        GartaroLecture toPlayVideoInfo = getToPlayVideoInfo();
        // Any exception in the comparison, such as a null lecture to play, is swallowed and the
        // tap falls through to toCommit.
        try{
            if(CheckUtil.isNotEmpty(CourseVideoPlayManager.preLecture) &&
                    CheckUtil.isNotEmpty(CourseVideoPlayManager.preLecture.getId()) &&
                    CourseVideoPlayManager.preLecture.getId() == toPlayVideoInfo.getId()){
                //该课已经在播了
                return;
            }
        }catch (Exception ignored){
        }
        toCommit();
    }

    /**
     * With contact info loaded, it opens the contact page through ARouter's greenChannel, which
     * skips route interceptors, and passes the bean as an object extra; without it, it only shows
     * a toast.
     */
    private void notSoldTip() {
        if (CheckUtil.isNotEmpty(contactUsBean)) {
            ARouterUtils.getARouterPostcardInstance("/yd/ContactUsActivity").greenChannel().
                    withObject("KEY_PARAME_BUNDLE_CONTACTUSBEAN", contactUsBean).
                    navigation();
        } else {
            YDToastUtil.showStringToast(getContext(), getContext().getString(R.string.detail_bottom_view_tip));
        }
    }

    /**
     * An empty course makes this a no-op. Meet courses need login and an open meet service, then
     * go to booking if purchased or to buy if not. Purchased non-meet courses open live or the
     * next unfinished video by tab, and unpurchased ones go to buy.
     */
    private void toCommit() {
        if (CheckUtil.isEmpty(mCourseDetail)) {
            return;
        }
        if (mCourseDetail.isMeet()) {
            if(idLogined()) {
                // Also false when no meet settings were cached, so meet actions show the
                // no-service toast until fillData has received them.
                if (!isOpenMeetServer()) {
                    YDToastUtil.showToast(activity, R.string.no_open_meet_server);
                    return;
                }
                if (mCourseDetail.isValidBuy()) {
                    //去约课
                    activity.getmCourseDetail();
                    // Booking is keyed by the activity's class type id rather than by a field of
                    // this view.
                    ModeController.toMeetNext(activity, activity.getClassTypeId());
                } else {
                    //购买
                    if(idLogined()){
                        activity.getPresenter().buy();
                    }
                }
            }
        } else {
            if (mCourseDetail.isValidBuy()) {
                MeetDetailPresenter presenter = activity.getPresenter();
                switch (presenter.getCurrentTabTag()) {
                    // Only the live and video tabs act; on the other tabs a purchased non-meet
                    // course tap does nothing here.
                    case R.string.live:
                        activity.toLivePage();
                        break;
                    case R.string.video:
                        try {
                            // The result is used as [VideoCourseBean, GartaroLecture]. An empty
                            // result shows a toast, and any exception here leaves the tap with no
                            // effect.
                            Object[] msg = presenter.getmDirectoryFragment().getUnFinishVideo();
                            if (CheckUtil.isEmpty(msg)) {
                                YDToastUtil.showStringToast(activity, "没有可学习的内容");
                                return;
                            }
                            activity.onVideoClick((VideoCourseBean) msg[0], (GartaroLecture) msg[1], true);
                        } catch (Exception e) {
                        }
                        break;
                }
            } else {
                if(idLogined()){
                    activity.getPresenter().buy();
                }

            }
        }
    }

    /**
     * 判断用户是否登录，未登录时跳转登录页
     */
    private boolean idLogined() {

        // Only -1 counts as logged out here, while the VIP check in the render paths requires a
        // userId above 0.
        if (Setting.getInstance().getUserId() == -1) {
            //应该跳转
            ModeController.startLogin(activity);
            return false;
        }
        return true;
    }

    //判断面授能不能约
    private boolean isOpenMeetServer() {
        // Meet booking is open only when settings exist and meet_service is exactly 1.
        if (CheckUtil.isNotEmpty(meetSetBean) && meetSetBean.getMeet_service() == 1) {
            return true;
        }
        return false;

    }

    /**
     * Reads the current collect flag from the activity's course detail. A collected course sends
     * an uncollect request, and any other state sends a collect request. Only a response flag of 0
     * updates the course bean and re-renders. Any other flag leaves the icon unchanged without a
     * message.
     */
    private void favorite() {
        if (CheckUtil.isEmpty(activity) || CheckUtil.isEmpty(activity.getmCourseDetail())) {
            return;
        }
        if (Setting.getInstance().getUserId() == -1) {
            //应该跳转
            ModeController.startLogin(activity);
            return;
        }
        CourseBean detailBean = activity.getmCourseDetail();
        JsonObject dataObject = BasicBean.newInstance(activity);
        // The token and userId are added on top of the common request fields that BasicBean builds
        // from the activity.
        dataObject.addProperty("token", Setting.getInstance().getToken());
        dataObject.addProperty("userId", Setting.getInstance().getUserId());
        if (detailBean.getCollectFlag() != null && detailBean.getCollectFlag() == 1) {

            // The uncollect request sends comId wrapped in a one-element array, while the collect
            // request below sends it as a plain value.
            JsonArray array = new JsonArray();
            array.add(detailBean.getComId());
            dataObject.add("comId", array);
            NetManager.getApiDataFirstNet("course/unCollectionCourse", dataObject)
                    .subscribe(new BaseSubscriber<Response<String>>() {
                        @Override
                        protected void onHandleSuccess(Response<String> tBasicBean) {
                            JsonObject result = JsonUtil.json2Bean(tBasicBean.body(), new TypeToken<JsonObject>() {
                            });
                            // The response body is parsed as a JSON object, and "flag" must be
                            // present and numeric, otherwise getAsInt fails inside the callback.
                            int flag = result.get("flag").getAsInt();
                            if (flag == 0) {
                                YDToastUtil.show("取消收藏成功");
                                activity.getmCourseDetail().setCollectFlag(0);
                                // Re-renders with the cached beans, so the icon and text follow
                                // the flag that was just stored on the course bean.
                                fillData(meetSetBean, faceHint);
                            }
                        }
                    });
        } else {
            dataObject.addProperty("comId", detailBean.getComId());
            NetManager.getApiData("course/collectionCourse", dataObject, CacheMode.NO_CACHE)
                    .subscribe(new BaseSubscriber<Response<String>>() {
                        @Override
                        protected void onHandleSuccess(Response<String> tBasicBean) {
                            JsonObject result = JsonUtil.json2Bean(tBasicBean.body(), new TypeToken<JsonObject>() {
                            });
                            int flag = result.get("flag").getAsInt();
                            if (flag == 0) {
                                YDToastUtil.show("收藏成功");
                                activity.getmCourseDetail().setCollectFlag(1);
                                fillData(meetSetBean, faceHint);
                            }
                        }
                    });
        }
    }

    /**
     * Storing the bean does not re-render; the contact-sales button color updates only on the next
     * fillData, initBuyLesson or successful collect toggle.
     */
    public void setContactUsBean(ContactUsBean contactUsBean) {
        this.contactUsBean = contactUsBean;
    }
}
