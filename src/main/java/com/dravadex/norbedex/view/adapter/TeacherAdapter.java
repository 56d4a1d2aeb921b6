/*
 * Lists teachers for selection and highlights at most one row. The row whose position equals
 * itemPosition shows the select icon and a theme-coloured name; every other row hides the icon and
 * uses the gray colour. The caller sets the position through getItemPosition and must refresh the
 * adapter before rows rebind.
 */
package com.dravadex.norbedex.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.CommentSelectTeacherBean;

import java.util.List;

public class TeacherAdapter extends BaseQuickAdapter<CommentSelectTeacherBean.DataBean, BaseViewHolder> {
    /**
     * The value -1 matches no row, so nothing is selected until a position is set.
     */
    private int itemPosition = -1;
    public TeacherAdapter(int teacher_select_item, List<CommentSelectTeacherBean.DataBean> dataBean) {
        super(teacher_select_item, dataBean);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentSelectTeacherBean.DataBean item) {
        helper.setText(R.id.tvTeacherName,item.getTeachers_name());
        if (itemPosition == helper.getPosition()){
            helper.getView(R.id.selectImg).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tvTeacherName, CommonUtil.getThemeColor());
        }else {
            helper.getView(R.id.selectImg).setVisibility(View.GONE);
            helper.setTextColor(R.id.tvTeacherName, mContext.getResources().getColor(R.color.gray_two));
        }
    }
    /**
     * Only stores the selected position and does not notify the adapter, so visible rows change on
     * their next bind.
     */
    public void getItemPosition(int itemPosition){
        this.itemPosition = itemPosition;
    }
    static String YDHXSTRING = "示例机构";
}
