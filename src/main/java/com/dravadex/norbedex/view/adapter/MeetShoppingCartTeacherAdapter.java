/*
 * Shows the booked teacher time slots held in a shopping cart and lets the user delete them. Rows
 * are drawn from TeacherHourBean records, and slots in certain error states are grayed out.
 * Deleting a row removes it from the list and from the database through the DaoSession given by
 * setmDaoSession, which must be set before any delete. It then posts MeetDeleteEvent and
 * MeetChangeEvent on the default EventBus.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.SqlUtil;
import com.norbedex.edu.view.event.MeetChangeEvent;
import com.norbedex.edu.view.event.MeetDeleteEvent;
import com.norbedex.edu.view.imagetransform.GlideCircleTransform;
import com.norbedex.edu.view.typeEnum.MeetErrorTypeEnum;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.DateUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.TeacherHourBean;
import com.dravadex.norbedex.database.dao.DaoSession;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MeetShoppingCartTeacherAdapter extends BaseQuickAdapter<TeacherHourBean, BaseViewHolder> {

    static String YDHXSTRING = "Example Co.";
    DaoSession mDaoSession;

    public void setmDaoSession(DaoSession mDaoSession) {
        this.mDaoSession = mDaoSession;
    }

    private Context mCtx;

    public MeetShoppingCartTeacherAdapter(Context mCtx) {
        // Starts empty; rows are supplied later through the base adapter.
        super(R.layout.item_meet_shoppingcart_teacher, new ArrayList<TeacherHourBean>());
        this.mCtx = mCtx;
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is fetched before remove(position), because removing first would shift
                // a different bean into that position.
                TeacherHourBean teacherHourBean = (TeacherHourBean) adapter.getItem(position);
                adapter.remove(position);
                // The database delete follows the in-memory removal, and both events are posted
                // only after that call returns.
                SqlUtil.removeTeacherHourBean(mDaoSession, teacherHourBean);
                EventBus.getDefault().post(new MeetDeleteEvent());
                EventBus.getDefault().post(new MeetChangeEvent());
                YDToastUtil.showStringToast(mCtx, "移除成功");
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherHourBean item) {

        LinearLayout llRoot = helper.getView(R.id.li_root_all);
        TextView tvTeacherName = helper.getView(R.id.tv_teacher_name);
        TextView tvTeacherTime = helper.getView(R.id.tv_teacher_time);
        ImageView imgTimeIcon = helper.getView(R.id.img_time_icon);

        ImageView imgIcon = helper.getView(R.id.img_icon);
        // The avatar is loaded as a circle, with head_big as both placeholder and error image.
        GlideApp.with(mCtx)
                .load(CommonUtil.getImageUrl(item.getHeadpicUrl()))
                .placeholder(R.mipmap.head_big)
                .error(R.mipmap.head_big)
                .transform(new GlideCircleTransform())
                .into(imgIcon);

        //业务逻辑
        tvTeacherTime.setText(new StringBuffer(DateUtil.getYearMonthDay(item.getTimeDate())).append(" ").append(item.getTimeBegin()).append("-").append(item.getTimeEnd()).toString());

        // TYPE_MEETED, TYPE_DEL_MEETED and TYPE_OTHER mark the slot as unavailable: gray row
        // background, disabled time icon and gray name. Every other result gets the white
        // background, enabled icon and black name. Both branches set all three because rows are
        // recycled.
        MeetErrorTypeEnum meetErrorTypeEnum = MeetErrorTypeEnum.getTypeEnumByKey(item.getErrorType());
        if (meetErrorTypeEnum == MeetErrorTypeEnum.TYPE_MEETED
                || meetErrorTypeEnum == MeetErrorTypeEnum.TYPE_DEL_MEETED
                || meetErrorTypeEnum == MeetErrorTypeEnum.TYPE_OTHER) {
            llRoot.setBackgroundResource(R.color.navigation_bottom_color);
            imgTimeIcon.setImageResource(R.mipmap.meet_time_unable);
            tvTeacherName.setTextColor(mCtx.getResources().getColor(R.color.gray_four));
        } else {
            llRoot.setBackgroundResource(R.color.white);
            imgTimeIcon.setImageResource(R.mipmap.meet_time_enable);
            tvTeacherName.setTextColor(mCtx.getResources().getColor(R.color.black));
        }

        tvTeacherName.setText(item.getTeachername());
        // Registers the delete icon for the child click handler set in the constructor.
        helper.addOnClickListener(R.id.img_time_delete);
    }
}
