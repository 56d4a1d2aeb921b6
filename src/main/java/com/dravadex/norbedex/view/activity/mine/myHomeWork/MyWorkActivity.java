/*
 * Shows the student's homework in three tabs, each a MyWorkFragment built with a state code, and
 * lets the title work as a subject filter. Tapping the title opens a WorkFilterWindow that lists
 * filterList. The first entry is always the "all homework" label, and the rest are subject names
 * fetched from the course-ids endpoint, kept in the same order as the maps in result. Picking an
 * entry posts a RefreshMyWorkEvent over EventBus carrying the subject id, or -1. setTitleStatus
 * keeps the title's selected flag and arrow icon in step with whether the window is open.
 */
package com.dravadex.norbedex.view.activity.mine.myHomeWork;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.event.RefreshMyWorkEvent;
import com.norbedex.edu.ysk.net.NetTikuManager;
import com.norbedex.edu.ysk.net.UrlList;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.fragment.mine.MyWorkFragment;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWorkActivity extends BaseActivity {
    static String YDHXSTRING = "Example Org";
    /**
     * Arrow icons tinted black_2a. setTitleStatus shows the down arrow while the filter is closed
     * and the up arrow while it is open.
     */
    private final Drawable arrowDown = DrawableUtils.getDrawable(R.mipmap.kech_arrow_down, R.color.black_2a);
    private final Drawable arrowUp = DrawableUtils.getDrawable(R.mipmap.kech_arrow_up, R.color.black_2a);
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(com.norbedex.edu.ysk.R.id.ydslidingtabcontainerview)
    YDSlidingTabContainerView ydslidingtabcontainerview;
    /**
     * Title view taken from the navigation bar. Its selected state also serves as the "window
     * open" flag that onTitleClick checks.
     */
    TextView mTitle;
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * Labels shown in the filter window. Index 0 is the "all homework" entry, and index i+1 is the
     * name read from result.get(i).
     */
    private List<String> filterList;
    private WorkFilterWindow filterWindow;
    /**
     * Subject maps parsed from the server, each read as one id key and one name value. It stays
     * null until the first successful fetch.
     */
    private List<Map<String, String>> result;
    /**
     * Index last picked in the window, passed to show() on each open. 0 is the "all homework"
     * entry.
     */
    private int selectPosition = 0;

    @Override
    protected void initViewsAndData() {
        // Order matters here. initView sets mTitle, which setTitleStatus needs, and
        // setFilterWindow seeds filterList with the "all" entry so the call below draws the down
        // arrow instead of no arrow.
        super.initViewsAndData();
        initView();
        initTabData();
        setFilterWindow(new ArrayList<String>());

        setTitleStatus(false, null);
    }

    private void initView() {
        mTitle = ydcustomnavigationview.getTitleView();
        mTitle.setText(R.string.my_work);
        mTitle.setCompoundDrawablePadding(YDAutoSizeUtils.dp2px(5.0F));
        mTitle.setOnClickListener(this::onTitleClick);
    }

    private void initTabData() {
        /**
         * 待提交
         */
        String state_skip_today = "10";
        /**
         * 已提交
         */
        String state_skip_already = "1";
        /**
         * 已批阅
         */
        String state_skip_check = "3";

        // Tab order must match mTitles below: to submit, submitted, reviewed.
        tabFragments.add(MyWorkFragment.newInstance(state_skip_today));
        tabFragments.add(MyWorkFragment.newInstance(state_skip_already));
        tabFragments.add(MyWorkFragment.newInstance(state_skip_check));
        String[] mTitles = {getString(R.string.to_submit), getString(R.string.submit), getString(R.string.examines)};
        ydslidingtabcontainerview.initData(getSupportFragmentManager(), mTitles, tabFragments);
        initDownloadConfig();
    }

    /**
     * Passes the BlVS and CC values held in Setting to CommonUtil's config initialisers. It runs
     * once, when the tabs are built.
     */
    private void initDownloadConfig() {
        CommonUtil.initBlVSConfig(Setting.getInstance().getBlvsSecretKey(), Setting.getInstance().getBlvsPramsKey(),
                Setting.getInstance().getBlvsSdkScretStr());

        CommonUtil.initCCConfig(Setting.getInstance().getCCUserId(), Setting.getInstance().getCCApiKey());
    }

    /**
     * 设置科目筛选数据
     */

    private void setFilterWindow(List<String> result) {
        // The parameter shadows the result field. A null list leaves filterList unchanged.
        if (result == null) {
            return;
        }
        // The given list itself becomes filterList and is then emptied. Passing filterList back in
        // therefore resets it to just the "all" entry, which onTitleClick does before refetching.
        filterList = result;
        filterList.clear();
        filterList.add(0, "全部作业");
    }

    private void onTitleClick(View view) {
        // A selected title means the window is already open, so repeat taps are ignored.
        if (mTitle.isSelected()) {
            return;
        }
        if (filterList == null || filterList.size() < 1) {
            return;
        }

        setTitleStatus(true, null);
        // The window and its listeners are created once and reused on later opens.
        if (filterWindow == null) {
            filterWindow = new WorkFilterWindow(this);
            // Any dismissal, including one after a pick, turns the arrow back down without
            // changing the title text.
            filterWindow.setOnDismissListener(() -> {
                setTitleStatus(false, null);
            });
            filterWindow.setOnItemClickListener((adapter, view1, position) -> {
                selectPosition = position;
                try {
                    // The size check keeps position - 1 in range for the lookup below. For
                    // example, with 3 subjects, positions 1 to 3 map to result indices 0 to 2.
                    if (result == null || result.size() < position) {
                        return;
                    }
                    setTitleStatus(false, filterList.get(selectPosition));
                    // Entry 0 is the "all homework" label and is sent as subject id -1.
                    if (selectPosition == 0) {
                        EventBus.getDefault().post(new RefreshMyWorkEvent(2, -1));
                    } else {
                        // The id is the map's only key. {"12": "Math"} gives the keySet "[12]",
                        // which is stripped to "12" and parsed to 12. A non-numeric key falls into
                        // the catch, which sends -1.
                        String kemuId = result.get(selectPosition - 1).keySet().toString().replace("[", "").replace("]", "");
                        EventBus.getDefault().post(new RefreshMyWorkEvent(2, Integer.parseInt(kemuId)));
                    }
                } catch (Exception e) {
                    EventBus.getDefault().post(new RefreshMyWorkEvent(2, -1));
                    e.printStackTrace();
                }
            });

        }
        // More than the "all" entry means subjects were already fetched, so the cached list is
        // shown. Otherwise the list is reset and fetched again, for example after an earlier fetch
        // that returned no subjects.
        if (filterList.size() > 1) {
            filterWindow.show(ydcustomnavigationview, filterList, selectPosition);
        } else {
            setFilterWindow(filterList);
            String baseUrl = UrlList.getNewApiWapUrl("s/api/saas-business/v1/homeworkStudentComplete/queryStudentCourseIds");
            Map<String, String> params = new HashMap<>();
            params.put("domain", "http://" + Setting.getInstance().getSchoolUrl());
            NetTikuManager.getApiData(baseUrl, params, CacheMode.NO_CACHE).subscribe(new GartaroProgressSubscriber<Response<String>>(MyWorkActivity.this) {
                @Override
                protected void onHandleSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        JSONArray banner = jsonObject.getJSONArray("data");
                        result = JsonUtil.json2ListMap(banner.toString(), new TypeToken<List<Map<String, String>>>() {
                        });
                        if (CheckUtil.isNotEmpty(result)) {
                            for (Map<String, String> item : result) {
                                // Each map's values, with brackets stripped, form the label:
                                // {"12": "Math"} gives "Math". Appending in result order keeps
                                // label i+1 paired with result.get(i).
                                filterList.add(item.values().toString().replace("[", "").replace("]", ""));
                            }
                        }
                        // The window is shown even when no subjects came back, in which case it
                        // lists only the "all" entry.
                        filterWindow.show(ydcustomnavigationview, filterList, selectPosition);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure here, or a network error below, clears the selected flag
                        // set above, so the next tap can retry.
                        setTitleStatus(false, null);
                    }
                }

                @Override
                protected void onHandleError(Throwable throwable) {
                    setTitleStatus(false, null);
                }
            });

        }
    }


    private void setTitleStatus(boolean isOpen, String title) {
        // The arrow is hidden while filterList is null or empty. A null title keeps the current
        // text.
        mTitle.setSelected(isOpen);
        if (title != null) {
            mTitle.setText(title);
        }
        mTitle.setCompoundDrawables(null, null,
                (filterList == null || filterList.isEmpty()) ? null : isOpen ? arrowUp : arrowDown,
                null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_work;
    }

}
