/*
 * Spaces the cells of a RecyclerView grid. Every row after the first gets a top gap of
 * columnSpace, and rowSpace is split in halves between neighbouring columns, with no gap on the
 * outer edges. The parent's layout manager must be a GridLayoutManager, because the span count is
 * read through a cast.
 */
package com.dravadex.norbedex.report.dapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private int columnSpace;
    private int rowSpace;

    public ItemOffsetDecoration(float columnSpace, float rowSpace){
        this.columnSpace =(int) columnSpace;
        this.rowSpace = (int)rowSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 获取view 在adapter中的位置
        int itemPosition = parent.getChildAdapterPosition(view);
        // 获取span_count 个数
        int sum = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // 获取 item总数
        parent.getAdapter().getItemCount();
        // 所在列的索引
        int offsetPosition = itemPosition % sum;
        // 竖向设置
        if (itemPosition >= sum ) {    // 第一行高度无需设置，其他行都设为columnSpace
            // Rows are found by position: with 3 spans, positions 0 to 2 form the first row and
            // get no top gap.
            outRect.top = columnSpace;
        }
        // 横向（包含左右）设置
        // 第一列：左边距离为0，右边距离为rowSpace/2
        if (offsetPosition == 0) {
            // With 3 spans and rowSpace 20, position 4 is column 1 and gets 10 on both sides,
            // while columns 0 and 2 get 10 only on their inner side; with 1 span every item takes
            // this branch.
            outRect.left = 0;
            outRect.right = rowSpace/2;
            // 最后一列：右边距离为0，左边距离为rowSpace/2
        } else if (offsetPosition == sum-1) {
            outRect.right = 0;
            outRect.left = rowSpace/2;
            // 中间：左边距离rowSpace/2， 右边边距为rowSpace/2
        }  else {
            outRect.left = rowSpace/2;
            outRect.right = rowSpace/2;
        }
    }
}
