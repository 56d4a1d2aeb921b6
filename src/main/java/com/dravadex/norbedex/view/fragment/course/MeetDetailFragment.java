/*
 * Shows the detail page of a live class: a header with the name, buyer count, class hours, price
 * and validity, then member discount rows, an optional group QR code, an exam and test widget, an
 * ad strip, and a web view that holds the rich-text description. Data arrives through setData,
 * which stores the bean and calls fillData. initView and onResume call fillData too, and fillData
 * returns early until both the bound web view and a bean exist, so views may be created before or
 * after the data arrives. The page inside the web view reports its content height over the JS
 * bridge, and receiveMessage sizes the web view to that height so the outer ScrollView does all
 * the scrolling. The host activity owns the fold state of the member list.
 */
package com.dravadex.norbedex.view.fragment.course;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebSettings;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.norbedex.edu.view.dialog.CourseDetailQrCodeDialog;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.view.activity.course.MeetCourseDetailBaseActivity;
import com.dravadex.norbedex.view.adapter.MeetMemberAdapter;
import com.dravadex.norbedex.view.fragment.base.ScrollBaseFragment;
import com.dravadex.norbedex.view.widget.CourseExamAndTestView;
import com.dravadex.norbedex.view.widget.EmptyHintView;
import com.dravadex.norbedex.view.widget.YDADView;
import com.dravadex.norbedex.view.widget.jsbridge.BridgeHandler;
import com.dravadex.norbedex.view.widget.jsbridge.BridgeWebView;
import com.dravadex.norbedex.view.widget.jsbridge.CallBackFunction;
import com.dravadex.norbedex.view.widget.jsbridge.DefaultHandler;
import com.zrq.spanbuilder.Spans;

import java.util.Locale;

/**
 * 直播班 详情富文本
 */
public class MeetDetailFragment extends ScrollBaseFragment {
    static String YDHXSTRING ="示例企业";
    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(com.gensee.demo.R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.li_member)
    LinearLayout li_member;
    @BindView(R.id.course_detail_describe)
    BridgeWebView mDescribe;
    @BindView(R.id.tv_more_member)
    TextView tv_more_member;
    @BindView(R.id.tv_desc_buy_info)
    TextView tv_desc_buy_info;
    @BindView(R.id.tv_desc_price)
    TextView tv_desc_price;
    @BindView(R.id.sb_valid_time)
    TextView sb_valid_time;
    @BindView(R.id.sb_valid_time2)
    TextView sb_valid_time2;

    /**
     * Replaced with a new adapter each time setDetailTop runs while member discounts are present.
     */
    MeetMemberAdapter memberAdapter;
    /**
     * Last bean accepted by setData; onResume uses it to redraw the whole page.
     */
    CourseBean courseDetail;
    @BindView(R.id.empty_view)
    EmptyHintView emptyHintView;
    @BindView(R.id.yd_adview)
    YDADView yd_adview;
    @BindView(R.id.yd_view_space)
    View yd_view_space;
    @BindView(R.id.yd_view_exam_test)
    CourseExamAndTestView courseExamAndTestView;
    @BindView(R.id.li_meet_one_sb_qr_code)
    LinearLayout li_meet_one_sb_qr_code;
    /**
     * Created in setDetailTop only when a valid purchase exists and a group QR image is present;
     * the QR click shows it.
     */
    private CourseDetailQrCodeDialog courseDetailQrCodeDialog;

    /**
     * The activity is stored directly on the instance rather than in arguments; setDetailTop,
     * receiveMessage and initFold use it for context, resources and the fold flag, so it must be
     * set before the view is built.
     */
    public static MeetDetailFragment newInstance(MeetCourseDetailBaseActivity activity) {
        MeetDetailFragment fragment = new MeetDetailFragment();
        fragment.activity = activity;
        return fragment;
    }

