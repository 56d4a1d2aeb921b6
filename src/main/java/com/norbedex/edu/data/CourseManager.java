/*
 * Supplies course data for list screens: it persists and reshapes course categories, provides the
 * fixed filter and sort options, builds the filter request body and keeps search history. Category
 * lists are stored through the injected DaoSession, and getTypeData turns the flat list into a
 * two-level tree. The numeric flags carried by getTypes and getSorts are the values
 * genFiltrateParams switches on, so both sides must change together.
 */
package com.norbedex.edu.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.bean.SubjectResponse;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.database.bean.CourseList;
import com.dravadex.norbedex.database.bean.SearchHistory;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.database.dao.SearchHistoryDao;
import com.dravadex.norbedex.view.bean.CourseTypeBean;
import com.dravadex.norbedex.view.bean.GridCheckItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 当数据共享时，定义数据源。
 */

public class CourseManager {

    static String YDHXSTRING = "Acme Example";
    private DaoSession mDaoSession;
    private Context mContext;
    public NetManager mNetManager;

    @Inject
    public CourseManager(Context context, NetManager mNetManager, DaoSession mDaoSession) {
        this.mContext = context;
        this.mNetManager = mNetManager;
        this.mDaoSession = mDaoSession;
    }


    /**
     * 写入课程分类
     */
    public void writeData(SubjectResponse subjectResponse) {
        // This runs off the main thread. The table is cleared before inserting, so categories
        // missing from the response do not survive.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                mDaoSession.getCourseListDao().deleteAll();
                ArrayList<CourseList> data = subjectResponse.getData();
                for (int i = 0; i < data.size(); i++) {
                    mDaoSession.getCourseListDao().insertOrReplace(data.get(i));
                }
                return null;
            }
        }.execute();

    }


    /**
     * 获取课程分类
     */
    public ArrayList<CourseTypeBean> getTypeData(List<CourseList> subjectList) {
        // Builds a two-level tree. It starts with a leading entry with id -1, then adds each root
        // (parent null or 0) with its own synthetic first child of id -1. Every other item is then
        // attached to the root whose id equals its parent. Example: items 1 (parent 0), 2 (parent
        // 1) and 3 (parent 2) give root 1 with children [-1, 2]. Item 3 finds no root with id 2
        // and is left out.
        List<CourseTypeBean> ctb = new ArrayList<>();
        for (int i = 0; i < subjectList.size(); i++) {
            ctb.add(new CourseTypeBean(subjectList.get(i).getId(), subjectList.get(i).getItemName(),
                    subjectList.get(i).getParentId()));
        }
        ArrayList<CourseTypeBean> subjectss = new ArrayList<>();
        subjectss.add(new CourseTypeBean(-1, "全部", -1));
        for (int i = 0; i < ctb.size(); i++) {
            if (ctb.get(i).getParentId() == null || ctb.get(i).getParentId() == 0) {
                ctb.get(i).addChild(new CourseTypeBean(-1, "全部", ctb.get(i).getId()));
                subjectss.add(ctb.get(i));
            }
        }
        for (int i = 0; i < ctb.size(); i++) {
            if (ctb.get(i).getParentId() == null || ctb.get(i).getParentId() == 0) {
                continue;
            }
            for (int j = 0; j < subjectss.size(); j++) {
                // Only top-level entries are searched, so deeper levels are never nested, and the
                // first matching entry takes the child.
                if (ctb.get(i).getParentId().equals(subjectss.get(j).getId())) {
                    subjectss.get(j).addChild(ctb.get(i));
                    break;
                }
            }
        }
        return subjectss;
    }


    /**
     * 课程类型，手动输入
     */
    public ArrayList<GridCheckItem> getTypes() {
        // The third argument is the flag passed to genFiltrateParams as typeFlag, and only the
        // first item starts selected.
        ArrayList<GridCheckItem> types = new ArrayList<>();
        // 10 hits no case in genFiltrateParams, so this overall option adds no type flag to the
        // request.
        types.add(new GridCheckItem("综合", true, 10));
        types.add(new GridCheckItem("直播", false, 1));
        types.add(new GridCheckItem("录播", false, 2));
        types.add(new GridCheckItem("面授", false, 0));
        types.add(new GridCheckItem("一对一", false, 5));
        types.add(new GridCheckItem("混合", false, 4));
        types.add(new GridCheckItem("会员", false, 6));
        types.add(new GridCheckItem("其他", false, 3));
        return types;

    }


    public ArrayList<GridCheckItem> getSorts() {
        Drawable d = DrawableUtils.getDrawable(R.drawable.selector_radio_back_price);
        // A drawable without bounds has zero size and draws nothing, so it is sized to its minimum
        // width and height before being attached.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        ArrayList<GridCheckItem> types = new ArrayList<>();
        // Sort flags map to cusorder in genFiltrateParams as 1001→1, 1003→3 and 1004→4. 1002 is
        // handled there but not offered here.
        types.add(new GridCheckItem("综合", true, 1001));
        types.add(new GridCheckItem("按价格", d, false, 1003));
        types.add(new GridCheckItem("按热度", false, 1004));
        return types;

    }

    /**
     * 课程筛选参数，网络请求体
     *
     * @param typeFlag 课程类型
     * @param sortFlag 排序方式
     */
    public JsonObject genFiltrateParams(int typeFlag, int sortFlag) {
        // Starts from the shared base body and adds the token and school id from the stored
        // Setting.
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        // Each listed type flag sets exactly one marker field to 1. The default case, for example
        // 10 from the overall option, adds none, so no type filter is sent.
        switch (typeFlag) {
            case 1:
                jsonObject.addProperty("liveFlag", 1);
                break;
            case 2:
                jsonObject.addProperty("videoFlag", 1);
                break;
            case 0:
                jsonObject.addProperty("faceFlag", 1);
                break;
            case 5:
                jsonObject.addProperty("meetFlag", 1);
                break;
            case 4:
                jsonObject.addProperty("mixedFlag", 1);
                break;
            case 6:
                jsonObject.addProperty("memberFlag", 1);
                break;
            case 3:
                jsonObject.addProperty("remoteFlag", 1);
                break;
            default:
                break;

        }
        // Unlike the type switch, this always sets cusorder: an unknown sortFlag falls back to 1,
        // the same as 1001.
        switch (sortFlag) {
            case 1001:
                jsonObject.addProperty("cusorder", 1);
                break;
            case 1002:
                jsonObject.addProperty("cusorder", 2);
                break;
            case 1003:
                jsonObject.addProperty("cusorder", 3);
                break;
            case 1004:
                jsonObject.addProperty("cusorder", 4);
                break;
            default:
                jsonObject.addProperty("cusorder", 1);
                break;
        }
        return jsonObject;

    }


    public void addSearchHistory(String text) {
        if (TextUtils.isEmpty(text)) return;

        // Counts rows with exactly this name. A new row is written only when none exists, so a
        // null or empty text is ignored and a repeated search never creates a duplicate entry.
        long count = mDaoSession.getSearchHistoryDao().queryBuilder().where(SearchHistoryDao.Properties.Name.eq(text)).count();
        if (count == 0) {
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.setName(text);
            mDaoSession.getSearchHistoryDao().insertOrReplace(searchHistory);
        }
    }
}
