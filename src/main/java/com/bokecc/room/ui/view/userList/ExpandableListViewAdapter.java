/*
 * Feeds an ExpandableListView from an array of group titles and a matching list of per-group
 * RoomUser lists, with the outer list read by the same index as the titles. Group rows show the
 * title, a member count and an arrow that follows the expanded state. Child rows show one user's
 * badges, device, mic-link state, role marks and manage arrow. Both row kinds reuse recycled views
 * through a holder kept in the view's tag. Child rows also read the CCAtlasClient singleton for
 * cup counts, the viewer's own role and whether the room is live, so each rebind shows the
 * client's current values.
 */
package com.bokecc.room.ui.view.userList;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.common.utils.DensityUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.ui.R;
import com.bokecc.room.ui.model.RoomUser;
import com.bokecc.room.ui.view.adapter.BaseRecycleAdapter;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;

import java.util.ArrayList;
import java.util.List;

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {
	
	/**
	 * The length of this array alone sets the group count; if mRoomUsersList is shorter, the extra
	 * groups simply report zero children.
	 */
	private String[] groups ;
	private Context mContext;
	/**
	 * 连麦模式,0显示排麦等待,1显示举手等待
	 */
	private int mLianmaiMode = 0;
	/**
	 * The constructor replaces this initial list with the caller's own list object, so changes the
	 * caller makes to it show up once the list view is refreshed.
	 */
	private List<List<RoomUser>> mRoomUsersList = new ArrayList<>();// 房间用户列表数据

	public ExpandableListViewAdapter(Context context, String[] groups, List<List<RoomUser>> roomUsersList){
		this.mContext = context;
		this.groups = groups;
		this.mRoomUsersList = roomUsersList;
	}

	@Override
	public int getGroupCount() {
		return groups.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 when the outer list is null, too short for this group, or holds null at this
		// index. For example, with three titles and two user lists, group 2 has no children.
		if (mRoomUsersList != null && mRoomUsersList.size() > groupPosition
				&& mRoomUsersList.get(groupPosition) != null){
			return mRoomUsersList.get(groupPosition).size();
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Unlike the count methods, this indexes the titles directly, so groupPosition must be
		// below groups.length.
		return groups[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// No null or range checks here; the list view only asks for positions below the counts
		// reported above.
		return mRoomUsersList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, so each child id repeats across groups (the first child of every
		// group has id 0).
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder = null;
		// Inflates with attachToRoot false because the list view attaches the row itself; the
		// holder caches the lookups so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.view_user_item_parent_layout, parent, false);
			viewHolder = new GroupViewHolder();
			viewHolder.parent_user_name = (TextView) convertView.findViewById(R.id.id_user_name);
			viewHolder.parent_user_num = (TextView) convertView.findViewById(R.id.id_user_num);
			viewHolder.parent_image = (ImageView)convertView.findViewById(R.id.id_user_arrow);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (GroupViewHolder)convertView.getTag();
		}
		viewHolder.parent_user_name.setText(groups[groupPosition]);
		if (mRoomUsersList != null && mRoomUsersList.size() > groupPosition) {
			if (mRoomUsersList != null && mRoomUsersList.get(groupPosition) != null){
				// The label is the group's size followed by a localized suffix, for example 5
				// users gives "5" plus that suffix.
				viewHolder.parent_user_num.setText(mRoomUsersList.get(groupPosition).size()
						+ Tools.getString(R.string.cc_user_list_people));
			}
		}
		// The arrow image tracks whether the group is open on every bind, because a recycled row
		// may come from a group in the other state.
		if (isExpanded) {
			viewHolder.parent_image.setImageResource(R.mipmap.expandable_lv_arrow_h);
		}else{
			viewHolder.parent_image.setImageResource(R.mipmap.expandable_lv_arrow);
		}
		return convertView;
	}
	
	static class GroupViewHolder{
		TextView parent_user_name;
		TextView parent_user_num;
		ImageView parent_image;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		RoomUserViewHolder roomUserViewHolder;
		//优化listView
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_item_layout, parent, false);
			roomUserViewHolder = new RoomUserViewHolder(convertView);
			convertView.setTag(roomUserViewHolder);
		}else{
			roomUserViewHolder = (RoomUserViewHolder)convertView.getTag();
		}
		if (mRoomUsersList != null && mRoomUsersList.size() > groupPosition) {
			if (mRoomUsersList != null && mRoomUsersList.get(groupPosition) != null){
				// childPosition is used without a range check, which relies on getChildrenCount
				// having given the list view the right size.
				final RoomUser roomUser = mRoomUsersList.get(groupPosition)
						.get(childPosition);
				CCUser user = roomUser.getUser();

				//添加奖杯
				int cup = CCAtlasClient.getInstance().getCupNum(user.getUserId());
				// Each badge sets both its visible and gone states, so a recycled row never keeps
				// another user's badge. A cup count of 3 shows "x3".
				if (cup > 0) {
					roomUserViewHolder.mCup.setVisibility(View.VISIBLE);
					roomUserViewHolder.mCup.setText("x" + cup);
				} else {
					roomUserViewHolder.mCup.setVisibility(View.GONE);
				}

				//添加大锤
				if (user.getRewardHammerIndex() > 0) {
					roomUserViewHolder.mHammer.setVisibility(View.VISIBLE);
					roomUserViewHolder.mHammer.setText("x" + user.getRewardHammerIndex());
				} else {
					roomUserViewHolder.mHammer.setVisibility(View.GONE);
				}

				//添加花
				if (user.getSendFlower()) {
					roomUserViewHolder.mFlower.setVisibility(View.VISIBLE);
					roomUserViewHolder.mFlower.setText("x" + user.getFlowerIndex());
				} else {
					roomUserViewHolder.mFlower.setVisibility(View.GONE);
				}

				// 根据自身角色和用户角色决定管理按钮的显示
				int selfRole = CCAtlasClient.getInstance().getRole();
				// The manage arrow shows only when the viewer's role is 0 or 4 (the roles given
				// the teacher and assistant marks below) and the listed user has role 1. A viewer
				// with role 1 gets GONE, which frees the space. Every other pairing gets
				// INVISIBLE, which keeps the arrow's space in the row.
				if (selfRole == 0 && user.getUserRole() == 1) {
					roomUserViewHolder.mArrow.setVisibility(View.VISIBLE);
				} else if (selfRole == 4 && user.getUserRole() == 1) {
					roomUserViewHolder.mArrow.setVisibility(View.VISIBLE);
				} else if (selfRole == 1) {
					roomUserViewHolder.mArrow.setVisibility(View.GONE);
				} else {
					roomUserViewHolder.mArrow.setVisibility(View.INVISIBLE);
				}
				//跟据platForm显示用户所用设备************************
				if (user.getPlatForm() == 1) {
					roomUserViewHolder.mDevice.setVisibility(View.VISIBLE);
					roomUserViewHolder.mDevice.setImageResource(R.mipmap.user_phone);
				} else if(user.getPlatForm() == 0) {
					roomUserViewHolder.mDevice.setVisibility(View.VISIBLE);
					roomUserViewHolder.mDevice.setImageResource(R.mipmap.user_computer);
				} else {
					roomUserViewHolder.mDevice.setVisibility(View.GONE);
				}
				// 显示用户连麦状态
				if (user.getLianmaiStatus() == 3) {
					roomUserViewHolder.mLianmai.setVisibility(View.VISIBLE);
					roomUserViewHolder.mStatusWait.setVisibility(View.GONE);
					roomUserViewHolder.mStatusing.setVisibility(View.VISIBLE);
				} else if (user.getLianmaiStatus() == 1) {
					roomUserViewHolder.mLianmai.setVisibility(View.VISIBLE);
					roomUserViewHolder.mStatusing.setVisibility(View.GONE);
					roomUserViewHolder.mStatusWait.setVisibility(View.VISIBLE);
					int wait_icon = 0;
					String user_status_text = "";
					// mLianmaiMode chooses between the queue icon and suffix and the hand-raise
					// icon and suffix. Either way the text is the tip plus the user's queue index
					// plus the suffix, so index 2 reads tip, "2", suffix.
					if (mLianmaiMode == 0) {
						wait_icon = R.mipmap.user_wait_icon;
						user_status_text = Tools.getString(R.string.cc_lianmai_ing_tip)
								+ roomUser.getMaiIndex()
								+ Tools.getString(R.string.cc_lianmai_ing2);
					} else {
						wait_icon = R.mipmap.user_hand_icon;
						user_status_text = Tools.getString(R.string.cc_lianmai_ing_tip)
								+ roomUser.getMaiIndex()
								+ Tools.getString(R.string.cc_lianmai_handup);
					}
					Drawable drawable = mContext.getResources()
							.getDrawable(wait_icon);
					// setCompoundDrawables draws using the drawable's own bounds, so they are set
					// to the intrinsic size first; without bounds the icon would have no size.
					drawable.setBounds(0, 0,
							drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
					roomUserViewHolder.mStatusWait.setCompoundDrawables(
							drawable, null, null, null);
					roomUserViewHolder.mStatusWait.setText(user_status_text);
				} else if (user.getLianmaiStatus() == 0) {
					roomUserViewHolder.mLianmai.setVisibility(View.GONE);
					roomUserViewHolder.mStatusWait.setVisibility(View.GONE);
					roomUserViewHolder.mStatusing.setVisibility(View.GONE);
				} else if (user.getLianmaiStatus() == 4) {
					roomUserViewHolder.mLianmai.setVisibility(View.VISIBLE);
					roomUserViewHolder.mStatusing.setVisibility(View.GONE);
					roomUserViewHolder.mStatusWait.setVisibility(View.VISIBLE);
					Drawable drawable = mContext.getResources().getDrawable(R.mipmap.user_invite_icon);
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					// The 3dp gap between the invite icon and its text is converted to pixels for
					// this screen.
					roomUserViewHolder.mStatusWait.setCompoundDrawablePadding(DensityUtil.dp2px(mContext, 3.0F));
					roomUserViewHolder.mStatusWait.setCompoundDrawables(drawable, null, null, null);
					roomUserViewHolder.mStatusWait.setText(R.string.cc_invite_mai);
				}
				//显示用户昵称***********
				roomUserViewHolder.mUserName.setText(user.getUserName());
				//显示是否为老师、助教***********
				if (user.getUserRole() == 0) {
					// 显示老师标识
					roomUserViewHolder.mIdentity.setVisibility(View.VISIBLE);
					roomUserViewHolder.mIdentity
							.setImageResource(R.mipmap.user_identity_teacher);
					roomUserViewHolder.mGag.setVisibility(View.GONE);
					roomUserViewHolder.mLianmai.setVisibility(View.VISIBLE);
					roomUserViewHolder.mDraw.setVisibility(View.GONE);
					roomUserViewHolder.mHand.setVisibility(View.GONE);
				} else if(user.getUserRole() == 4) {
					roomUserViewHolder.mDraw.setVisibility(View.GONE);
					roomUserViewHolder.mIdentity.setVisibility(View.VISIBLE);
					roomUserViewHolder.mIdentity.setImageResource(R.mipmap.assistant_ident);
					roomUserViewHolder.mLianmai.setVisibility(View.VISIBLE);
					roomUserViewHolder.mHand.setVisibility(View.GONE);

					if (user.getUserSetting() != null && !user.getUserSetting().isAllowChat()) {
						roomUserViewHolder.mGag.setVisibility(View.VISIBLE);
					} else {
						roomUserViewHolder.mGag.setVisibility(View.GONE);
					}
				} else {
					roomUserViewHolder.mIdentity.setVisibility(View.GONE);
					// For every other role each mark follows its own setting, and all three marks
					// are hidden when the user has no settings object.
					if (user.getUserSetting() != null) {
						// 显示用户举手标识*************
						if (user.getUserSetting().isHandUp()) {
							roomUserViewHolder.mHand.setVisibility(View.VISIBLE);
						} else {
							roomUserViewHolder.mHand.setVisibility(View.GONE);
						}
						// 显示禁言标识***************
						if (!user.getUserSetting().isAllowChat()) {
							roomUserViewHolder.mGag.setVisibility(View.VISIBLE);
						} else {
							roomUserViewHolder.mGag.setVisibility(View.GONE);
						}
						// 显示可画笔标识***************
						if (user.getUserSetting().isAllowDraw()) {
							roomUserViewHolder.mDraw.setVisibility(View.VISIBLE);
						} else {
							roomUserViewHolder.mDraw.setVisibility(View.GONE);
						}
					} else {
						roomUserViewHolder.mHand.setVisibility(View.GONE);
						roomUserViewHolder.mGag.setVisibility(View.GONE);
						roomUserViewHolder.mDraw.setVisibility(View.GONE);
					}
				}
				//判断直播间状态
				if (!CCAtlasClient.getInstance().isRoomLive()) {
					roomUserViewHolder.mLianmai.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets taps on user rows reach the list's child click listener.
		return true;
	}
	
	/**
	 * The view lookups for one user row are done once per inflated view and then reused for every
	 * later bind of that view.
	 */
	final class RoomUserViewHolder extends BaseRecycleAdapter.BaseViewHolder{
		private View itemView;
		/**
		 * 设备标识
		 */
        private ImageView mDevice;
        /**
         * 用户名
         */
        private TextView mUserName;
        /**
         * 身份标识
         */
        private ImageView mIdentity;
        /**
         * 连麦状态
         */
        private RelativeLayout mLianmai;
        /**
         * 等待中
         */
        private TextView mStatusWait;
        /**
         * 正在进行中
         */
        private ImageView mStatusing;
        /**
         * 禁言标识
         */
        private ImageView mGag;
        /**
         * 可画笔标识
         */
        private ImageView mDraw;
        /**
         * 老师管理按钮
         */
        private ImageView mArrow;
        /**
         * 举手标识
         */
        private ImageView mHand;
        /**
         * 花
         */
        private TextView mFlower;
        /**
         * 奖杯
         */
        private TextView mCup;
        /**
         * 大锤
         */
        private TextView mHammer;

		RoomUserViewHolder(View itemView) {
			// The row view is also handed to the BaseRecycleAdapter holder base class, which takes
			// it in its constructor.
			super(itemView);
			this.itemView = itemView;
			this.mDevice = itemView.findViewById(R.id.id_user_device_icon);
            this.mUserName = itemView.findViewById(R.id.id_user_name);
            this.mIdentity = itemView.findViewById(R.id.id_user_identity);
            this.mLianmai = itemView.findViewById(R.id.id_user_status_lianmai);
            this.mStatusWait = itemView.findViewById(R.id.id_user_status_wait);
            this.mStatusing = itemView.findViewById(R.id.id_user_status_ing);
            this.mGag = itemView.findViewById(R.id.id_user_status_gag);
            this.mDraw = itemView.findViewById(R.id.id_user_status_draw);
            this.mArrow = itemView.findViewById(R.id.id_user_arrow);
            this.mHand = itemView.findViewById(R.id.id_user_status_hand);
            this.mFlower = itemView.findViewById(R.id.id_user_status_flower);
            this.mCup = itemView.findViewById(R.id.id_user_status_cup);
            this.mHammer = itemView.findViewById(R.id.id_user_status_hammer);
		}
	}
}
