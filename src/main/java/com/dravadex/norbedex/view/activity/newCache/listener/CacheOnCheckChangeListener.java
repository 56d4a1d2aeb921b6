/*
 * Keeps group and child check boxes of a grouped cache list in step. onCheckedChanged routes a
 * check event by item type to the group or child handler. Those handlers update selection flags on
 * the shared maindatas entries and then refresh cacherAdapter. Checking a group (type 0,
 * VideoCourseBean) copies its state onto its sub-items, while changing a child (type 1,
 * DownLoadVideo) recomputes whether its group counts as fully checked. Both handlers drop the
 * event while the main recyclerView is scrolling or laying out.
 */
package com.dravadex.norbedex.view.activity.newCache.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.norbedex.database.bean.DownLoadVideo;
import com.dravadex.norbedex.database.bean.VideoCourseBean;
import com.dravadex.norbedex.view.activity.newCache.adapter.ParseHelper;
import com.dravadex.norbedex.view.activity.replayCache.listener.OnCheckChangeListener;
import com.dravadex.norbedex.view.activity.replayCache.listener.OnItemChangeListener;

import java.util.List;

public abstract class CacheOnCheckChangeListener implements OnCheckChangeListener,OnItemChangeListener {

    /**
     * Only read, to drop check events while the list is scrolling or computing its layout.
     */
    RecyclerView recyclerView;  // 主表的recyclerView
    /**
     * Refreshed in full after a selection change.
     */
    BaseQuickAdapter cacherAdapter; // Cacher的adapter

    public CacheOnCheckChangeListener(RecyclerView recyclerView, BaseQuickAdapter cacherAdapter) {
        this.recyclerView=recyclerView;
        this.cacherAdapter=cacherAdapter;
    }

    @Override
    public void onCheckedChanged(List<MultiItemEntity> maindatas, MultiItemEntity data, int position,boolean checked, int type) {
        // Type values other than 0 and 1 match no case and are ignored.
        switch (type){
            case 0: // 组标题
                VideoCourseBean group= (VideoCourseBean) data;
                groupCheckChange(maindatas,data,position,checked);
                break;
            case 1:
                childCheckChange(maindatas, data, position, checked);
                break;
        }
    }

    @Override
    public void groupCheckChange(List<MultiItemEntity> maindatas, MultiItemEntity data, int position, boolean checked) {
        // RecyclerView throws IllegalStateException on notifyDataSetChanged during layout
        // computation, so the event is dropped here, not deferred, and all flags stay as they
        // were.
        if (recyclerView.getScrollState()!= RecyclerView.SCROLL_STATE_IDLE||recyclerView.isComputingLayout()){
            return ;
        }
        VideoCourseBean group= (VideoCourseBean) data;
        // 父项设置选中时，其所有孩子为选中
        group.setGroupSelected(checked);
        // 更改其所属孩子项状态
        setChildCheck(maindatas,data,position,checked);
    }

    @Override
    public void childCheckChange(List<MultiItemEntity> maindatas, MultiItemEntity data, int position, boolean checked) {
        if (recyclerView.getScrollState()!= RecyclerView.SCROLL_STATE_IDLE||recyclerView.isComputingLayout()){
            return ;
        }
        DownLoadVideo child=(DownLoadVideo) data;
        child.setSelected(checked);
        VideoCourseBean groupBean= ParseHelper.getGroupBean(maindatas,child,position);
        List<DownLoadVideo> childs=ParseHelper.getChildList(maindatas,data,position);
        // Example: a group has three children and two are already selected; checking the third
        // finds no unselected child, so the group becomes checked. With an empty child list
        // groupCheck stays true.
        if (checked){
            boolean groupCheck=true;
            // 如果选中，则查看所属的父类是否在全部类子项是都已经是选中
            for (int i=0;i<childs.size();i++){
                if (!childs.get(i).getSelected()){
                    groupCheck=false;
                    break;
                }
            }
            // 设置父类的选中状态
            setGroupCheck(maindatas,ParseHelper.getGroupPosition(maindatas,data,position),groupCheck);
            cacherAdapter.notifyDataSetChanged();
        }else {
            // Unchecking a child only touches a group that was checked, since an unchecked group
            // is already correct.
            if (groupBean.isGroupSelected()){
                // 设置父类为未选中
                setGroupCheck(maindatas,ParseHelper.getGroupPosition(maindatas,data,position),false);
                cacherAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 设置组的同级子项的选中状态
     */
    private void setChildCheck(List<MultiItemEntity> maindatas, MultiItemEntity data, int position, boolean checked){
        VideoCourseBean group= (VideoCourseBean) data;
        // Each type-0 entry whose id equals the clicked group's id triggers the update. The
        // sub-items written are those of the passed group object, so a repeated id just writes the
        // same values again.
        for (int i = 0; i < maindatas.size(); i++) {
            if (maindatas.get(i).getItemType()==0){
                if (((VideoCourseBean)maindatas.get(i)).getId().equals(group.getId())){
                    for (int j = 0; j <group.getSubItems().size(); j++) {
                        if (group.getSubItems().get(j).getSelected()!=checked){
                            group.getSubItems().get(j).setSelected(checked);
                        }
                    }
                }
            }
        }
        // One refresh after all children changed, made also when no entry matched.
        cacherAdapter.notifyDataSetChanged();
    }

    /**
     * 设置父项的选中状态
     */
    private void setGroupCheck(List<MultiItemEntity> maindatas, int groupPosition, boolean checked){
        // groupPosition must index a VideoCourseBean in maindatas, or the cast throws; no refresh
        // here, as callers notify afterwards.
        VideoCourseBean group= (VideoCourseBean) maindatas.get(groupPosition);
        // 父项设置选中
        group.setGroupSelected(checked);
    }
}
