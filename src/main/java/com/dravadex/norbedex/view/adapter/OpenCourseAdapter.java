/*
 * Binds an open course schedule as a list of pinned header entities, where header rows carry a
 * group name and data rows wrap an OpenCourseBean. The constructor maps TYPE_HEADER and TYPE_DATA
 * to their layouts, and convert switches on the holder's view type to fill either a header or a
 * course row. A course row's status text and icon follow the course's live status code.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.OpenCourseBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.GlideUtils;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.PinnedHeaderEntity;

import java.util.List;

public class OpenCourseAdapter extends BaseMultiItemQuickAdapter<PinnedHeaderEntity, BaseViewHolder> {
    /**
     * These two values both register the layouts and select the convert branch, so a new row type
     * needs an addItemType call and a matching case.
     */
    public static final int TYPE_HEADER = 0x000001;
    public static final int TYPE_DATA = 0x000002;
    static String YDHXSTRING = "Sample Corp";

    public OpenCourseAdapter(List<PinnedHeaderEntity> data) {
        super(data);
        addItemType(TYPE_HEADER, R.layout.item_open_course_pinned_header);
        addItemType(TYPE_DATA, R.layout.item_open_course_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PinnedHeaderEntity entity) {
        switch (helper.getItemViewType()) {
            case TYPE_HEADER:
                View view = helper.getView(R.id.view_first_top);
                TextView mIconView = helper.getView(R.id.tv_icon);
                int layoutPosition = helper.getLayoutPosition();
                helper.setText(R.id.item_course_time, entity.getPinnedHeaderName());
                // Only the header at layout position 0 has its icon enabled and its top spacer
                // invisible; every later header disables the icon and shows the spacer.
                mIconView.setEnabled(layoutPosition == 0);
                view.setVisibility(layoutPosition == 0 ? View.INVISIBLE : View.VISIBLE);
                break;
            case TYPE_DATA:
                // The cast expects every data-type entity to hold an OpenCourseBean.
                OpenCourseBean positionBean = (OpenCourseBean) entity.getData();

                //封面图
                ImageView img_cover = helper.getView(R.id.img_cover);
                //课程名称
                TextView courseNmae = helper.getView(R.id.item_course_name);
                //时间
                TextView courseTime = helper.getView(R.id.item_time);
                //直播状态
                TextView stateText = helper.getView(R.id.item_state);

                helper.getView(R.id.li_root);

                // CommonUtil.getImageUrl turns the cover field into a full URL before it is loaded
                // with default corners.
                GlideUtils.loadDefaultCornerImage(
                        mContext, CommonUtil.getImageUrl(positionBean.getCover()), img_cover);
                TextViewUtils.setText(courseNmae, positionBean.getOpenCourseName());
                // Start and end times are joined by a hyphen, e.g. "19:00-20:30".
                TextViewUtils.setText(courseTime, positionBean.getStartTime() + "-" + positionBean.getEndTime());
                // Status -1 (not started) and 0 (ended) use gray text, while 1 (live) and 2
                // (starting soon) use blue. Other codes match no case and leave whatever the
                // recycled view showed before.
                switch (positionBean.getStatus()) {
                    case -1:
                        Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.state_notstar);
                        // setCompoundDrawables draws with the bounds already set, so each icon is
                        // first given its minimum size; with no bounds it would not appear.
                        drawable1.setBounds(0, 0, 1 * drawable1.getMinimumWidth(), 1 * drawable1.getMinimumHeight());
                        stateText.setCompoundDrawables(drawable1, null, null, null);
                        stateText.setTextColor(mContext.getResources().getColor(R.color.state_gray_color));
                        stateText.setText("未开始");
                        break;
                    case 0:
                        Drawable drawable0 = mContext.getResources().getDrawable(R.mipmap.state_ent);
                        drawable0.setBounds(0, 0, 1 * drawable0.getMinimumWidth(), 1 * drawable0.getMinimumHeight());
                        stateText.setCompoundDrawables(drawable0, null, null, null);
                        stateText.setTextColor(mContext.getResources().getColor(R.color.state_gray_color));
                        stateText.setText("已结束");
                        break;
                    case 1: //直播中
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.state_livein);
                        drawable.setBounds(0, 0, 1 * drawable.getMinimumWidth(), 1 * drawable.getMinimumHeight());
                        stateText.setCompoundDrawables(drawable, null, null, null);
                        stateText.setTextColor(mContext.getResources().getColor(R.color.state_blue_color));
                        stateText.setText("直播中");
                        break;

                    case 2:
                        Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.state_begining);
                        drawable2.setBounds(0, 0, 1 * drawable2.getMinimumWidth(), 1 * drawable2.getMinimumHeight());
                        stateText.setCompoundDrawables(drawable2, null, null, null);
                        stateText.setTextColor(mContext.getResources().getColor(R.color.state_blue_color));
                        stateText.setText("即将开始");
                        break;
                }
                break;
        }
    }
}
