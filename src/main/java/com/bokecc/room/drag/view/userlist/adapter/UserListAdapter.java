/*
 * Binds each CCUser in the inherited users list to an audience row, setting a role label, a name
 * colour, a platform icon and a chat-disabled icon. The role label depends on group mode, fixed at
 * construction, and on the room type, which setRoomType can change. getItemLayout and
 * createViewHolder supply the row layout and the holder, and bindItem fills the views that
 * UserViewHolder looks up.
 */
package com.bokecc.room.drag.view.userlist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.room.drag.R;
import com.bokecc.room.drag.view.adapter.BaseUserAdapter;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;

public class UserListAdapter extends BaseUserAdapter<UserListAdapter.UserViewHolder> {

    /**
     * A value of 4 selects the alternate role strings; any other value uses the presenter and
     * assistant strings.
     */
    private int roomType;
    /**
     * When true, a role-0 user is labelled 组长 whatever the room type.
     */
    private boolean isGroupMode;

    public UserListAdapter(Context context, int roomType, boolean isGroupMode) {
        super(context);
        this.roomType = roomType;
        this.isGroupMode = isGroupMode;
    }

    @Override
    public void bindItem(final UserViewHolder itemUserViewHolder, int position) {
        // Any exception, such as a null user setting, is only logged, so the row keeps whatever
        // the views showed before the failing step.
        try {
            CCUser ccUser = users.get(position);
            // An alpha of 0 makes the background fully transparent, clearing any colour the reused
            // view held.
            itemUserViewHolder.itemView.setBackgroundColor(0x00FFFFFF);
            // Role 0 gets the presenter label and role 4 the assistant label, and other roles hide
            // the label; for example, roomType 4 with role 4 shows cc_saas_mate.
            if (ccUser.getUserRole() == 0) { // 主讲
                itemUserViewHolder.roleText.setVisibility(View.VISIBLE);
                if (isGroupMode) {
                    itemUserViewHolder.roleText.setText("组长");
                } else {
                    itemUserViewHolder.roleText.setText(roomType != 4 ? R.string.cc_saas_view_user_item_PRESENTER : R.string.cc_saas_president);
                }
            } else if (ccUser.getUserRole() == 4) { // 助教
                itemUserViewHolder.roleText.setVisibility(View.VISIBLE);
                itemUserViewHolder.roleText.setText(roomType != 4 ? R.string.cc_saas_view_user_item_ASSISTANT : R.string.cc_saas_mate);
            } else {
                itemUserViewHolder.roleText.setVisibility(View.GONE);
            }
            // The row whose id equals the local pusher id is drawn orange and all others white; a
            // null id on either side gives white.
            String ID_IN_PUSHER = CCAtlasClient.getInstance().getUserIdInPusher();
            if (ID_IN_PUSHER != null && ccUser.getUserId() != null && ccUser.getUserId().equals(ID_IN_PUSHER)) {
                itemUserViewHolder.nameText.setTextColor(0xFFFF9502);
            } else {
                itemUserViewHolder.nameText.setTextColor(0xFFFFFFFF);
            }
            itemUserViewHolder.nameText.setText(ccUser.getUserName());

            // 平台类型1、2、3为移动端
            if (ccUser.getPlatForm() == 1 || ccUser.getPlatForm() == 2
                    || ccUser.getPlatForm() == 3) {
                itemUserViewHolder.platformIcon.setImageResource(R.mipmap.user_list_phone_icon);
            } else {
                itemUserViewHolder.platformIcon.setImageResource(R.mipmap.user_list_pc_icon);
            }
            // The text is always hidden and the icon always shown, and the icon switches to the _h
            // variant when chat is not allowed.
            itemUserViewHolder.disableText.setVisibility(View.GONE);
            itemUserViewHolder.disableIcon.setVisibility(View.VISIBLE);
            if (!ccUser.getUserSetting().isAllowChat()) {
                itemUserViewHolder.disableIcon.setImageResource(R.mipmap.user_icon_disable_h);
            } else {
                itemUserViewHolder.disableIcon.setImageResource(R.mipmap.user_icon_disable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.cc_saas_view_audience_item_layout;
    }

    @Override
    public UserViewHolder createViewHolder(View view, int viewType) {
        return new UserViewHolder(view);
    }

    /**
     * Changes only which label strings are chosen; notifyDataSetChanged rebinds every row to apply
     * them.
     */
    public void setRoomType(int roomType) {
        this.roomType = roomType;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated row, so bindItem only sets values on them.
     */
    final class UserViewHolder extends BaseUserViewHolder {

        private TextView roleText;
        private TextView nameText;
        private ImageView platformIcon;
        private LinearLayout disableLayout;
        private ImageView disableIcon;
        private TextView disableText;

        UserViewHolder(View view) {
            super(view);
            this.roleText = (TextView) view.findViewById(R.id.view_user_item_role_tv);
            this.nameText = (TextView) view.findViewById(R.id.view_user_item_name_tv);
            this.platformIcon = (ImageView) view.findViewById(R.id.view_user_item_platform_iv);
            this.disableLayout = (LinearLayout) view.findViewById(R.id.view_user_item_disable_ll);
            this.disableText = (TextView) view.findViewById(R.id.view_user_item_disable_tv);
            this.disableIcon = (ImageView) view.findViewById(R.id.view_user_item_disable_iv);
        }
    }
}
