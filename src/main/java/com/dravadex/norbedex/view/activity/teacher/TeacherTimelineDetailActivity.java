/*
 * Shows one teacher timeline post with its paged list of comments, and lets the signed-in user
 * like the post or reply to it. onCreate binds the views and sets up the adapter with an inflated
 * header. refresh then fetches the post into that header and page 1 of the comments.
 * Pull-to-refresh and load-more call refresh and loadMore, and both hand their results to setData.
 * mNextRequestPage is shared state: refresh resets it to 1 and each page response advances it, so
 * loadMore asks for the next page. Liking and sending both post to the same endpoint, then refresh
 * and post a RefreshTeacherEvent; a RegisterLoginEvent also triggers a refresh.
 */
package com.dravadex.norbedex.view.activity.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.request.BasicBean;
import com.norbedex.edu.net.subsciber.ApiSubscriber;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.event.RegisterLoginEvent;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.norbedex.edu.data.ModeController;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.qa.ImagePagerActivity;
import com.dravadex.norbedex.view.activity.teacher.adapter.TeacherTimeLineDetailAdapter;
import com.dravadex.norbedex.view.activity.teacher.bean.RefreshTeacherEvent;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherTimeLineCommentBean;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherTimelineBean;
import com.dravadex.norbedex.view.activity.teacher.view.GridImageView;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 老师动态详情
 */
public class TeacherTimelineDetailActivity extends BaseActivity {
    /**
     * Comments requested per page. A response shorter than this is taken as the last page and
     * turns load-more off.
     */
    private static final int PAGE_SIZE = 12;
    static String YDHXSTRING = "Example Company";
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    @BindView(R.id.image_like)
    ImageView image_like;
    @BindView(R.id.tv_send)
    View tv_send;
    @BindView(R.id.ed_content)
    AppCompatEditText ed_content;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(com.norbedex.edu.ysk.R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    /**
     * Header views live inside mHeadView, not the activity layout, so initHead looks them up
     * instead of ButterKnife binding them.
     */
    private TextView tv_tips,tv_comment,tv_date,tv_name;
    private CircleImageView image;
    private GridImageView image_grid;
    private View mHeadView;
    private TeacherTimeLineDetailAdapter mAdapter;

    /**
     * Post id from the "id" intent extra, 0 when the extra is absent; it is sent as statusId.
     */
    private long id;
    /**
     * Whether the current user has liked the post. refreshTeacher sets it from the server, and it
     * is flipped locally after each successful like request. It drives both the icon and the flag
     * sent by support and send.
     */
    private boolean hasSupport;
    /**
     * Page number for the next comment request. refresh sets it to 1 and setData increments it
     * after each response, so after a refresh loadMore asks for page 2.
     */
    private int mNextRequestPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //软键盘默认隐藏并平移布局，取消全屏
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Pan mode shifts the window so the bottom input box stays visible above the keyboard.
        attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(attributes);
        setContentView(R.layout.activity_teacher_timeline_detail);

        // Binding must follow setContentView, because the bindings look views up under the
        // window's decor view; the returned unbinder is kept in butterKnifeUnBinder.
        butterKnifeUnBinder = ButterKnife.bind(this);
        // Registration lets hasLogin receive RegisterLoginEvent; onDestroy removes it.
        EventBus.getDefault().register(this);

        ydcustomnavigationview.initTitle("动态详情");
        id = getIntent().getLongExtra("id",0);

        mAdapter = new TeacherTimeLineDetailAdapter(R.layout.item_teacher_time_line_detail);
        recyclerview.setLayoutManager(new LinearLayoutManager(mCtx));
        recyclerview.setAdapter(mAdapter);
        // Inflated with no parent, then added as the adapter's header so the post scrolls together
        // with the comment list.
        mHeadView = LayoutInflater.from(mCtx).inflate(R.layout.view_head_teacher_detail, null);
        mAdapter.addHeaderView(mHeadView);

        // Order matters: initHead must find the header views before refresh's callbacks write into
        // them, and setListener uses image_grid, which initHead assigns.
        initHead();
        refresh();
        setListener();
    }

    /**
     * Finds the header views by id inside mHeadView; refreshTeacher fills them.
     */
    private void initHead() {
        image  = mHeadView.findViewById(R.id.image);
        image_grid  = mHeadView.findViewById(R.id.image_grid);
        tv_name = mHeadView.findViewById(R.id.tv_name);
        tv_date = mHeadView.findViewById(R.id.tv_date);
        tv_comment = mHeadView.findViewById(R.id.tv_comment);
        tv_tips      = mHeadView.findViewById(com.gartaro.video.R.id.tv_tips);
    }

