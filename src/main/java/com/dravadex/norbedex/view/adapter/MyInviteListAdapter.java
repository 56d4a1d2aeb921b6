/*
 * Binds one invite-reward record per row: a label for the invite type, a formatted "inviter /
 * invitee" line, the creation time, and a reward line built from the reward type and value. The
 * activity is kept so the string resource can be formatted against it.
 */
package com.dravadex.norbedex.view.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.net.response.bean.InviteMyRecordBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.StringUtils;

public class MyInviteListAdapter extends BaseQuickAdapter<InviteMyRecordBean, BaseViewHolder> {
    static String YDHXSTRING = "Sample Learning Studio";
    Activity activity;
    public MyInviteListAdapter(Activity activity) {
        super(R.layout.item_my_invite_list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteMyRecordBean item) {
        String strLeft;
        TextView tv_invitetype = helper.getView(R.id.tv_invitetype);
        TextView tv_in_vitename = helper.getView(R.id.tv_invitename);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_type = helper.getView(R.id.tv_type);
        // Invite types 1, 2 and 3 map to registration invite, first purchase and course
        // distribution; any other value leaves the label empty.
        switch (item.getInviteType()) {
            case 1:
                strLeft = "邀请注册";
                break;
            case 2:
                strLeft = "首次消费";
                break;
            case 3:
                strLeft = "课程分销";
                break;
            default:
                strLeft = "";
                break;
        }
        TextViewUtils.setText(tv_invitetype, strLeft);
        // The myinvite_name string resource receives the inviter name and the invitee name as its
        // two format arguments, in that order.
        TextViewUtils.setText(tv_in_vitename, StringUtils.getStringByKey(activity, R.string.myinvite_name, new Object[]{item.getInviteName(), item.getInviteesName()}));
        TextViewUtils.setText(tv_time, item.getCreateTime());

        StringBuffer sb = new StringBuffer();
        // Type 0 puts the app's points name in front and type 1 puts "voucher"; other types show
        // only the amount. For example, type 1 with value 20 gives "代金券 +20".
        switch (item.getRewardType()) {
            case 0:
                sb.append(CommonUtil.getIntegralName() + " ");
                break;
            case 1:
                sb.append("代金券 ");
                break;
            default:
                break;
        }
        // A "+" is always added in front, so the reward value is shown as a gain.
        sb.append("+" + item.getRewardValue());
        TextViewUtils.setText(tv_type, sb.toString());
    }
}
