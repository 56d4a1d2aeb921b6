/*
 * Renders the user page in one theme layout. It holds a header that switches between logged-in and
 * logged-out views, a VIP icon, up to four info lines, an ad view, and a three-column grid of
 * entries whose badges follow notification events. Most methods override hooks of UserBaseFragment
 * and use its fields mUserComponent, mUserPresenter, mDaoSession, themeModeEnum and context.
 * initView creates mUserGridAdapter, which setHoldDatas and the dot hooks write into. initLogin
 * and initLogout both end by reloading the grid entries from the presenter.
 */
package com.dravadex.norbedex.view.fragment.mine;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.UserInfoBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.norbedex.edu.view.divider.VerticalDividerItemDecoration;
import com.norbedex.edu.view.event.EventGoneDotEvent;
import com.norbedex.edu.view.event.EventShowDotEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.AntiShakeUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.HomeWorkNotifyBean;
import com.dravadex.norbedex.database.bean.UserInfo;
import com.dravadex.norbedex.view.adapter.UserGridAdapter;
import com.dravadex.norbedex.view.bean.UserHold;
import com.dravadex.norbedex.view.fragment.base.UserBaseFragment;
import com.dravadex.norbedex.view.widget.Fglass;
import com.dravadex.norbedex.view.widget.YDADView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserModeOneFragment extends UserBaseFragment {
    static  String YDHXSTRING="示例公司";

    @BindView(R.id.user_logout_layout)
    LinearLayout mLogoutLayout;
    @BindView(R.id.user_login_layout)
    LinearLayout mLoginLayout;
    @BindView(R.id.user_login_picture)
    CircleImageView mLoginPicture;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_logout_login_btn)
    TextView mLogin;
    @BindView(R.id.user_my_list)
    RecyclerView mUserList;
    @BindView(R.id.user_vip)
    ImageView user_vip;
    @BindView(R.id.toolbar_setting)
    ImageView mSetting;
    @BindView(R.id.yd_adview)
    YDADView yd_adview;
    @BindView(R.id.user_sign)
    TextView mUserSign;//个性签名
    @BindView(R.id.rl_top)
    RelativeLayout mRl_top;//头部背景图
    @BindViews({R.id.tv_jh_info_item1, R.id.tv_jh_info_item2, R.id.tv_jh_info_item3, R.id.tv_jh_info_item4}) List<TextView> itemsList ;
    @BindView(R.id.cl_tp) ConstraintLayout cl_tp;

    private UserGridAdapter mUserGridAdapter;

    /**
     * Routes the header and settings clicks; when AntiShakeUtils.check returns true for the view,
     * the click is dropped before any navigation.
     */
    @OnClick({R.id.user_login_layout, R.id.user_logout_layout, R.id.toolbar_setting})
    protected void onViewClick(View view) {
        if (AntiShakeUtils.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.user_login_layout:
                toModifyUserInfo();
                break;
            case R.id.user_logout_layout:
                toLogin();
                break;
            case R.id.toolbar_setting:
                toSetting();
                break;
            default:
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set before super.initView runs, and the view fields are used only after
        // that call.
        setContentView(R.layout.fragment_user_mode1);
        super.initView(savedInstanceState);
        // Registering the ad view as a lifecycle observer lets it receive this fragment's
        // lifecycle events.
        getLifecycle().addObserver(yd_adview);
        mSetting.setColorFilter(Color.parseColor("#ffffff"));
        mUserGridAdapter = mUserComponent.provideAdapter();
        // Three columns, with gray dividers of size 1 added in both directions so the entries
        // appear as a grid of cells.
        GridLayoutManager manager = new GridLayoutManager(getContext(),3);
        mUserList.setLayoutManager(manager);
        mUserList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mUserList.setAdapter(mUserGridAdapter);
        mUserList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(context.getResources().getColor(R.color.gray_five))
                .size(1).build());
        mUserList.addItemDecoration(new VerticalDividerItemDecoration.Builder(context)
                .color(context.getResources().getColor(R.color.gray_five))
                .size(1).build());
        // The theme color stays the header background until initLogin or initLogout replaces it.
        mRl_top.setBackgroundColor(CommonUtil.getThemeColor());
        // Fills the grid with the presenter's entries for the current theme mode before any login
        // state is shown.
        setHoldDatas(mUserPresenter.getItemDatas(themeModeEnum));
        yd_adview.fillData(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    protected void showHomeWorkDot(HomeWorkNotifyBean homeWorkNotifyBean) {
        // Only the homework entry's badge is touched. Any positive count becomes -1 and zero or
        // less becomes 0, so counts 5 and 1 give the same badge value. Nothing happens while the
        // adapter or the bean is missing.
        if(CheckUtil.isNotEmpty(mUserGridAdapter) && CheckUtil.isNotEmpty(homeWorkNotifyBean)){
            int yellow  = 0 ;
             if(homeWorkNotifyBean.getHomeworkNotifyCount() > 0){
                 yellow = -1;
             }else {
                 yellow = 0;
             }
            mUserGridAdapter.reSetQBadgeViewCount("/yd/MyWorkActivity",yellow);
        }
    }

    @Override
    protected void initLvInfo(UserInfoBean userInfoBean) {
        // The icon shows only when VIP display is on, memberId is above 0, memberStatus is not 0
        // and getVipIsOverdue is not "0". If isShowVip is false, the bean is never read. Any
        // exception, such as one from a null bean or a null overdue string, hides the icon.
        boolean showVip = isShowVip();
        try{
            if (showVip && (userInfoBean.getMemberId()>0
                    && userInfoBean.getMemberStatus() !=0)
                    && !userInfoBean.getVipIsOverdue().equals("0")) {
                    user_vip.setVisibility(View.VISIBLE);
                    GlideApp.with(context).load(CommonUtil.getImageUrl(userInfoBean.getUserVipConfigIco())).into(user_vip);
            } else {
                user_vip.setVisibility(View.GONE);
            }
        }catch (Exception e){
            user_vip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initJHInfo(UserInfoBean userInfoBean) {
        // Fills the four item views in order from the content list. With two entries, items one
        // and two show them and items three and four are hidden. Entries past the fourth are
        // ignored, and an empty list hides the whole block.
        List<String> jhInfoContent = getJHInfoContent(userInfoBean);
        if(CheckUtil.isEmpty(jhInfoContent)){
            cl_tp.setVisibility(View.GONE);
        }else {
            cl_tp.setVisibility(View.VISIBLE);
            for(int i = 0;i<itemsList.size();i++){
                if((i+1) >jhInfoContent.size()){
                    itemsList.get(i).setVisibility(View.GONE);
                } else {
                    itemsList.get(i).setVisibility(View.VISIBLE);
                    itemsList.get(i).setText(jhInfoContent.get(i));
                }
            }
        }
    }

    @Override
    public void setHoldDatas(ArrayList<UserHold> userHolds) {
        mUserGridAdapter.setNewData(userHolds);
    }

    @Override
    protected void goneDot(EventGoneDotEvent eventGoneDotEvent) {
        if(CheckUtil.isNotEmpty(mUserGridAdapter))
            mUserGridAdapter.reSetQBadgeViewCount(eventGoneDotEvent.getType(),0);
    }

    @Override
    protected void showDot(EventShowDotEvent event) {
        if(CheckUtil.isNotEmpty(mUserGridAdapter))
            mUserGridAdapter.reSetQBadgeViewCount("/yd/MyMsgActivity",event.getCount());
    }

    @Override
    protected void initLogin() {
        mLogoutLayout.setVisibility(View.GONE);
        mLoginLayout.setVisibility(View.VISIBLE);
        List<UserInfo> userInfos = mDaoSession.getUserInfoDao().loadAll();
        if (userInfos.size() > 0) {
            UserInfo userInfo = userInfos.get(0);
            GlideApp.with(getActivity()).load(userInfo.getHeadPicMax())
                    .placeholder(R.mipmap.head_big)
                    .error(R.mipmap.head_big)
                    .into(mLoginPicture);
            // Without an avatar the header turns gray. Otherwise a second load blurs the avatar
            // into the header background once it is ready. Any throwable while starting that load
            // is ignored, leaving the previous background.
            if(CheckUtil.isEmpty(userInfo.getHeadPicMax())){
                mRl_top.setBackgroundColor(CommonUtil.getColor(R.color.gray_five));
            }else {
                try{
                    GlideApp.with(getActivity()).load(userInfo.getHeadPicMax())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull  Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Fglass.toBlur(resource,5,15,mRl_top);
                        }
                    });
                 }catch (Throwable e){

                 }
            }
            mUserName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mUserName.setText(CommonUtil.getUserNickName(userInfo));
            mUserSign.setTextColor(CommonUtil.getColor(R.color.white));
            // An empty signature shows the default sign_not_exist text.
            if(CheckUtil.isEmpty(userInfo.getUserSign())){
                mUserSign.setText(R.string.sign_not_exist);
            }else {
                mUserSign.setText(userInfo.getUserSign());
            }
        } else {
            initLogout();
            return;
        }
        // Grid entries are reloaded after the header is filled, using the current theme mode.
        mUserGridAdapter.setNewData(mUserPresenter.getItemDatas(themeModeEnum));
    }

    @Override
    protected void initLogout() {
        mLogoutLayout.setVisibility(View.VISIBLE);
        mLoginLayout.setVisibility(View.GONE);
        mRl_top.setBackgroundColor(CommonUtil.getColor(R.color.gray_five));
        mUserGridAdapter.setNewData(mUserPresenter.getItemDatas(themeModeEnum));
        cl_tp.setVisibility(View.GONE);
    }
    
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
    }
}
