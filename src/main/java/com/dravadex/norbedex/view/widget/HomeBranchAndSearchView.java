package com.dravadex.norbedex.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.Common;
import com.norbedex.edu.net.response.bean.MainPageBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.ScreenUtils;
import com.norbedex.edu.view.event.EventGoneDotEvent;
import com.norbedex.edu.view.event.EventShowDotEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.database.bean.School;
import com.dravadex.norbedex.view.fragment.presenter.HomePresenter;
import com.zrq.spanbuilder.Spans;
import com.zrq.spanbuilder.TextStyle;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class HomeBranchAndSearchView extends LinearLayout {

    @BindView(R.id.home_branch_school_search_layout)
    public ConstraintLayout branchSchoolSearchCourseLayout;

    @BindView(R.id.home_search_branch_school_tv)
    TextView branchSchoolTV;

    @BindView(R.id.home_search_branch_school)
    LinearLayout branchSchool;

    @BindView(R.id.yd_tv_companyappname)
    TextView yd_tv_companyappname;

    @BindView(R.id.yd_img_search)
    ImageView yd_img_search;

    @BindView(R.id.yd_img_msg)
    ImageView yd_img_msg;

    private void initMsgViewVisibilityBySH() {
        int yd_img_msg_visibility;
        // The message icon is shown only for the company whose id equals
        // Common.SH_COMPANY_DOMAIN_ID.
        yd_img_msg_visibility = Setting.getInstance().getCompanyId() == Common.SH_COMPANY_DOMAIN_ID ? VISIBLE : GONE;
        yd_img_msg.setVisibility(yd_img_msg_visibility);
    }

    Context mContext;

    public void setMsgViewUnReadCount(int newMessage) {
        // Counts that arrive while the message icon is hidden or detached are dropped, not stored
        // for later.
        if (!yd_img_msg.isShown()) {
            return;
        }
        QBadgeView badgeView = new QBadgeView(mContext);
        badgeView.bindTarget(yd_img_msg)
                .setBadgeNumber(newMessage)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeTextSize(7f, true)
                .setBadgePadding(1F, true)
                .setBadgeBackgroundColor(Color.RED)
                .setGravityOffset(2f, 2f, true);
    }


    private View rootView;

    HomePresenter mHomePresenter;

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Registered for every instance built through initView, so onDestroy must run or EventBus
        // keeps a reference to this view.
        EventBus.getDefault().register(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeBranchAndSearchView);
        // Index 0 is the first HomeBranchAndSearchView attribute. Black is used when it is absent.
        int textClr = typedArray.getColor(0,
                context.getResources().getColor(R.color.black));
        typedArray.recycle();
        View rootView = LayoutInflater.from(context).inflate(R.layout.home_branch_search_layout, this);
        ConstraintLayout titleLayout = rootView.findViewById(R.id.home_branch_school_search_layout);
        // Top padding equal to the status bar height keeps the title content below the status bar.
        titleLayout.setPadding(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
        // Fields are null until this bind, so every use of them below must come after it.
        butterKnifeUnBinder = ButterKnife.bind(this, rootView);
        if (typedArray != null) {
            branchSchoolTV.setTextColor(textClr);
        }
        this.rootView = rootView;
        initMsgViewVisibilityBySH();

        // throttleFirst lets one tap through per 500 ms window, so quick repeated taps open the
        // message screen once.
        RxView.clicks(yd_img_msg).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ARouterUtils.getARouterPostcardInstance("/yd/MyMsgActivity").navigation();
            }
        });

    }

    public void setBranchSchoolListener(OnClickListener onClickListener) {
        branchSchool.setOnClickListener(onClickListener);
    }

    public void setSearchListener(OnClickListener onClickListener) {
        yd_img_search.setOnClickListener(onClickListener);
    }

    public void setBranchSchoolSearchCourseLayoutBg(int colorId) {
        branchSchoolSearchCourseLayout.setBackgroundColor(colorId);
    }


    /**
     * Both arguments are View visibility constants. The outer layout is hidden only when both are
     * GONE, and this method never shows it again.
     */
    public void initLayout(int diqu, int shousuo) {

        branchSchool.setVisibility(diqu);
        yd_img_search.setVisibility(shousuo);

        if (diqu == View.GONE && shousuo == View.GONE) {
            branchSchoolSearchCourseLayout.setVisibility(View.GONE);
        }

        // The down arrow is added here only when the branch picker is visible and search is gone.
        if (diqu == View.VISIBLE && shousuo == View.GONE) {
            Drawable drawable = DrawableUtils.tintDrawable(DrawableUtils.getDrawable(R.mipmap.kech_arrow_down), ColorStateList.valueOf(Color.parseColor("#2A2A2A")));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            branchSchoolTV.setCompoundDrawablePadding(10);
            branchSchoolTV.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public void setSearchCourseVisible(int visible) {
        yd_img_search.setVisibility(visible);
    }

    public void setSearchCourseImageId(int id) {
        yd_img_search.setImageResource(id);
    }


    public void setBranchSchoolVisible(int visible) {
        branchSchool.setVisibility(visible);

        if (visible == View.VISIBLE) {
            Drawable drawable = DrawableUtils.tintDrawable(DrawableUtils.getDrawable(
                    R.mipmap.kech_arrow_down),
                    ColorStateList.valueOf(Color.parseColor("#2A2A2A")));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            branchSchoolTV.setCompoundDrawablePadding(10);
            branchSchoolTV.setCompoundDrawables(null, null, drawable, null);
        }
    }


    public void setBranchSchoolName(String schoolName) {
        if (!CheckUtil.isNotEmpty(schoolName)) {
            return;
        }
        // Names longer than 6 characters are cut. For example, an 8-character name shows its first
        // 6 characters followed by "...". Null or empty names keep the current text.
        if (schoolName.length() > 6) {
            schoolName = schoolName.substring(0, 6) + "...";
        }
        branchSchoolTV.setText(schoolName);
    }

    public void setBranchSchoolName(String name, int textClr) {
        // An empty name keeps the current text, but the colour and arrow are still updated.
        if (!TextUtils.isEmpty(name)) {
            setBranchSchoolName(name);
        }
        branchSchoolTV.setTextColor(textClr);
        if (branchSchoolTV.getVisibility() == View.VISIBLE) {
            Drawable drawable = DrawableUtils.tintDrawable(DrawableUtils.getDrawable(R.mipmap.kech_arrow_down), ColorStateList.valueOf(Color.parseColor("#ffffff")));
            // White text gets a white arrow, and any other colour gets the dark arrow.
            if (textClr != Color.WHITE) {
                drawable = DrawableUtils.tintDrawable(DrawableUtils.getDrawable(R.mipmap.kech_arrow_down), ColorStateList.valueOf(Color.parseColor("#2A2A2A")));
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            branchSchoolTV.setCompoundDrawablePadding(10);
            branchSchoolTV.setCompoundDrawables(null, null, drawable, null);
        }
    }


    public void initCompanyMark(MainPageBean.HeaderLabelMap headerLabelMap) {
        if (CheckUtil.isEmpty(headerLabelMap)) {
            return;
        }
        final MainPageBean.HeaderLabelMapActivity activity;
        int visibility;
        // 1 shows the app name, 2 hides it, and 3 shows activity text or hides it when there is no
        // activity. Any other value leaves the label as it was.
        switch (headerLabelMap.getCompanyMark()) {
            case 1:
                visibility = View.VISIBLE;
                setBranchCompanyVisible(visibility);
                setBranchCompanyName(headerLabelMap.getCompanyAppName());
                break;
            case 2:
                visibility = View.GONE;
                setBranchCompanyVisible(visibility);
                break;
            case 3:
                activity = headerLabelMap.getActivity();
                if (CheckUtil.isNotEmpty(activity)) {
                    visibility = View.VISIBLE;
                    setBranchCompanyVisible(visibility);
                    String activityText = activity.getActivityText();
                    // The tag is replaced by the remaining day count, drawn bold at size 19 in the
                    // price colour. For example, "before" + tag + "after" with the activity day 3
                    // days ahead renders as "before3after".
                    if (activityText.contains(Common.ACTIVITY_TEXT_TAG)) {
                        Date dateByYMD = DateUtil.getDateByYMD(activity.getActivityDay());
                        int dayOffset = DateUtil.getDayOffset(DateUtil.getNow(), dateByYMD);
                        // Past activity days give a negative offset, which is clamped so the count
                        // never shows below 0.
                        dayOffset = dayOffset > 0 ? dayOffset : 0;
                        List<String> list = new ArrayList<>();
                        list.add(activityText.substring(0, activityText.indexOf(Common.ACTIVITY_TEXT_TAG)));
                        String substring = activityText.substring(activityText.indexOf(Common.ACTIVITY_TEXT_TAG) + Common.ACTIVITY_TEXT_TAG.length());
                        // When the tag ends the text, the empty tail is left out, so the list
                        // holds one or two parts.
                        if (CheckUtil.isNotEmpty(substring)) {
                            list.add(substring);
                        }
                        int clr = CommonUtil.getColor(R.color.price_color);
                        int sz = 19;
                        Spans.Builder builder = Spans.builder();
                        builder.text(list.get(0))
                                .text(dayOffset + "", sz, clr).style(TextStyle.BOLD);
                        if (list.size() >= 2) {
                            builder.text(list.get(1));
                        }
                        Spans build = builder.build();
                        yd_tv_companyappname.setText(build);
                    } else {
                        yd_tv_companyappname.setText(activityText);
                    }
                    yd_tv_companyappname.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mHomePresenter.selectBannerJump(activity.getCycleLink());
                        }
                    });
                } else {
                    setBranchCompanyVisible(View.GONE);
                }
                break;
        }


    }


    /**
     * 设置公司标识的"隐藏"或者"显示"
     *
     * @param visibility
     */
    public void setBranchCompanyVisible(int visibility) {
        yd_tv_companyappname.setVisibility(visibility);
    }

    /**
     * 设置公司的名称
     *
     * @param yd_companyappname
     */
    public void setBranchCompanyName(String yd_companyappname) {
        // Null or empty clears the label instead of leaving old text.
        if (CheckUtil.isEmpty(yd_companyappname)) {
            yd_companyappname = "";
        }
        yd_tv_companyappname.setText(yd_companyappname + "");
    }


    /**
     * 设置公司的字体颜色
     *
     * @param colorId
     */
    public void setBranchCompanyColor(int colorId) {
        yd_tv_companyappname.setTextColor(colorId);
    }

    /**
     * Returns whether any header part is actually on screen. A null header hides the whole view
     * and returns false. schoolList must be non-null here.
     */
    public boolean initData(MainPageBean.HeaderLabelMap headerLabelMap, int branchSchoolVisible, List<School> schoolList, String currentSchoolName, HomePresenter presenter) {

        if (CheckUtil.isEmpty(headerLabelMap)) {
            setVisibility(GONE);
            return false;
        }


        // Must be set before initCompanyMark: the activity click listener reads mHomePresenter
        // when it fires.
        mHomePresenter = presenter;
        int searchVisible = headerLabelMap.getShowSearchType() == 1 ? View.VISIBLE : View.GONE;
        setSearchCourseVisible(searchVisible);

        //单校模式下不显示地区选择（即使 schoolList 里面有数值）
        boolean showBranchSchool = (branchSchoolVisible == 0 || schoolList.size() <= 1) ? false : true;
        setBranchSchoolVisible(showBranchSchool ? View.VISIBLE : View.GONE);
        setBranchSchoolName(currentSchoolName);

        initCompanyMark(headerLabelMap);

        // isShown() is true only when a view and all its ancestors are VISIBLE and it is attached
        // to a window, so this returns false before the view is attached.
        if (yd_img_search.isShown() || yd_img_msg.isShown() || yd_tv_companyappname.isShown() || branchSchoolTV.isShown()) {
            return true;
        }
        return false;
    }

    public HomeBranchAndSearchView(Context context) {
        super(context);
        initView(context, null);
    }

    public HomeBranchAndSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HomeBranchAndSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public HomeBranchAndSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected Unbinder butterKnifeUnBinder;

    /**
     * Call once: a second call reaches unbind again, which throws IllegalStateException.
     */
    public void onDestroy() {
        if (butterKnifeUnBinder != null) {
            butterKnifeUnBinder.unbind();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowDotEvent(EventShowDotEvent event) {
        setMsgViewUnReadCount(event.getCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGoneDotEvent(EventGoneDotEvent event) {
        // Passing 0 reuses the badge path to clear the shown count.
        setMsgViewUnReadCount(0);
    }


}
