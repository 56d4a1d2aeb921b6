package com.dravadex.norbedex.view.activity.newCache.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.VideoCourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers over the flat cache list that mixes chapter rows (type 0, VideoCourseBean) and lesson
 * rows (type 1, DownLoadVideo); a lesson belongs to the chapter whose groupNewId is its moduleId.
 */
public class ParseHelper {

    /**
     * 返回当前item所在的分组
     */
    public static VideoCourseBean getGroupBean(List<MultiItemEntity> data, MultiItemEntity item, int position) {
        int groupPosition = getGroupPosition(data, item, position);
        return groupPosition < 0 ? null : (VideoCourseBean) data.get(groupPosition);
    }

    /**
     * 章节下的子item集合
     */
    public static List<DownLoadVideo> getChildList(List<MultiItemEntity> data, MultiItemEntity item, int position) {
        DownLoadVideo itemBean = (DownLoadVideo) item;
        List<DownLoadVideo> children = new ArrayList<>();
        for (MultiItemEntity entity : data) {
            if (entity.getItemType() == 1 && ((DownLoadVideo) entity).getModuleId() == itemBean.getModuleId()) {
                children.add((DownLoadVideo) entity);
            }
        }
        return children;
    }

    /**
     * 章节item的position: the nearest chapter row above the lesson, else the chapter of its
     * moduleId, else -1.
     */
    public static int getGroupPosition(List<MultiItemEntity> data, MultiItemEntity item, int position) {
        DownLoadVideo itemBean = (DownLoadVideo) item;
        for (int index = Math.min(position, data.size() - 1); index >= 0; index--) {
            if (data.get(index).getItemType() == 0) {
                return index;
            }
        }
        for (int index = 0; index < data.size(); index++) {
            if (data.get(index).getItemType() == 0 && ((VideoCourseBean) data.get(index)).getGroupNewId() == itemBean.getModuleId()) {
                return index;
            }
        }
        return -1;
    }
}
