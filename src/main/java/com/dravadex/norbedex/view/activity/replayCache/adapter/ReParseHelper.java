/*
 * Static lookups over an adapter's flat list, in which type 0 entries are LivePlayBean groups and
 * type 1 entries are LessonsBean lessons. Lessons are matched to groups either by list order or by
 * equal moduleId. All three methods cast the given item to LessonsBean, so they must be passed a
 * lesson entry.
 */
package com.dravadex.norbedex.view.activity.replayCache.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.norbedex.database.bean.LessonsBean;
import com.dravadex.norbedex.database.bean.LivePlayBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReParseHelper {

    static String YDHXSTRING = "Example Corp";

    /**
     * 返回当前item所在的分组
     *
     * @param data
     * @param item
     * @param position
     * @return
     */
    public static LivePlayBean getGroupBean(List<MultiItemEntity> data, MultiItemEntity item, int position) {
        // Walks backward from position to the nearest type 0 entry, which relies on lessons coming
        // after their group. Only when none is found does it fall back to the first group with an
        // equal moduleId, and if that also fails it returns null. The position must be below
        // data.size().
        LessonsBean itemBean = (LessonsBean) item;
        int tempPosition = position;
        while (tempPosition >= 0) {
            if (data.get(tempPosition).getItemType() == 0) {
                return (LivePlayBean) data.get(tempPosition);
            }
            tempPosition--;
        }
        for (int index = 0; index < data.size(); index++) {
            if (data.get(index).getItemType() == 0 && Objects.equals(((LivePlayBean) data.get(index)).getModuleId(),
                    itemBean.getModuleId())) {
                return (LivePlayBean) data.get(index);
            }
        }
        return null;
    }


    /**
     * 章节下的子item集合
     *
     * @param data
     * @param item
     * @param position
     * @return
     */
    public static List<LessonsBean> getChildList(List<MultiItemEntity> data, MultiItemEntity item, int position) {
        // Scans the whole list for type 1 entries whose moduleId equals the item's, using
        // null-safe Objects.equals. Only lessons present as rows are collected, so a collapsed
        // group yields an empty list.
        LessonsBean itemBean = (LessonsBean) item;
        List<LessonsBean> childCount = new ArrayList<>();
        for (int index = 0; index < data.size(); index++) {
            if (data.get(index).getItemType() != 0) {
                if (data.get(index).getItemType() == 1 && Objects.equals(((LessonsBean) data.get(index)).getModuleId(),
                        itemBean.getModuleId())) {
                    childCount.add((LessonsBean) data.get(index));
                }
            }
        }
        return childCount;
    }

    /**
     * 章节item的position
     *
     * @param data
     * @param item
     * @return
     */
    public static int getGroupPosition(List<MultiItemEntity> data, MultiItemEntity item) {
        // Returns the index of the first group whose moduleId equals the item's. When no group
        // matches it returns 0, the same value as a match at index 0.
        LessonsBean reItemBean = (LessonsBean) item;
        int groupPosition = 0;
        for (int index = 0; index < data.size(); index++) {
            if (data.get(index).getItemType() == 0 && ((LivePlayBean) data.get(index)).getModuleId()
                    .equals(reItemBean.getModuleId())) {
                groupPosition = index;
                break;
            }
        }
        return groupPosition;
    }


}
