/*
 * Binds each top-level answer in a question-detail list to the reply item layout. Each row shows
 * selectable HTML content, an optional image strip, an avatar, a teacher tag, the time, the name
 * and the comment count. Every bound row gets its own nested list of first-level replies through a
 * fresh QaDetailInitReplyAdapter, with a "view all" footer link. Like and comment taps go to the
 * QaDetailComponent.View callbacks, while tapping the row, a nested reply or the footer link opens
 * QaAnswerDetailActivity for the same answer. setReplyPrivilege and setType feed both the bound
 * views and the launched screen.
 */
package com.dravadex.norbedex.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.net.response.bean.OneAnswersBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.GlideUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.component.QaDetailComponent;
import com.dravadex.norbedex.view.activity.qa.ImagePagerActivity;
import com.dravadex.norbedex.view.activity.qa.QaAnswerDetailActivity;
import com.dravadex.norbedex.view.widget.MultiHorizontalImageViews;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QaDetailAdapter extends BaseQuickAdapter<OneAnswersBean.DataBean, BaseViewHolder> {
    static String YDHXSTRING="Example Education Ltd.";
    private Activity activity;
    List<OneAnswersBean.DataBean> list;
    QaDetailComponent.View view;
    /**
     * Only the value 1 makes the comment button visible. Visibility is set at bind time, while the
     * click handlers read the field when tapped, so a change reaches visible rows' buttons only
     * after they rebind.
     */
    private int replyPrivilege;
    /**
     * Sent as the "TYPE" extra and also used as the startActivityForResult request code, so the
     * host's onActivityResult receives it as requestCode.
     */
    private int type;

    public void setReplyPrivilege(int replyPrivilege) {
        this.replyPrivilege = replyPrivilege;
    }

    /**
     * The given list becomes both the adapter data and the list field, so both refer to the same
     * object; view receives the click callbacks.
     */
    public QaDetailAdapter(Activity activity, List<OneAnswersBean.DataBean> data, QaDetailComponent.View view) {
        super(R.layout.adapter_circle_reply_item, data);
        this.activity = activity;
        list = data;
        this.view = view;
    }

    private void setTextSize(TextView tv, int size) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OneAnswersBean.DataBean bean) {
        helper.setVisible(R.id.tv_comment, replyPrivilege == 1);
        String[] photoUrls = bean.getImgPaths();
        TextView mContentTv = helper.getView(R.id.contentTv);
        mContentTv.setTextIsSelectable(true);
        mContentTv.setTextColor(Color.parseColor("#444444"));
        setTextSize(mContentTv,16);
        // Parses the answer as HTML, with the legacy mode flag on Android N and later and the
        // one-argument call below that. If parsing throws, the raw string is shown instead.
        try {
            String desc = bean.getAnswerDesc();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mContentTv.setText(Html.fromHtml(desc,Html.FROM_HTML_MODE_LEGACY));
            } else {
                mContentTv.setText(Html.fromHtml(desc));
            }
        }catch (Exception e){
            mContentTv.setText(bean.getAnswerDesc());
        }
        MultiHorizontalImageViews pu = helper.getView(R.id.multi_horizontal_img);
        setImages(pu, photoUrls);

        ImageView iv = helper.getView(R.id.headIv);
        GlideUtils.loadDefaultAvatar(activity, bean.getImgurl(), iv);

        helper.setVisible(R.id.iv_teacher_tag, bean.isShowTeacherTag());
        helper.setText(R.id.timeTv, bean.getTimes());
        helper.setText(R.id.nameTv, String.valueOf(bean.getName()));
        helper.setText(R.id.tv_comment, String.valueOf(bean.getCommentCount()));

        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // quick double tap sends one like request.
        RxView.clicks(helper.getView(R.id.tv_admire))
                .throttleFirst(500, TimeUnit.MILLISECONDS)//  两次点击按钮之间的点击间隔不能少于500毫秒
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The position is read when the click happens rather than captured at bind
                        // time, so it matches the row's current place even after items above it
                        // are added or removed.
                        int posi = helper.getLayoutPosition();
                        view.update2AddFavorite(posi);
                    }
                });
        RxView.clicks(helper.getView(R.id.tv_comment))
                .throttleFirst(500, TimeUnit.MILLISECONDS)//  两次点击按钮之间的点击间隔不能少于500毫秒
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        int posi = helper.getLayoutPosition();
                        view.update2AddComment(posi, bean);
                    }
                });

        RxView.clicks(helper.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)//  两次点击按钮之间的点击间隔不能少于500毫秒
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The row tap, the nested reply tap and the footer link all build the same
                        // intent: the whole bean, the current privilege and the type, with type
                        // also used as the request code.
                        Intent i = new Intent(activity, QaAnswerDetailActivity.class);
                        i.putExtra("Bean",bean);
                        i.putExtra("ReplyPrivilege",replyPrivilege);
                        i.putExtra("TYPE", type);
                        activity.startActivityForResult(i,type);
                    }
                });

        //添加回复列表
        RecyclerView r = helper.getView(R.id.rv_reply_list);
        // A new layout manager and reply adapter are built on every bind, so a recycled row never
        // keeps the replies of the answer it showed before. Nested scrolling is turned off for the
        // inner list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        r.setLayoutManager(layoutManager);
        r.setNestedScrollingEnabled(false);
        QaDetailInitReplyAdapter replyAdapter = new QaDetailInitReplyAdapter(activity, bean.getTwoAnswers(),
                view, replyPrivilege);
        replyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent(activity, QaAnswerDetailActivity.class);
                i.putExtra("Bean", bean);
                i.putExtra("ReplyPrivilege",replyPrivilege);
                i.putExtra("TYPE", type);
                activity.startActivityForResult(i,type);
            }
        });
        View items_circle_detail_footer =View.inflate(activity,R.layout.item_circle_detail_replay_footer,null);
        TextView tv_more = items_circle_detail_footer.findViewById(R.id.tv_more);

        // The footer link appears only when there is at least one inline reply and the comment
        // count is above 2. For example, 2 inline replies with a count of 5 show "查看全部5条回复" (view
        // all 5 replies), while a count of 2 hides the link.
        if(bean.getTwoAnswers().size() > 0 && bean.getCommentCount()>2){
            tv_more.setVisibility(View.VISIBLE);

            tv_more.setTextColor(CommonUtil.getThemeColor());
            tv_more.setText(String.format("查看全部%d条回复",bean.getCommentCount()));


        }else{
            tv_more.setVisibility(View.GONE);
        }

        RxView.clicks(tv_more)
                .throttleFirst(500, TimeUnit.MILLISECONDS)//  两次点击按钮之间的点击间隔不能少于500毫秒
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent i = new Intent(activity, QaAnswerDetailActivity.class);
                        i.putExtra("Bean",bean);
                        i.putExtra("ReplyPrivilege",replyPrivilege);
                        i.putExtra("TYPE", type);
                        activity.startActivityForResult(i,type);
                    }
                });
        replyAdapter.addFooterView(items_circle_detail_footer);
        r.setAdapter(replyAdapter);

    }

    /**
     * Hides the strip when photoUrls is null. The tapped index points into the same list that is
     * handed to the pager.
     */
    private void setImages(MultiHorizontalImageViews miv, final String[] photoUrls) {
        if (photoUrls != null) {
            // Arrays.asList wraps the array as a fixed-size list. An empty but non-null array
            // still makes the strip visible.
            final List<String> stringList = Arrays.asList(photoUrls);
            miv.setVisibility(View.VISIBLE);
            miv.setCanSetClick(true);
            miv.setList(stringList);
            miv.setOnItemClickListener(new MultiHorizontalImageViews.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ImagePagerActivity.ImageSize imageSize;
                    // The tapped thumbnail's measured width and height, the view itself under the
                    // "sharedView" name and the tapped index go to the pager.
                    imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    ImagePagerActivity.startImagePagerActivity(activity, stringList,"sharedView", view, position, imageSize);
                }
            });
        } else {
            miv.setVisibility(View.GONE);
        }
    }

}
