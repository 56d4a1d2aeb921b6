/*
 * An abstract filter panel fragment that subclasses specialise by filling the same layout with
 * different option lists. initView inflates the layout and binds its views. It then caps the three
 * tag flow layouts at one selection and three lines, fetches the DAO session, and calls the
 * subclass hook intType(). That hook is where the grids get built through one of the init*
 * helpers. Those helpers read maxItem and modeType, which initView has already fixed at 3 by then.
 * The confirm button passes genAddParams() to the registered listener, reset delegates to the
 * subclass, and the navigation bar's right button asks the listener to hide the panel.
 */
package com.dravadex.norbedex.view.fragment.base;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.JsonObject;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.adapter.GridCheckAdapter;
import com.dravadex.norbedex.view.bean.GridCheckItem;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.courseTag.CourseTagFlowLayout;

import java.util.ArrayList;

/***
 *  子类实现intType()方法，在initView中调用
 *      实现reset方法，实现重置操作
 *      实现genAddParams()方法，生成最终的JsonObject过滤参数
 */

public abstract class BaseCourseTypeFragment extends BaseFragment {

    /**
     * Binding handle returned by ButterKnife.bind in initView; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.titleA)
    public TextView titleA;
    @BindView(R.id.flowlayoutA)
    public CourseTagFlowLayout flowlayoutA;
    @BindView(R.id.titleB)
    public TextView titleB;
    @BindView(R.id.flowlayoutB)
    public CourseTagFlowLayout flowlayoutB;
    @BindView(R.id.partB)
    public LinearLayout partB;
    @BindView(R.id.titleC)
    public TextView titleC;
    @BindView(R.id.flowlayoutC)
    public CourseTagFlowLayout flowlayoutC;
    @BindView(R.id.partC)
    public LinearLayout partC;
    @BindView(R.id.titleD)
    public TextView titleD;
    @BindView(R.id.titleE)
    public TextView titleE;
    @BindView(R.id.recycler_sort)
    public RecyclerView recyclerSort;
    @BindView(R.id.recycler_type)
    public RecyclerView recyclerType;
    @BindView(R.id.confirm)
    public TextView confirm;
    @BindView(R.id.type_moreC)
    public ImageView typeMoreC;
    public TextView typeTitle;
    public ImageView typeMoreA, typeMoreB, closeImage;

    private LinearLayout mode5LinearButton;
    private ConstraintLayout constraintLayout;

    /**
     * Mode values passed to GridCheckAdapter and tested in getSorts/getPkgSorts to pick between
     * the "4" and "5" price drawables.
     */
    private final int MODE_OLD = 3;
    private final int MODE_FOUR = 4;
    private final int MODE_FIVE = 5;

    public static final int ALL_LINE = 10000;
    /**
     * Line cap applied to all three flow layouts in initView.
     */
    public static final int MAX_CONTROL_LINE = 3;
    private int OLD_ITEM = 3, NEW_ITEM = 4;
    /**
     * Column count for the grids and the switch that decides how many sort options
     * getSorts/getPkgSorts return: 3 gives the short lists, any other value the longer ones.
     */
    private int maxItem = 3;
    private int modeType = MODE_OLD;
    public YDCustomNavigationView ydcustomnavigationview;
    public GridCheckAdapter mSortAdapter, mTypeAdapter;
    /**
     * May be null; every call site checks it before use.
     */
    public OnParamsListener onParamsListener;
    /**
     * Fetched in initView before intType() runs, so subclass setup can already use it.
     */
    DaoSession mDaoSession;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ModeController.queryMainMode();
        maxItem = NEW_ITEM;
        setContentView(R.layout.fragment_course_type);

        // Must run before any @BindView field below is touched; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, mContentView);
        // Replaces the NEW_ITEM value set before inflation, so the grids built later by intType()
        // use 3 columns and mode 3.
        maxItem = OLD_ITEM;
        modeType = MODE_OLD;
        typeMoreA = mContentView.findViewById(R.id.type_moreA);
        typeMoreB = mContentView.findViewById(R.id.type_moreB);
        // Both arrows get the same selector image.
        setDrawableColor(R.drawable.selector_arrow_course_type, typeMoreA, typeMoreB);