    protected void setListener() {
        //上拉加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        //下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //初始化当前页
                refresh();
            }
        });

        // While the input box has focus, the like icon is hidden and the send button shown. Losing
        // focus, as after a successful send clears it, swaps them back.
        ed_content.setOnFocusChangeListener((v, hasFocus) -> {
            image_like.setVisibility(hasFocus?View.INVISIBLE:View.VISIBLE);
            tv_send.setVisibility(hasFocus?View.VISIBLE:View.INVISIBLE);
        });

        image_grid.setOnItemClickListener(new GridImageView.OnItemClickListener() {
            @Override
            public void onItemClick(List<String> imagesUrl, int index, View view) {
                // Each grid image path goes through CommonUtil.getImageUrl. The full-screen pager
                // then opens at the tapped index, with the tapped view, its size and the
                // "sharedView" name passed along.
                List<String> list = new ArrayList<>();
                for (String url : imagesUrl) {
                    list.add(CommonUtil.getImageUrl(url));
                }

                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getWidth(), view.getHeight());
                ImagePagerActivity.startImagePagerActivity(TeacherTimelineDetailActivity.this, list, "sharedView", view, index, imageSize);
            }
        });
    }

    /**
     *请求老师信息
     */
    private void refreshTeacher() {
        // Requests the post by statusId and fills the header with its name, text, date, a comment
        // and like count line, the avatar (with a fallback image on load failure) and the image
        // grid.
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("page", mNextRequestPage);
        jsonObject.addProperty("statusId", id);

        NetManager.getApiDataFirstNet("teacher/status", jsonObject).subscribe(new ApiSubscriber<TeacherTimelineBean>(this) {
            @Override
            protected void onHandleSuccess(TeacherTimelineBean result) {
                tv_name.setText(result.getTeaherName());
                tv_comment.setText(result.getContent());
                tv_date.setText(result.getPublishTime());
                tv_tips.setText(String.format("评论 %s    点赞 %s", result.getCommentsNum(), result.getSupportNum()));

                GlideApp.with(mCtx).load(CommonUtil.getImageUrl(result.getHeadpicUrl())).error(result.getDefaultImage()).into(image);
                image_grid.setImages(result.getImages(),true);

                // The server's like state replaces the local one, so the icon matches after every
                // refresh.
                hasSupport = result.hasSupport();
                image_like.setSelected(hasSupport);
                image_like.setImageResource(hasSupport?R.mipmap.icon_likes_selected:R.mipmap.icon_likes_unselected);
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh(){
        // The header is reloaded alongside the comments, so counts and like state stay current
        // after likes and replies.
        refreshTeacher();

        // The counter is set to 1 before the request and setData advances it, so a page-1 response
        // leaves it at 2.
        mNextRequestPage = 1;
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("page", mNextRequestPage);
        jsonObject.addProperty("pageSize", PAGE_SIZE);
        // statusId is added only for a positive id, so a missing extra (0) sends no post filter.
        if (id > 0) {
            jsonObject.addProperty("statusId", id);
        }

        NetManager.getApiDataFirstNet("teacher/queryReplayBypage", jsonObject).subscribe(new ApiSubscriber<List<TeacherTimeLineCommentBean>>(this) {
            @Override
            protected void onHandleSuccess(List<TeacherTimeLineCommentBean> result) {
                setData(true, result);
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore(){
        // Uses mNextRequestPage as the previous setData left it; this method does not change the
        // counter itself.
        JsonObject jsonObject = BasicBean.newInstanceIncludeMore(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("page", mNextRequestPage);
        jsonObject.addProperty("pageSize", PAGE_SIZE);
        if (id > 0) {
            jsonObject.addProperty("statusId", id);
        }

        NetManager.getApiDataFirstNet("teacher/queryReplayBypage", jsonObject).subscribe(new ApiSubscriber<List<TeacherTimeLineCommentBean>>(this) {
            @Override
            protected void onHandleSuccess(List<TeacherTimeLineCommentBean> result) {
                setData(false, result);
            }
        });
    }

    /**
     * 处理数据
     */
    public void setData(boolean isRefresh, List<TeacherTimeLineCommentBean> data){
        // The counter advances on every response that reaches here, even an empty one.
        mNextRequestPage++;
        // A null list counts as size 0.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // A refresh replaces the whole list while the header stays; load-more appends only
            // non-empty pages.
            mAdapter.setNewData(data);
        } else {
            if(size > 0){
                mAdapter.addData(data);
            }
        }

        //不足一页时关闭加载更多
        if (size < PAGE_SIZE) {
            // With PAGE_SIZE 12, a page of 7 disables load-more, while a page of exactly 12 keeps
            // it on even if the next page turns out empty.
            swipeToLoadLayout.setEnableLoadMore(false);
            refreshComplete(isRefresh);
        } else {
            swipeToLoadLayout.setEnableLoadMore(true);
            refreshComplete(isRefresh);
        }
    }

    /**
     * 刷新完成
     */
    public void refreshComplete(boolean isRefresh) {
        // Stops the indicator the request came from: the pull-down spinner for a refresh, or the
        // footer for load-more.
        if (CheckUtil.isNotEmpty(swipeToLoadLayout)) {
            if(isRefresh){
                swipeToLoadLayout.finishRefresh();
            }else{
                swipeToLoadLayout.finishLoadMore();
            }
        }
    }

    @OnClick(R.id.image_like)
    void support(){
        // A user id of 0 or below counts as not logged in, and the login screen opens instead of a
        // request.
        long userId = Setting.getInstance().getUserId();
        if(userId > 0){
            JsonObject jsonObject = BasicBean.newInstanceIncludeMore(YunApplation.context);
            jsonObject.addProperty("token", Setting.getInstance().getToken());
            jsonObject.addProperty("statusId", id);
            // replayType 0 marks a like. flag asks for the opposite of the current state: 1 to
            // like, 0 to unlike.
            jsonObject.addProperty("replayType", 0);
            jsonObject.addProperty("flag",!hasSupport?1:0);
            jsonObject.addProperty("userId", userId);

            NetManager.getApiDataFirstNet("teacher/addsupportOrcomment", jsonObject).subscribe(new ApiSubscriber<String>(this) {
                @Override
                protected void onHandleSuccess(String result) {
                    // Local state flips only after success, followed by a larger, longer scale
                    // pulse for a like and a smaller one for an unlike.
                    hasSupport = !hasSupport;
                    image_like.setSelected(hasSupport);
                    image_like.setImageResource(hasSupport?R.mipmap.icon_likes_selected:R.mipmap.icon_likes_unselected);

                    if(hasSupport){
                        animationAdd();
                    }else{
                        animationCancel();
                    }
                    //刷新动态列表
                    refresh();
                    // Posted for any RefreshTeacherEvent subscriber; this activity itself
                    // subscribes only to RegisterLoginEvent.
                    EventBus.getDefault().post(new RefreshTeacherEvent());
                }
            });
        }else{
            ModeController.startLogin(this);
        }
    }

    @OnClick(R.id.tv_send)
    void send(){
        long userId = Setting.getInstance().getUserId();
        if(userId > 0){
            String content = ed_content.getText().toString();
            // Empty input sends nothing; the text is passed on untrimmed.
            if(CheckUtil.isEmpty(content))return;

            JsonObject jsonObject = BasicBean.newInstanceIncludeMore(YunApplation.context);
            jsonObject.addProperty("token", Setting.getInstance().getToken());
            jsonObject.addProperty("statusId", id);
            // replayType 1 marks a reply. flag carries the current like state unchanged, and
            // content carries the text.
            jsonObject.addProperty("replayType", 1);
            jsonObject.addProperty("flag",hasSupport?1:0);
            jsonObject.addProperty("content", content);
            jsonObject.addProperty("userId", userId);

            NetManager.getApiDataFirstNet("teacher/addsupportOrcomment", jsonObject).subscribe(new ApiSubscriber<String>(this) {
                @Override
                protected void onHandleSuccess(String result) {
                    // After the success message, the box is cleared and unfocused, which swaps the
                    // send button back for the like icon.
                    noticeError("发布成功！");
                    ed_content.setText("");
                    ed_content.clearFocus();
                    //刷新动态列表
                    refresh();
                    EventBus.getDefault().post(new RefreshTeacherEvent());
                }
            });
        }else{
            ModeController.startLogin(this);
        }
    }

    private void animationAdd(){
        // Scales around the icon's centre from normal size to 1.8 times over 500 ms. No fill-after
        // is set, so the icon returns to normal size when the animation ends.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.8f, 1f, 1.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);//设置动画持续时间
        image_like.startAnimation(animation);
    }

    private void animationCancel(){
        // The same centred pulse, smaller (1.3 times) and shorter (400 ms), used for an unlike.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400);//设置动画持续时间
        image_like.startAnimation(animation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hasLogin(RegisterLoginEvent event){
        refresh(); //登录成功, 刷新当前数据
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters only if still registered, so an unregistered subscriber is never passed to
        // unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
