package com.dravadex.norbedex.view.fragment.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.MsgCountBean;
import com.norbedex.edu.net.response.bean.UserInfoBean;
import com.norbedex.edu.net.response.bean.UserPlanFieldVo;
import com.norbedex.edu.net.subsciber.BaseSubscriber;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.util.BundleUtil;
import com.norbedex.edu.view.dialog.ConfirmDialog;
import com.norbedex.edu.view.event.EventGoneDotEvent;
import com.norbedex.edu.view.event.EventShowDotEvent;
import com.norbedex.edu.view.typeEnum.ThemeModeEnum;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDPermission;
import com.dravadex.norbedex.basemodule.util.YDPermissionDesUtil;
import com.dravadex.norbedex.database.bean.HomeWorkNotifyBean;
import com.dravadex.norbedex.database.bean.InviteCheckStudentBean;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.bean.TemplateStyle;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.home.MainActivity;
import com.dravadex.norbedex.view.bean.UserHold;
import com.dravadex.norbedex.view.fragment.component.UserComponent;
import com.dravadex.norbedex.view.fragment.mine.UserModeOneFragment;
import com.dravadex.norbedex.view.fragment.mine.UserModeThreeFragment;
import com.dravadex.norbedex.view.fragment.mine.UserModeTwoFragment;
import com.dravadex.norbedex.view.fragment.module.UserModule;
import com.dravadex.norbedex.view.fragment.presenter.UserPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class UserBaseFragment extends BaseFragment {
    protected UserComponent mUserComponent;

    @Inject
    public  UserPresenter mUserPresenter;

    @Inject
    public NetManager mNetManager;

    private ConfirmDialog mConfirmDialog;

    private Unbinder unbinder;

    protected abstract void initLogin();
    protected abstract void initLogout();
    protected abstract void initJHInfo(UserInfoBean userInfoBean);
    protected abstract void goneDot(EventGoneDotEvent eventGoneDotEvent);
    protected abstract void showDot(EventShowDotEvent eventShowDotEvent);
    public abstract void setHoldDatas(ArrayList<UserHold> userHolds);
    protected abstract void initLvInfo(UserInfoBean userInfoBean);
    protected abstract void showHomeWorkDot(HomeWorkNotifyBean homeWorkNotifyBean);

    @Inject
    public DaoSession mDaoSession;
    //对应的标题
    public String titleContent="";


    public ThemeModeEnum themeModeEnum;

    public ThemeModeEnum getThemeModeEnum() {
        return themeModeEnum;
    }

    public static UserBaseFragment newInstance(String content){
        UserBaseFragment userBaseFragment = null;
        //取出模板
        TemplateStyle templateStyle = ModeController.queryTemplateStyle();
        ThemeModeEnum tme = ThemeModeEnum.MODE_ONE;
        if (templateStyle != null) {
            tme = ThemeModeEnum.getTypeEnumByCodeWithDeafultType(templateStyle.personalCenterTemplateStyle, ThemeModeEnum.MODE_ONE);
        }

        Bundle bundle = new Bundle();
        bundle.putString("content",content);
        bundle.putSerializable("ThemeModeEnum",tme);
        switch (tme) {
            case MODE_ONE:
                userBaseFragment = new UserModeOneFragment();
                break;
            case MODE_TWO:
                userBaseFragment = new UserModeTwoFragment();
                break;
            case MODE_THREE:
                userBaseFragment = new UserModeThreeFragment();
                break;
        }

        userBaseFragment.setArguments(bundle);
        return userBaseFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (CheckUtil.isNotEmpty(getArguments())) {
            themeModeEnum = (ThemeModeEnum) getArguments().getSerializable("ThemeModeEnum");
            titleContent = BundleUtil.getStringFormBundle(getArguments(),"content");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowDotEvent(EventShowDotEvent eventShowDotEvent) {
        showDot(eventShowDotEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGoneDotEvent(EventGoneDotEvent eventGoneDotEvent) {
        goneDot(eventGoneDotEvent);
    }




    @Override
    protected void initView(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this,mContentView);
        mConfirmDialog = new ConfirmDialog(getContext());
        EventBus.getDefault().register(this);
    }

    /**
     * 进入到fragment.
     */
    @Override
    public void onFirstUserVisible(boolean firstVisible) {
        if(!firstVisible){
           initData();
        }

        loginInfo();
    }

    /**
     *切换fragment.
     */
    @Override
    public void onUserVisible() {
        initData();
        loginInfo();

    }

    public   void loginInfo(){
        if(isLogin()){
            initLogin();
        }else{
            initLogout();
        }
    }

    @Override
    public void onUserInvisible() {

    }

    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    protected void setListener() {

    }

    protected void initData() {
        //重新加载一遍数据吧
        getInviteCheckStudent();
    }

    /**
     * 获取系统的未读消息
     */
    private void getMessageCount() {
        if (Setting.getInstance().getUserId() <= 0) return;
        JsonObject jsonObject = BasicBean.newInstance(context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        NetManager.getApiData("user/getStudentReadSum", jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(this){
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<MsgCountBean> apiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<MsgCountBean>>() {
                });
                if (apiResult.getFlag() ==0) {
                    setMsgCount(apiResult.getData());
                } else {
                    noticeError(apiResult.getMsg());
                }
            }

            @Override
            protected void onHandleError(Throwable t) {

            }
        });
    }

    private void setMsgCount(MsgCountBean msgCountBean) {
        int count = msgCountBean.getUnRead();
        if (count > 0) {
            EventBus.getDefault().post(new EventShowDotEvent("/yd/MyMsgActivity", count));
        } else {
            EventBus.getDefault().post(new EventGoneDotEvent("/yd/MyMsgActivity"));
        }
    }

    private void getCheckHomeWork() {
        if (Setting.getInstance().getUserId() < 0){
            getCurrentuser();
            return;
        }
        try {
            List<SysConfigService> sysConfigServices = mDaoSession.getSysConfigServiceDao().loadAll();//先拿到是否启用作业
            if(CheckUtil.isNotEmpty(sysConfigServices)){
                final boolean currentHomeWork = sysConfigServices.get(0).getServiceHomework()==1?true:false;
                if(!currentHomeWork)  return;//没启用
            }
        } catch (Exception ex){
           ex.printStackTrace();
        }

        JsonObject jsonObject = BasicBean.newInstance(getActivity());
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        NetManager.getApiData("wapHomewrok/homeworkNotify", jsonObject).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<HomeWorkNotifyBean> apiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<HomeWorkNotifyBean>>() {
                });
                if (null != apiResult) {
                    if (apiResult.getFlag() ==0) {
                        HomeWorkNotifyBean homeWorkNotifyBean = apiResult.getData();
                        showHomeWorkDot(homeWorkNotifyBean);
                    } else {
                        noticeError(apiResult.getMsg());
                    }

                }

            }

            @Override
            protected void onHandleError(Throwable t) {

            }
        });
    }

    private void getInviteCheckStudent() {
        if (Setting.getInstance().getUserId() < 0){
            getCurrentuser();
            return;
        }
        JsonObject jsonObject = BasicBean.newInstance(getActivity());
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        NetManager.getApiData("invite/check/student", jsonObject).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult<InviteCheckStudentBean> apiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<InviteCheckStudentBean>>() {
                });
                if (null != apiResult) {
                    if (apiResult.getFlag() ==0) {
                        InviteCheckStudentBean inviteCheckStudentBean = apiResult.getData();
                        mDaoSession.getInviteCheckStudentBeanDao().deleteAll();
                        mDaoSession.getInviteCheckStudentBeanDao().insert(inviteCheckStudentBean);
                        //获取用户信息
                        getCurrentuser();
                    } else {
                        noticeError(apiResult.getMsg());
                    }

                }
            }

            @Override
            protected void onHandleError(Throwable t) {

            }
        });
    }

    private void getCurrentuser() {
        if (Setting.getInstance().getUserId() == -1)
            return;
        JsonObject jsonObject = BasicBean.newInstance(getContext());
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        NetManager.getApiData("user/getCurrentUser", jsonObject)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        GartaroApiResult<UserInfoBean> apiResult = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<UserInfoBean>>() {
                        });
                        if (apiResult.getFlag()==0) {
                            UserInfoBean user = apiResult.getData();
                            Setting.getInstance().setTokenSign(user.getSign());
                            //保存用户信息，只留一条
                            mDaoSession.getUserInfoDao().deleteAll();
                            mDaoSession.getUserInfoDao().insert(user);

                            loginInfo();
                            initLvInfo(apiResult.getData());
                            initJHInfo(apiResult.getData());
                            //获取同学作业提醒
                            getCheckHomeWork();
                            //拿信息数量
                            getMessageCount();
                        }

                    }

                    @Override
                    protected void onHandleError(Throwable t) {

                    }
                });
    }


    @Override
    protected void onCreateComponent() {
        super.onCreateComponent();
        mUserComponent = ((MainActivity) getActivity()).getComponent().plus(new UserModule(UserBaseFragment.this));
        mUserComponent.inject(UserBaseFragment.this);

    }

    /**
     * 跳转到设置界面
     */
    protected void toSetting() {
        ARouterUtils.toNavigationByGreenChannelPath("/yd/SettingActivity");
    }

    /**
     * 用户信息设置界面
     */
    protected void toModifyUserInfo(){
        ARouterUtils.toNavigationByPath("/yd/ModifyUserInfoActivity");
    }



    /**
     * 跳转到登录界面
     */
    protected void toLogin() {
        ModeController.startLogin(getActivity());
    }

    protected boolean isLogin(){
        return Setting.getInstance().getUserId() != -1;
    }

    protected boolean isShowVip() {
        List<SysConfigService> sysConfigServices = mDaoSession.getSysConfigServiceDao().loadAll();
        if(CheckUtil.isNotEmpty(sysConfigServices)&& sysConfigServices.get(0).getServiceMember()==1){
            return true;
        } else {
            return false;
        }
    }

    protected List<String> getJHInfoContent(UserInfoBean userInfoBean){
        UserPlanFieldVo userPlanFieldVo = userInfoBean.getUserPlanFieldVo();
        List<String> dataList = new ArrayList<>();
        if(CheckUtil.isNotEmpty(userPlanFieldVo)){
            if(CheckUtil.isNotEmpty(userPlanFieldVo.getCompanyName())){
                dataList.add("公司：" + userPlanFieldVo.getCompanyName());
            }else{
                dataList.add("公司：" + "--");
            }

            if(CheckUtil.isNotEmpty(userPlanFieldVo.getDeptName())){
                dataList.add("部门：" + userPlanFieldVo.getDeptName());
            }else{
                dataList.add("部门：" + "--");
            }

            if(CheckUtil.isNotEmpty(userPlanFieldVo.getStationName())){
                dataList.add("岗位：" + userPlanFieldVo.getStationName());
            }else{
                dataList.add("岗位：" + "--");
            }

            if(CheckUtil.isNotEmpty(userPlanFieldVo.getEmployeeId())){
                dataList.add("工号：" + userPlanFieldVo.getEmployeeId());
            }else{
                dataList.add("工号：" + "--");
            }
        }
        return dataList;
    }

    /**
     *
     * @param UserHold
     * 跳转到相应的界面
     */
    public void toNextPage(UserHold UserHold){
        if(CheckUtil.isEmpty(UserHold)){
            return;
        }

        if (CheckUtil.isNotEmpty(UserHold.getRouterPath())){
            final Postcard postcard = ARouterUtils.getARouterPostcardInstance(UserHold.getRouterPath());
            if (CheckUtil.isNotEmpty(UserHold.getBd())) {
                postcard.withBundle("KEY_BUNDLE", UserHold.getBd());
            }
            if (!TextUtils.isEmpty(UserHold.getHoleName())) {
                postcard.withString("holdName", UserHold.getHoleName());
            }
            //标识直接放行的不用去判断了，这个时候
            if(!UserHold.isRequireLogin()){//缺省的是要拦截判断的
                postcard.setExtra(65537);
            }
            //导航
            if(UserHold.getRouterPath().equals("/yd/MyDownloadActivity")){
                YDPermission.requestStorage(new YDPermission.Callback() {
                    @Override
                    public void onAllGranted() {
                        postcard.navigation();
                    }

                    @Override
                    public void onDenidePermission(List<String> permissions) {
                        YDPermissionDesUtil.getInstance().hintDenidePermissionInfo("下载视频文件",permissions);
                    }
                });
            }else {
                postcard.navigation();
            }

        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

}
