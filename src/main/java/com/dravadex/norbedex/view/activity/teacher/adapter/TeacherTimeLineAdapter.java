/*
 * Binds each teacher timeline post to a row and handles liking it. convert fills name, time, text,
 * like and comment counts, avatar and an image grid, picks the like icon from the item's support
 * state, and wires the icon to support. support sends a like or unlike request for a logged-in
 * user and, on success, updates the item's count and flag, the icon and count text, and plays a
 * scale animation.
 */
package com.dravadex.norbedex.view.activity.teacher.adapter;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.norbedex.edu.net.subsciber.IProgressDialog;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.norbedex.edu.data.ModeController;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherTimelineBean;
import com.dravadex.norbedex.view.activity.teacher.view.GridImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherTimeLineAdapter extends BaseQuickAdapter<TeacherTimelineBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Edu Co.";
    public TeacherTimeLineAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherTimelineBean item) {
        CircleImageView headImageView = helper.getView(R.id.image);
        TextView tv_likes = helper.getView(R.id.tv_likes);
        ImageView img_like = helper.getView(R.id.img_like);

        helper.setText(R.id.tv_name,item.getTeaherName())
                .setText(R.id.tv_date,item.getPublishTime())
                .setText(R.id.tv_comment,item.getContent())
                .setText(R.id.tv_likes,item.getSupportNum())
                .setText(R.id.tv_msgs,item.getCommentsNum());

        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(item.getHeadpicUrl()))
                .error(item.getDefaultImage())
                .into(headImageView);

        GridImageView gridImageView = helper.getView(R.id.image_grid);
        gridImageView.setImages(item.getImages(),false);
        tv_likes.setText(item.getSupportNum());
        img_like.setImageResource(item.hasSupport()?R.mipmap.icon_likes_selected:R.mipmap.icon_likes_unselected);

        // The lambda captures this row's item and views, so a tap acts on the post most recently
        // bound to these views.
        img_like.setOnClickListener(v -> support(item,tv_likes,img_like));

    }

    /**
     * 点赞
     */
    private void support(TeacherTimelineBean item , TextView tv_likes ,ImageView img_like){

        // A user id of zero or below counts as not logged in: the login screen opens and no
        // request is sent.
        long userId = Setting.getInstance().getUserId();
        // flag keeps the state at tap time; the request asks to add a like (flag 1) when not yet
        // liked and to cancel one (flag 0) when already liked.
        final boolean flag = item.hasSupport();
        if(userId>0){
            JsonObject jsonObject = BasicBean.newInstanceIncludeMore(YunApplation.context);
            jsonObject.addProperty("token", Setting.getInstance().getToken());
            jsonObject.addProperty("statusId", item.getId());
            jsonObject.addProperty("replayType",0);
            jsonObject.addProperty("flag",flag?0:1);
            jsonObject.addProperty("userId",userId);
            // The request is sent only when the hosting context implements IProgressDialog, which
            // ApiSubscriber takes; otherwise a logged-in tap does nothing.
            if(mContext instanceof IProgressDialog) {
                NetManager.getApiDataFirstNet("teacher/addsupportOrcomment", jsonObject)
                        .subscribe(new ApiSubscriber<String>((IProgressDialog) mContext) {
                            @Override
                            protected void onHandleSuccess(String body) {
                                // Count and icon change only after the server reports success,
                                // e.g. a post with 5 likes the user had not liked goes to 6 with
                                // the selected icon.
                                int icon = !flag ? R.mipmap.icon_likes_selected : R.mipmap.icon_likes_unselected;
                                item.addSupportNum(!flag ? 1 : -1);
                                tv_likes.setText(item.getSupportNum());
                                img_like.setImageResource(icon);
                                // hasSupport is read here, before setFlagNum on the next step
                                // flips the flag number between 0 and 1.
                                if(item.hasSupport()){
                                    animationAdd(img_like);
                                }else{
                                    animationCancel(img_like);
                                }
                                item.setFlagNum(item.getFlagNum()==1?0:1);
                            }
                        });
            }
        }else {
            ModeController.startLogin(mContext);
        }
    }

    /**
     * Scales the view from its centre up to 1.8 times over 500 ms; with fill-after left unset it
     * returns to normal size when done.
     */
    private void animationAdd(View view) {
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1,1.8f,1,1.8f,
                ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation1.setDuration(500);
        view.startAnimation(scaleAnimation1);
    }

    /**
     * A smaller, shorter pulse than animationAdd: up to 1.3 times over 400 ms, also from the
     * centre.
     */
    private void animationCancel(final View view) {
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1,1.3f,1,1.3f,
                ScaleAnimation.RELATIVE_TO_SELF,0.5f,ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation2.setDuration(400);
        view.startAnimation(scaleAnimation2);
    }
}
