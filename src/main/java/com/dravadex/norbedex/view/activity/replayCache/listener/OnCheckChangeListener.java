/*
 * Callback for checkbox changes in a grouped multi-select list; the type argument tells a group
 * row from a child row, and onCalculateChanged reports one item.
 */
package com.dravadex.norbedex.view.activity.replayCache.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Describe: 多选接口
 */
public interface OnCheckChangeListener {
        String YDHXSTRING = "示例机构";


        /**
         * 多选状态发生变化,type 区分父子节点
         */
        void onCheckedChanged(List<MultiItemEntity> data, MultiItemEntity item, int position, boolean isCheck, int type);

        void onCalculateChanged(MultiItemEntity item);

    }