        // Each tag group allows one selected tag at a time.
        flowlayoutA.setMaxSelectCount(1);
        flowlayoutB.setMaxSelectCount(1);
        flowlayoutC.setMaxSelectCount(1);
        flowlayoutA.setMaxLine(MAX_CONTROL_LINE);
        flowlayoutB.setMaxLine(MAX_CONTROL_LINE);
        flowlayoutC.setMaxLine(MAX_CONTROL_LINE);
        mDaoSession = YunApplation.getYunApplation().getMDaoSession();
        // Subclass hook, run only after views, flow-layout limits and the DAO session are ready.
        intType();
        TextViewUtils.setTextStyle(titleA, Typeface.BOLD);
        TextViewUtils.setTextStyle(titleB, Typeface.BOLD);
        TextViewUtils.setTextStyle(titleC, Typeface.BOLD);
        TextViewUtils.setTextStyle(titleD, Typeface.BOLD);
        TextViewUtils.setTextStyle(titleE, Typeface.BOLD);
        // This id comes from the com.norbedex.edu.ysk R class, not this module's R.
        ydcustomnavigationview = mContentView.findViewById(com.norbedex.edu.ysk.R.id.ydcustomnavigationview);
        // Title "筛选", left view hidden; the right button only notifies onHide when a listener is
        // registered.
        ydcustomnavigationview.initTitle("筛选").hideLeftView()
                .initRightBackView(0, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (CheckUtil.isNotEmpty(onParamsListener)) {
                            onParamsListener.onHide();
                        }
                    }
                });
        DrawableUtils.setGradientDrawableWithThemeColor(confirm);
    }

    /**
     * Despite the name, this only sets the same image resource on every given view; no tint or
     * colour is applied.
     */
    private void setDrawableColor(int resId, ImageView... imageViews){
        for (ImageView view : imageViews) {
            view.setImageResource(resId);
        }
    }

    /**
     * Casts the layout params to LinearLayout.LayoutParams, so the view must sit in a
     * LinearLayout. Top margin is 0 inside MainActivity and 30dp in any other host.
     */
    private void setConLayoutTop(ConstraintLayout constraintLayout){
        LinearLayout.LayoutParams linearButtonParams = (LinearLayout.LayoutParams) constraintLayout.getLayoutParams();
        if (getActivity() instanceof MainActivity){
            linearButtonParams.setMargins(0, 0, 0, 0);
        }else{
            linearButtonParams.setMargins(0, ConvertUtils.dp2px(30), 0, 0);
        }
        constraintLayout.setLayoutParams(linearButtonParams);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onFirstUserVisible(boolean f) {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The init* helpers need recyclerType and recyclerSort bound, so they can run from this hook
     * but not earlier.
     */
    protected abstract void intType();

    /**
     * Builds both grids with maxItem columns and single-check adapters: recyclerType gets
     * getTypes() and recyclerSort gets getSorts(). Fixed size and disabled nested scrolling let
     * the grids move with the enclosing panel instead of scrolling on their own.
     */
    protected void initCourseType() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), maxItem);
        recyclerType.setHasFixedSize(true);
        recyclerType.setNestedScrollingEnabled(false);
        recyclerType.setLayoutManager(gridLayoutManager);
        recyclerType.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mTypeAdapter = new GridCheckAdapter(this,modeType);

        mTypeAdapter.setSingleCheck(true);
        recyclerType.setAdapter(mTypeAdapter);
        // Data is set after the adapter is attached, so the first bind shows the default-checked
        // item.
        mTypeAdapter.setData(getTypes());

        GridLayoutManager sortLayoutManager = new GridLayoutManager(getContext(), maxItem);
        recyclerSort.setHasFixedSize(true);
        recyclerSort.setNestedScrollingEnabled(false);
        recyclerSort.setLayoutManager(sortLayoutManager);
        recyclerSort.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mSortAdapter = new GridCheckAdapter(this,modeType);
        mSortAdapter.setSingleCheck(true);
        recyclerSort.setAdapter(mSortAdapter);
        mSortAdapter.setData(getSorts());
    }

    /**
     * Only the sort grid is filled here, with package sorts; recyclerType gets no adapter.
     */
    protected void initCoursePackageType() {
        GridLayoutManager sortLayoutManager = new GridLayoutManager(getContext(), maxItem);
        recyclerSort.setHasFixedSize(true);
        recyclerSort.setNestedScrollingEnabled(false);
        recyclerSort.setLayoutManager(sortLayoutManager);
        recyclerSort.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mSortAdapter = new GridCheckAdapter(this,modeType);
        mSortAdapter.setSingleCheck(true);
        recyclerSort.setAdapter(mSortAdapter);
        mSortAdapter.setData(getPkgSorts());
    }

    protected void initTrainingPlanListSort() {
        // recyclerSort 放培训类型（隐藏），recyclerType 放排序方式
        titleD.setText("培训类型");
        // Uses a fixed 4 columns and MODE_FIVE, ignoring maxItem and modeType.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 4);
        recyclerSort.setHasFixedSize(true);
        recyclerSort.setNestedScrollingEnabled(false);
        recyclerSort.setLayoutManager(gridLayoutManager2);
        recyclerSort.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mSortAdapter = new GridCheckAdapter(this,MODE_FIVE);
        mSortAdapter.setSingleCheck(true);
        recyclerSort.setAdapter(mSortAdapter);
        mSortAdapter.setData(getTrainingPlanListTypes());
        // The type grid is built and then hidden. mSortAdapter still holds its default-checked
        // "全部" item for any caller that reads it.
        titleD.setVisibility(View.GONE);
        recyclerSort.setVisibility(View.GONE);
        titleE.setText("排序方式");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerType.setHasFixedSize(true);
        recyclerType.setNestedScrollingEnabled(false);
        recyclerType.setLayoutManager(gridLayoutManager);
        recyclerType.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mTypeAdapter = new GridCheckAdapter(this,MODE_FIVE);
        mTypeAdapter.setSingleCheck(true);
        recyclerType.setAdapter(mTypeAdapter);
        mTypeAdapter.setData(getTrainingPlanListSorts());
    }

    /**
     * Called when the reset button is clicked.
     */
    protected abstract void reset();

    /**
     * Called only on confirm, and only when a listener is registered.
     */
    protected abstract JsonObject genAddParams();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null check covers a view destroyed before initView bound anything.
        if (unbinder != null)
            unbinder.unbind();
    }

    @OnClick({R.id.type_moreA, R.id.type_moreB, R.id.type_moreC, R.id.reset, R.id.confirm})
    public void onViewClicked(View view) {
        // Clicks on type_moreA, type_moreB and type_moreC reach the default branch and do nothing
        // here.
        switch (view.getId()) {
            case R.id.confirm:
                if (onParamsListener != null)
                    onParamsListener.onConfirm(genAddParams());
                break;
            case R.id.reset:
                reset();
                break;
            default:
                break;
        }

    }

    /**
     * With maxItem 3: 综合 (1001, checked), 按热度 (1004) and one 按价格 item (1005) using
     * priceUpDrawable. Otherwise the list has four items, with two 按价格 entries (1003, 1002).
     * modeType MODE_FOUR picks the "4" drawables and any other mode the "5" ones, e.g. mode 5 uses
     * priceUpDrawable5.
     */
    public ArrayList<GridCheckItem> getSorts() {
        Drawable priceUpDrawable = null;
        Drawable priceUpDrawable4 = null;
        Drawable priceDownDown4 = null;
        Drawable priceUpDrawable5 = null;
        Drawable priceDownDown5 = null;
        priceUpDrawable = DrawableUtils.getDrawable(R.drawable.selector_radio_back_price);

        priceUpDrawable4 = DrawableUtils.getDrawable(R.drawable.selector_radio_back_price4);

        priceDownDown4 = DrawableUtils.getDrawable(R.drawable.selector_radio_back_price_low4);

        priceUpDrawable5 = DrawableUtils.getDrawable(R.drawable.selector_radio_back_price5);
        // A Drawable's bounds start empty, so each one is sized to its minimum width and height
        // before being handed to an item.
        priceUpDrawable5.setBounds(0, 0, priceUpDrawable5.getMinimumWidth(), priceUpDrawable5.getMinimumHeight());
        priceDownDown5 = DrawableUtils.getDrawable(R.drawable.selector_radio_back_price_low5);
        priceDownDown5.setBounds(0, 0, priceDownDown5.getMinimumWidth(), priceDownDown5.getMinimumHeight());

        if (priceUpDrawable != null)
            priceUpDrawable.setBounds(0, 0, priceUpDrawable.getMinimumWidth(), priceUpDrawable.getMinimumHeight());
        if (priceUpDrawable4 != null)
            priceUpDrawable4.setBounds(0, 0, priceUpDrawable4.getMinimumWidth(), priceUpDrawable4.getMinimumHeight());
        if (priceDownDown4 != null)
            priceDownDown4.setBounds(0, 0, priceDownDown4.getMinimumWidth(), priceDownDown4.getMinimumHeight());

        ArrayList<GridCheckItem> result = new ArrayList<>();
        result.add(new GridCheckItem("综合", true, 1001));
        result.add(new GridCheckItem("按热度", false, 1004));
        if (maxItem == 3)
            result.add(new GridCheckItem("按价格", priceUpDrawable, false, 1005));
        else {
            result.add(new GridCheckItem("按价格", modeType != MODE_FOUR ? priceUpDrawable5 : priceUpDrawable4, false, 1003));
            result.add(new GridCheckItem("按价格", modeType != MODE_FOUR ? priceDownDown5 : priceDownDown4, false, 1002));
        }
        return result;
    }

    /**
     * With maxItem 3: 综合 (1101, checked), 最热 (1104) and 最新 (1105). Otherwise 综合, 按热度 (1104), 价格高
     * (1103) and 价格低 (1102), with the drawable set chosen by modeType as in getSorts. All four
     * drawables are loaded either way.
     */
    public ArrayList<GridCheckItem> getPkgSorts() {
        Drawable priceUpDrawable4 = null;
        Drawable priceDownDown4 = null;
        Drawable priceUpDrawable5 = null;
        Drawable priceDownDown5 = null;
        priceUpDrawable4 = DrawableUtils.getDrawable(R.drawable.selector_radio_back_price4);
        priceUpDrawable4.setBounds(0, 0, priceUpDrawable4.getMinimumWidth(), priceUpDrawable4.getMinimumHeight());
        priceDownDown4 = DrawableUtils.getDrawable(R.drawable.selector_radio_back_price_low4);
        priceDownDown4.setBounds(0, 0, priceDownDown4.getMinimumWidth(), priceDownDown4.getMinimumHeight());

        priceUpDrawable5 = DrawableUtils.getDrawable(R.drawable.selector_radio_back_price5);
        priceUpDrawable5.setBounds(0, 0, priceUpDrawable5.getMinimumWidth(), priceUpDrawable5.getMinimumHeight());
        priceDownDown5 = DrawableUtils.getDrawable(R.drawable.selector_radio_back_price_low5);
        priceDownDown5.setBounds(0, 0, priceDownDown5.getMinimumWidth(), priceDownDown5.getMinimumHeight());

        ArrayList<GridCheckItem> result = new ArrayList<>();
        result.add(new GridCheckItem("综合", true, 1101));

        if (maxItem == 3) {
            result.add(new GridCheckItem("最热", false, 1104));
            result.add(new GridCheckItem("最新", false, 1105));
        } else {
            result.add(new GridCheckItem("按热度", false, 1104));
            result.add(new GridCheckItem("价格高", modeType != MODE_FOUR ? priceUpDrawable5 : priceUpDrawable4, false, 1103));
            result.add(new GridCheckItem("价格低", modeType != MODE_FOUR ? priceDownDown5 : priceDownDown4, false, 1102));
        }
        return result;
    }

    /**
     * Four types with 全部 checked; used only by initTrainingPlanListSort, whose grid is hidden.
     */
    public ArrayList<GridCheckItem> getTrainingPlanListTypes() {
        ArrayList<GridCheckItem> result = new ArrayList<>();
        result.add(new GridCheckItem("全部", true, 1104));
        result.add(new GridCheckItem("计划", false, 1105));
        result.add(new GridCheckItem("考试", false, 1106));
        result.add(new GridCheckItem("活动", false, 1107));
        return result;
    }

    /**
     * Sort options shown in recyclerType by initTrainingPlanListSort; 最新 is the default.
     */
    public ArrayList<GridCheckItem> getTrainingPlanListSorts() {
        ArrayList<GridCheckItem> result = new ArrayList<>();
        result.add(new GridCheckItem("最新", true, 1));
        result.add(new GridCheckItem("最热", false, 2));
        result.add(new GridCheckItem("推荐", false, 3));
        return result;
    }

    /**
     * Course types in display order, with 综合 checked. The ids do not follow display order, so
     * callers must read an item's id rather than its position.
     */
    public ArrayList<GridCheckItem> getTypes() {
        ArrayList<GridCheckItem> result = new ArrayList<>();
        result.add(new GridCheckItem("综合", true, 10));
        result.add(new GridCheckItem("直播", false, 1));
        result.add(new GridCheckItem("录播", false, 2));
        result.add(new GridCheckItem("面授", false, 0));
        result.add(new GridCheckItem("一对一", false, 5));
        result.add(new GridCheckItem("混合", false, 4));
        result.add(new GridCheckItem("会员", false, 6));
        result.add(new GridCheckItem("其他", false, 3));
        return result;
    }

    public void setOnParamsListener(OnParamsListener onParamsListener) {
        this.onParamsListener = onParamsListener;
    }

    /**
     * onConfirm receives the result of genAddParams(); onHide is fired from the navigation bar's
     * right button.
     */
    public interface OnParamsListener {
        void onConfirm(JsonObject jsonObject);

        void onHide();
    }
}
