/*
 * Keeps group and lesson checkboxes in a two-level replay list consistent. onCheckedChanged routes
 * each change by type. A group change copies its state to its lessons and redraws the whole list.
 * A lesson change touches its group only when the group's state must flip, then redraws just that
 * group row. Subclasses supply only onCalculateChanged.
 */
package com.dravadex.norbedex.view.activity.replayCache.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.LessonsBean;
import com.dravadex.norbedex.database.bean.LivePlayBean;
import com.dravadex.norbedex.view.activity.replayCache.adapter.ReParseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 绑定事件监听
 */
public abstract class ReplayOnCheckChangeListener implements OnCheckChangeListener, OnItemChangeListener {
    static String YDHXSTRING = "示例机构";

    RecyclerView recyclerView;
    BaseQuickAdapter cacherAdapter;

    /**
     * The adapter must be the one showing the data list passed to the callbacks, since positions
     * found in that list are used to notify it.
     */
    public ReplayOnCheckChangeListener( RecyclerView recyclerView, BaseQuickAdapter cacherAdapter ) {
        this.recyclerView = recyclerView;
        this.cacherAdapter = cacherAdapter;
    }

    /**
     * 多选状态发生变化,需要执行一定的操作
     *
     * @param type     区分父子节点
     */
    @Override public void onCheckedChanged( List<MultiItemEntity> data, MultiItemEntity item, int position, boolean isCheck, int type ) {
        // Type 0 is a group row (LivePlayBean) and 1 a lesson row (LessonsBean); any other value
        // is ignored.
        switch ( type ) {
            case 0:
                groupCheckChange( data, item, position, isCheck );
                break;
            case 1:
                childCheckChange( data, item, position, isCheck );
                break;
            default:
                break;
        }
    }


    /**
     * 父节点状态改变执行
     */
    @Override public void groupCheckChange( List<MultiItemEntity> data, MultiItemEntity item, int position, boolean isCheck ) {
        // While the list scrolls or computes a layout, the change is dropped with no state change,
        // since RecyclerView rejects adapter notifications during layout; childCheckChange uses
        // the same guard.
        if ( recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || recyclerView.isComputingLayout() ) {
            return;
        }
        ( (LivePlayBean) item ).setGroupSelected( isCheck );
        setChildCheck( data, item, position, isCheck );


    }

    /**
     * 子节点状态改变执行
     */
    @Override public void childCheckChange( List<MultiItemEntity> data, MultiItemEntity item, int position, boolean isCheck ) {
        if ( recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || recyclerView.isComputingLayout() ) {
            return;
        }
        ( (LessonsBean) item ).setSelected( isCheck );
        List<LessonsBean> children;
        // The owning group is found from the lesson's place in the list; a group with no lessons
        // counts as having an empty child list.
        LivePlayBean group = ReParseHelper.getGroupBean( data, item, position );
        int groupPosition = 0;
        if ( CheckUtil.isNotEmpty( group.getLessons() ) ) {
            children = group.getLessons();
        } else {
            children = new ArrayList<>();
        }
        // Unchecking one lesson clears a selected group, and only that group row is refreshed,
        // with payload 1 for a partial rebind.
        if ( ! isCheck ) {
            //如果一旦有个子item状态改变为未选中状态.那么父category应该也变成未选中状态
            if ( group.isGroupSelected() ) {
                groupPosition = ReParseHelper.getGroupPosition( data, item );
                setGroupCheck( data, groupPosition, false );
                cacherAdapter.notifyItemChanged( groupPosition, 1 );
            }
        } else {//不能只要判断状态为选中就全选,还需要看该子Item对应父Item下所有子Item是否全为选中状态
            // The lesson was marked selected above, so it counts here if it is among
            // group.getLessons(). Example: with three lessons and two already ticked, ticking the
            // third passes the loop and selects the group; with only one ticked, the loop returns
            // early. An empty lesson list selects the group at once.
            for ( int i = 0; i < children.size(); i++ ) {
                if ( ! children.get( i ).getSelected() ) {//有一个未选中状态,直接return;不继续往下走
                    return;
                }
            }
            //走到这里说明需要把父Item状态设为选中
            groupPosition = ReParseHelper.getGroupPosition( data, item );
            setGroupCheck( data, groupPosition, true );
            cacherAdapter.notifyItemChanged( groupPosition, 1 );
        }
    }

    /**
     * 将父Category中所有子Item状态改为跟父Category同一状态
     */
    private void setChildCheck( List<MultiItemEntity> data, MultiItemEntity item, int position, boolean isCheck ) {
        // Each type-0 row whose moduleId equals this group's triggers a pass setting every sub
        // item of the given group to isCheck; only differing items are written.
        LivePlayBean group = (LivePlayBean) item;
        for ( int i = 0; i < data.size(); i++ ) {
            if ( data.get( i ).getItemType() == 0 && ( (LivePlayBean) data.get( i ) ).getModuleId()
                .equals( group.getModuleId() ) ) {
                boolean state;
                for ( int j = 0; j < group.getSubItems().size(); j++ ) {
                    state = group.getSubItems().get( j ).getSelected();
                    if ( state != isCheck ) {
                        group.getSubItems().get( j ).setSelected( isCheck );
                    }
                }
            }
        }
        // A full refresh is used so every lesson row under the group redraws.
        cacherAdapter.notifyDataSetChanged();
        cacherAdapter.notifyDataSetChanged();
    }

    /**
     * 设置父Category状态
     */
    private void setGroupCheck( List<MultiItemEntity> data, int position, boolean isCheck ) {
        ( (LivePlayBean) data.get( position ) ).setGroupSelected( isCheck );

    }

}
