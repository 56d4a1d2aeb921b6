/*
 * Loads the user's invite code, fetches share settings and saves the invite image to the photo
 * album. myInviteCode and getInviteShareConfig post the token and user id to invite endpoints. A
 * flag of 0 means success: the first sends the code to the activity, and the second stores the
 * config and opens the share popup. Any other flag passes the server message to noticeError. The
 * share popup and content dialog are created lazily and reused, and choosing the save entry
 * snapshots the activity's invite ImageView into a bitmap and saves it.
 */
package com.dravadex.norbedex.view.activity.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.response.GartaroApiResult;
import com.norbedex.edu.net.response.bean.InviteShareConfigBean;
import com.norbedex.edu.net.response.bean.MyInviteCode;
import com.norbedex.edu.net.subsciber.GartaroProgressSubscriber;
import com.norbedex.edu.view.dialog.MyInviteContentDialog;
import com.norbedex.edu.view.popup.SharePopup;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.JsonUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.mine.MyInviteCodeActivity;
import com.dravadex.norbedex.view.bean.ShareInviteCodeBean;

import java.util.ArrayList;
import java.util.List;

public class MyInviteCodePresenter extends BasePresenter {
    static String YDHXSTRING = "Example Corp.";
    MyInviteContentDialog dialog ;
    SharePopup sharePopup ;

    /**
     * Stays null until getInviteShareConfig succeeds, and is replaced by each later successful
     * response.
     */
    InviteShareConfigBean inviteShareConfigBean = null;

    MyInviteCodeActivity activity;

    public MyInviteCodePresenter(NetManager mNetManager, DaoSession daoSession, MyInviteCodeActivity activity) {
        super(mNetManager, daoSession, activity);
        this.activity = activity;
        // Creating the popup here attaches the click listener before any data is shown. Only the
        // item whose icon is download_share triggers a save; other items are ignored.
        getSharePopup().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                ShareInviteCodeBean item = (ShareInviteCodeBean)baseQuickAdapter.getItem(i);
                if (item.getImgResourceID()==R.mipmap.download_share){
                    saveImage(activity.getImg_invitimage());
                }
            }
        });
    }


    /**
     * One dialog is reused across calls; only its URL is updated before it is shown.
     */
    public void showMyInviteContentDialog(String webUrl){
        dialog=getMyInviteContentDialog();
        dialog.setWebUrl(webUrl);
        dialog.show();

    }

    private MyInviteContentDialog getMyInviteContentDialog(){
        if (CheckUtil.isEmpty(dialog)){
            dialog = new MyInviteContentDialog(activity);
        }
        return dialog;
    }

    private SharePopup getSharePopup(){
        if (CheckUtil.isEmpty(sharePopup)){
            sharePopup = new SharePopup(activity, 5);
        }
        return sharePopup;
    }

    private void saveImage(ImageView imageView) {
        System.currentTimeMillis();
        // The drawing cache is enabled for the snapshot and disabled again after the save attempt,
        // whichever branch runs.
        imageView.setDrawingCacheEnabled(true);
        Bitmap bitmap = imageView.getDrawingCache();
        // If no bitmap is available, a toast saying there is no invite code is shown instead of
        // saving.
        if (CheckUtil.isNotEmpty(bitmap)){
            saveImageToGallery(activity, bitmap );
        }else   {
            YDToastUtil.showStringToast(activity,"暂无邀请码");
        }
        imageView.setDrawingCacheEnabled(false);



    }

    /**
     * Saves as JPEG to the album. The success toast appears only if save2Album returns the saved
     * file; otherwise the failure toast shows.
     */
    public  void saveImageToGallery(Context context,  Bitmap bmp) {
        // Any exception thrown while saving is caught and reported with the same failure toast as
        // a null save result.
        try {

            if (ImageUtils.save2Album(bmp, Bitmap.CompressFormat.JPEG) == null) {
                YDToastUtil.showStringToast(context,"图片保存失败");
                return;
            }
            YDToastUtil.showStringToast(context,"图片保存成功");

        } catch (Exception e) {
            YDToastUtil.showStringToast(context,"图片保存失败");
        }
    }

    private void showPopupWindow() {
        // The popup gets a single entry, labelled save with the download_share icon, which is the
        // icon the click listener checks for.
        List<ShareInviteCodeBean> list = new ArrayList<>();
        list.add(new ShareInviteCodeBean("保存", R.mipmap.download_share));
        getSharePopup().showPopupWindowWithData(list);
    }

    public void myInviteCode(){
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId",Setting.getInstance().getUserId());
        NetManager.getApiDataFirstNet("invite/my/code",jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // The TypeToken fixes the generic data type during parsing, so the later cast of
                // getData to MyInviteCode matches what was parsed.
                GartaroApiResult result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<MyInviteCode>>() {
                });
                if (result.getFlag()==0){
                    MyInviteCode data = (MyInviteCode) result.getData();
                    activity.fillData(data);
                }else{
                    activity.noticeError(result.getMsg());
                }
            }
        });
    }

    public void getInviteShareConfig(){
        JsonObject jsonObject = BasicBean.newInstance(activity);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId",Setting.getInstance().getUserId());
        NetManager.getApiDataFirstNet("invite/share/config",jsonObject).subscribe(new GartaroProgressSubscriber<Response<String>>(activity) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                GartaroApiResult result = JsonUtil.json2Bean(response.body(), new TypeToken<GartaroApiResult<InviteShareConfigBean>>() {
                });
                if (result.getFlag()==0){
                    // The config is stored before the popup opens, so each successful call
                    // refreshes the config and opens the popup again.
                    inviteShareConfigBean = (InviteShareConfigBean) result.getData();
                    showPopupWindow();
                }else{
                    activity.noticeError(result.getMsg());
                }
            }
        });
    }
}
