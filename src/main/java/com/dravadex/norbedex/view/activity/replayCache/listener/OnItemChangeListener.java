/*
 * Split callbacks for a grouped selection list, one for group rows and one for child rows, each
 * given the full list, the changed item, its position and the new state.
 */
package com.dravadex.norbedex.view.activity.replayCache.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public interface OnItemChangeListener {
        String YDHXSTRING = "示例机构";

        /**
         * 父节点状态改变执行
         */
        void groupCheckChange(List<MultiItemEntity> data, MultiItemEntity item, int position, boolean isCheck);

        /**
         * 子节点状态改变执行
         */
        void childCheckChange(List<MultiItemEntity> data, MultiItemEntity item, int position, boolean isCheck);

    }
