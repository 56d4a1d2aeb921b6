/*
 * Renders one stage of a course package as a card. It shows a title, a course count, a two-column
 * course grid, an empty hint, a "more" button that opens the full list in a dialog, and a stage
 * purchase button. The host passed to the public constructor supplies the context, the fragment
 * manager for that dialog and the buy callback. Only that constructor sets mView, and both click
 * handlers use it. setPkgId must be called before loadData, because the pkgId value is handed to
 * the adapter only when loadData creates it.
 */
package com.dravadex.norbedex.view.activity.coursePackage;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.net.response.bean.StageAndClassTypesBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.dialog.CoursePackageListDialog;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.adapter.CoursePackageStageAdapter;

import java.util.List;
import java.util.Locale;

public class CoursePackageStageChildView extends FrameLayout {
    private RecyclerView mRecycler;
    private TextView title, more, stagePurChase;
    private TextView tv_show_course_num;
    private View empty;
    private boolean mIsBought;
    private StageAndClassTypesBean mData;
    private String mTitleContent;
    private List<CourseBean> mClassTypes;
    /**
     * The value is read only when loadData builds a new adapter. Changing it afterwards does not
     * affect the adapter already shown.
     */
    int pkgId=0;
    public void setPkgId(int id){
        this.pkgId=id;
    }

    private CoursePackageDetailViewTwo mView;

    public CoursePackageStageChildView(CoursePackageDetailViewTwo view) {
        this(view.getViewContext());
        // mView is assigned after initView has attached the listeners. This works because the
        // lambdas read the field at click time.
        this.mView = view;
    }

    private CoursePackageStageChildView(Context context) {
        this(context, null);
    }

    public CoursePackageStageChildView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoursePackageStageChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_coursepackage_stage_child, this);
        mRecycler = view.findViewById(R.id.recycler);
        // With nested scrolling disabled, the grid moves with the enclosing scrolling page instead
        // of scrolling on its own.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        title = view.findViewById(R.id.title);
        tv_show_course_num = view.findViewById(R.id.tv_show_course_num);
        more = view.findViewById(R.id.more);
        stagePurChase = view.findViewById(R.id.stage_purchase);
        empty = view.findViewById(R.id.empty);
        View line = view.findViewById(R.id.line);
        line.setBackground(getBackgroundLineDrawable());
        setListener();
    }

    /**
     * The "more" button appears only when there are over MAX courses. For example, 4 courses show
     * it and 3 hide it.
     */
    public static final int MAX = 3;

    public void loadData(StageAndClassTypesBean stageData) {
        // mData is replaced even when stageData is empty. In that case the views keep showing the
        // previous stage, but buying would send the new value.
        mData = stageData;
        if (CheckUtil.isNotEmpty(stageData)) {
            // Only isBuy equal to 1 counts as bought. Any other number leaves the stage
            // purchasable.
            mIsBought = 1 == stageData.getIsBuy();

            CoursePackageStageAdapter adapter = new CoursePackageStageAdapter(R.layout.item_coursepackage_detail_mode2_stage_child, mIsBought,pkgId);
            mRecycler.setAdapter(adapter);
            mClassTypes = stageData.getClassTypes();

            adapter.setNewData(mClassTypes);
            mTitleContent = stageData.getTitle();
            title.setText(mTitleContent);
            // A null course list counts as 0, so both labels show 0 and the empty hint becomes
            // visible.
            int size = CheckUtil.isNotEmpty(mClassTypes) ? mClassTypes.size() : 0;
            tv_show_course_num.setText("共"+size+"个课程");
            more.setText(String.format(Locale.CHINA, "全部%d节课", size));
            more.setVisibility(CheckUtil.isNotEmpty(mClassTypes) && mClassTypes.size() > MAX ? VISIBLE : GONE);
            empty.setVisibility(CheckUtil.isEmpty(mClassTypes) ? VISIBLE : GONE);


            setPurchaseStage(stageData.getPublishStatus(), mIsBought);
        }
    }

    private void setListener() {
        more.setOnClickListener(v -> {
            FragmentManager fragmentManager = mView.getViewFragmentManager();
            // Tapping before loadData passes null courses and title to the dialog.
            CoursePackageListDialog.newInstance(mClassTypes, mTitleContent, mIsBought).showDialog(fragmentManager);
        });
        stagePurChase.setOnClickListener(v -> mView.buyStageAndClassTypes(mData));
    }

    private void setPurchaseStage(String publishStatus, boolean isBought) {
        // A bought stage hides its button with INVISIBLE rather than GONE, so the layout keeps its
        // space. Its text and background are left as they are.
        stagePurChase.setVisibility(mIsBought ? INVISIBLE : VISIBLE);
        if (!isBought) {
            boolean isAllow = isAllowSale(publishStatus);
            stagePurChase.setEnabled(isAllow);
            GradientDrawable backDrawable = getBackgroundDrawable(isAllow);
            stagePurChase.setBackground(backDrawable);
            stagePurChase.setText(isAllow ? "购买阶段" : "不可购买");
        }
    }

    /**
     * Only "ALLOW_SALE", compared without case, returns true. Null and every other value,
     * including the two literals tested first, return false.
     */
    private boolean isAllowSale(String publishStatus) {
        if ("NOT_ALLOW_SALE ".equalsIgnoreCase(publishStatus) || "STOP_SALESTOP_SALE".equalsIgnoreCase(publishStatus)) {
            return false;
        }
        return "ALLOW_SALE".equalsIgnoreCase(publishStatus);
    }

    private GradientDrawable getBackgroundDrawable(boolean isAllow) {
        // A sellable stage uses the theme color and an unsellable one uses gray. The 22dp radius
        // rounds the button's ends.
        int color = isAllow ? CommonUtil.getThemeColor() : CommonUtil.getSysColor(R.color.gray_four);
        int dp2px = SizeUtils.dp2px(22);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp2px);
        return drawable;
    }

    private GradientDrawable getBackgroundLineDrawable() {
        // The divider line always uses the theme color, with a 2dp corner radius.
        int color =  CommonUtil.getThemeColor();
        int dp2px = SizeUtils.dp2px(2);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp2px);
        return drawable;
    }
    static String YDHXSTRING="Example Org";

}