    MeetCourseDetailBaseActivity activity;

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.fragment_meet_course_detail);
        butterKnifeUnBinder = ButterKnife.bind(this, mContentView);
        // Registering the ad view as a lifecycle observer lets it follow this fragment's lifecycle
        // events.
        getLifecycle().addObserver(yd_adview);
        // Draws a bean that setData delivered before the view existed; with no bean yet, this
        // returns at once.
        fillData();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every resume, which also rebuilds the member adapter and the QR dialog.
        if (CheckUtil.isNotEmpty(courseDetail)) {
            setData(courseDetail);
        }

    }

    @Override
    public void onFirstUserVisible(boolean isVisibleToUser) {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisible() {

    }

    public void setData(CourseBean courseDetail) {
        // Null or empty beans are ignored, so the previously shown bean stays in place.
        if (CheckUtil.isEmpty(courseDetail)) return;
        this.courseDetail = courseDetail;
        fillData();
    }

    private void fillData() {
        // Before initView binds the views, or after onDestroyView sets mDescribe to null, this
        // returns without touching any view.
        if (CheckUtil.isEmpty(mDescribe) || CheckUtil.isEmpty(courseDetail)) return;
        if (TextUtils.isEmpty(courseDetail.getDetailDesc())) {
            emptyHintView.setVisibility(View.VISIBLE);
            emptyHintView.setHintContent("此课程暂时没有课程介绍");
        } else {
            emptyHintView.setVisibility(View.GONE);
            loadDescibe();
        }
        //显示模考和测评组件
        if (courseDetail.isPay()) {
            if (courseDetail.getExamShow() == 1 && courseDetail.getSignUpStatusShow() == 1) {
                courseExamAndTestView.setViewData(0);
            } else if (courseDetail.getExamShow() == 0 && courseDetail.getSignUpStatusShow() == 0) {
                courseExamAndTestView.setVisibility(View.GONE);
            } else {
                if (courseDetail.getExamShow() == 1) {
                    courseExamAndTestView.setViewData(2);
                }
                if (courseDetail.getSignUpStatusShow() == 1) {
                    courseExamAndTestView.setViewData(1);
                }
            }
        } else {
            courseExamAndTestView.setVisibility(View.GONE);
        }

        setDetailTop();
        // Requests ads of type 2 for the course's two item ids; the spacer is shown only while the
        // ad view reports data.
        yd_adview.fillData(2, new YDADView.YdAdViewListener() {
            @Override
            public void onDataIsEmpty() {
                yd_view_space.setVisibility(View.GONE);
            }

            @Override
            public void onDataIsNotEmpty() {
                yd_view_space.setVisibility(View.VISIBLE);
            }
        }, courseDetail.getItemOneId(), courseDetail.getItemSecondId());
    }

    private void setDetailTop() {
        TextViewUtils.setText(tvName, courseDetail.getName());
        // Buyer count adds the base count and the real count, each skipped when null: base 100
        // plus bought 23 gives 123, which is then formatted by formatBigNum.
        int buyCount = 0;
        if (CheckUtil.isNotEmpty(courseDetail.getBaseNums())) {
            buyCount += courseDetail.getBaseNums();
        }
        if (CheckUtil.isNotEmpty(courseDetail.getBuyNums())) {
            buyCount += courseDetail.getBuyNums();
        }
        StringBuffer sb = new StringBuffer();
        sb.append("购买人数：" + TextViewUtils.formatBigNum(String.valueOf(buyCount)));
        // Live classes always get a class hours part. After a valid purchase it shows the hours
        // left, total minus lesson plan (40 - 12 = 28); before purchase it shows the total. A
        // total of 0 shows the unlimited text in both cases.
        if (courseDetail.isMeet()) {
            if (courseDetail.isValidBuy()) {
                sb.append("   课时数：");
                if (courseDetail.getMeet_totalClassHour() == 0) {
                    sb.append("不限数量");
                } else {
                    sb.append("" +( courseDetail.getMeet_totalClassHour()-courseDetail.getMeet_lessonPlan()));
                }
            }
            else {
                sb.append("   课时数：");
                if (courseDetail.getMeet_totalClassHour() == 0) {
                    sb.append("不限数量");
                } else {
                    sb.append(courseDetail.getMeet_totalClassHour() + "");
                }
            }
        } else {
            // Other course kinds show hours only when the total is above 0, the course is not
            // mixed, and videoFlag is 1.
            if (courseDetail.getMeet_totalClassHour() > 0 && !courseDetail.isMix()) {
                if(courseDetail.getVideoFlag()==1) {
                    sb.append("     课时数：" + courseDetail.getMeet_totalClassHour());
                }
            }
        }
        tv_desc_buy_info.setText(sb.toString());
        courseDetail.getcurrentVipPrice();
        Spans.Builder builder = Spans.builder();
        // A price appears only for sellType 0 with a non-null real price; otherwise the span stays
        // empty. The real price is drawn at size 20 in the price color. When the original price is
        // not hidden and is present, three spaces and the original price follow at size 12, struck
        // through.
        if (courseDetail.getSellType() == 0 && CheckUtil.isNotEmpty(courseDetail.getRealPrice())) {
            if (courseDetail.getIsHideOriginalPrice() == 0) {
                builder.text("￥" + CommonUtil.covertYuanToString(courseDetail.getRealPrice().doubleValue()), 20, CommonUtil.getColor(R.color.price_color));
                builder.text("   ");
                if (CheckUtil.isNotEmpty(courseDetail.getOriginalPrice()) && courseDetail.getIsHideOriginalPrice() == 0) {
                    builder.text("￥" + CommonUtil.covertYuanToString(courseDetail.getOriginalPrice().doubleValue()), 12, activity.getResources().getColor(R.color.gray_four)).deleteLine();
                }
            } else {
                builder.text("￥" + CommonUtil.covertYuanToString(courseDetail.getRealPrice().doubleValue()), 20, CommonUtil.getColor(R.color.price_color));
            }
        }
        Spans span = builder.build();
        tv_desc_price.setText(span);
        // Price is hidden once a valid purchase exists. The two validity views are alternates:
        // sb_valid_time goes with a visible price and sb_valid_time2 with a hidden one. Both get
        // the same text, so only the layout position changes.
        int visible = courseDetail.isValidBuy() ? View.GONE : View.VISIBLE;
        tv_desc_price.setVisibility(visible);

        if (tv_desc_price.getVisibility() == View.GONE) {
            sb_valid_time.setVisibility(View.GONE);
            sb_valid_time2.setVisibility(View.VISIBLE);
        } else {
            sb_valid_time2.setVisibility(View.GONE);
            sb_valid_time.setVisibility(View.VISIBLE);
        }
        // With is_vali_day 1, yxq is shown as a number of days. Otherwise yxq is shown as an end
        // date unless it equals "无限期", in which case this default stays. The same rule applies
        // whether or not a valid purchase exists.
        String validStr = "课程有效期至：不限天数";
        if (courseDetail.isValidBuy()) {
            //自定义有效期天数
            if (courseDetail.getIs_vali_day() == 1) {
                validStr = "课程有效天数：" + courseDetail.getYxq();
            } else {
                if (!"无限期".equals(courseDetail.getYxq())) {
                    validStr = "课程有效期至：" + courseDetail.getYxq();
                }
            }
        } else {
            if (courseDetail.getIs_vali_day() == 1) {
                validStr = "课程有效天数：" + courseDetail.getYxq();
            } else {
                if (!"无限期".equals(courseDetail.getYxq())) {
                    validStr = "课程有效期至：" + courseDetail.getYxq();
                }
            }

        }
        sb_valid_time.setText(validStr);
        sb_valid_time2.setText(validStr);
        // initFold runs before setAdapter so the adapter's collapsed state is in place before its
        // first bind.
        if (CheckUtil.isNotEmpty(courseDetail.getClassTypeMemberDiscounts())) {
            li_member.setVisibility(View.VISIBLE);
            recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);//去掉水波纹
            recyclerview.setLayoutManager(new LinearLayoutManager(activity));
            memberAdapter = new MeetMemberAdapter(activity, courseDetail);
            initFold();
            recyclerview.setAdapter(memberAdapter);
        } else {
            li_member.setVisibility(View.GONE);
        }
        // QR row and its dialog exist only together with a valid purchase and a non-empty group QR
        // image.
        if (courseDetail.isValidBuy() && CheckUtil.isNotEmpty(courseDetail.getGroupQrImg())) {
            li_meet_one_sb_qr_code.setVisibility(View.VISIBLE);
            courseDetailQrCodeDialog = new CourseDetailQrCodeDialog(getActivity(), courseDetail.getGroupQrImg());
        } else {
            li_meet_one_sb_qr_code.setVisibility(View.GONE);
        }
    }

    private void loadDescibe() {
        String schoolUrl = Setting.getInstance().getSchoolUrl();
        String agreementHeader = Setting.getInstance().getAgreementHeader();
        // Scheme comes from the agreement header, host from the school URL, and %2$d takes the
        // course id, so id 57 yields a path ending in getVideoDetail?id=57&type=class.
        // Locale.CHINA fixes the digit formatting. The header is joined into the format string
        // itself rather than passed as an argument.
        String url = String.format(Locale.CHINA, agreementHeader+"://%1$s/interfaces/getVideoDetail?id=%2$d&type=class", schoolUrl, courseDetail.getId());
        WebSettings webSettings = mDescribe.getSettings();
        // JavaScript is needed for the bridge that reports the page height; file access stays off
        // and passwords are not saved.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
        mDescribe.setDefaultHandler(new DefaultHandler());
        mDescribe.setVerticalScrollBarEnabled(false);
        // Mixed-content compatibility is set only when SDK_INT is above 21, that is 22 and later.
        if (android.os.Build.VERSION.SDK_INT > 21) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mDescribe.loadUrl(url);

        // Name must match what the page calls and what onDestroyView unregisters.
        mDescribe.registerHandler("androidReceiveMessage", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                receiveMessage(data);
            }

        });

    }

    /**
     * Message must be JSON with an integer "height" in dp; {"height":600} sets the web view to
     * 600dp converted to pixels. The cast requires the web view's parent to be a LinearLayout.
     */
    private void receiveMessage(String data) {
        Log.d("----receiveMessage---", data);
        JsonObject jsonObject = JsonUtil.json2Bean(data, JsonObject.class);
        int height = jsonObject.get("height").getAsInt();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDescribe.getLayoutParams();
        layoutParams.height = CommonUtil.getPixelsFromDp(activity, height);
        mDescribe.requestLayout();
    }

    /**
     * Fold state lives in the activity, so it survives the adapter rebuilds in setDetailTop. The
     * label reads "查看更多" while the list is collapsed to one item and "收起更多" while it is expanded.
     */
    private void initFold() {
        memberAdapter.initUnCollapsed(activity.isOnlyShowOneItem());
        if (activity.isOnlyShowOneItem()) {
            tv_more_member.setText("查看更多");
        } else {
            tv_more_member.setText("收起更多");
        }


    }

    @OnClick({R.id.tv_more_member,R.id.meet_one_sb_qr_code})
    protected void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more_member:
                // Flips the shared flag first, then reapplies it to the adapter and the label.
                activity.changeOnlyShowOneItem();
                initFold();
                break;
            case R.id.meet_one_sb_qr_code:
                // Uses the dialog that setDetailTop built for the current bean.
                courseDetailQrCodeDialog.show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Dialog is dismissed and dropped only while it is showing; a dialog that is not showing
        // keeps its reference.
        if (CheckUtil.isNotEmpty(courseDetailQrCodeDialog) && courseDetailQrCodeDialog.isShowing()) {
            courseDetailQrCodeDialog.dismiss();
            courseDetailQrCodeDialog = null;
        }
        // Web view is detached from its parent and stripped before destroy: the bridge handler is
        // removed, the page is blanked, clients are cleared and JavaScript is disabled. Exceptions
        // from destroy are printed and swallowed so that super.onDestroyView still runs. Setting
        // the field to null makes any later fillData call return early.
        if (mDescribe != null) {
            ViewParent parent = mDescribe.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mDescribe);
            }
            mDescribe.unregisterHandler("androidReceiveMessage");
            mDescribe.setDefaultHandler(null);
            mDescribe.loadUrl("about:blank");
            mDescribe.stopLoading();
            mDescribe.setWebChromeClient(null);
            mDescribe.setWebViewClient(null);
            mDescribe.getSettings().setJavaScriptEnabled(false);
            mDescribe.clearHistory();
            mDescribe.clearView();
            mDescribe.removeAllViews();
            try {
                mDescribe.destroy();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            mDescribe = null;
        }

        super.onDestroyView();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Host can ask whether this page can still scroll in the given direction; the answer comes
        // from the outer ScrollView.
        return mScrollView.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int velocityY, long duration) {
        // Leftover fling velocity is applied as a vertical scroll distance in pixels.
        mScrollView.smoothScrollBy(0, velocityY);
    }
}
