/*
 * Binds question-and-answer list rows in two layouts, chosen by each bean's item type. Type 1
 * shows up to three lines of description and one image; type 2 shows two lines and a horizontal
 * image strip. Every row gets an avatar, a name, the launch time with the scan count, a title, top
 * and essence badges, an answer count and a delete icon that only the owner sees. The mode set
 * through setType decides the click and comment rules: mode 3 reads tags and reply privilege from
 * the bean, and any other mode reads the answer permission from the presenter. All taps are
 * throttled to one per 500 ms and forwarded to the presenter, which must be set before the first
 * bind.
 */
package com.dravadex.norbedex.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.QaListBean;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.base.data.Setting;
import com.dravadex.norbedex.view.activity.presenter.QaPresenter;
import com.dravadex.norbedex.view.widget.MultiHorizontalImageViews;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QaListAdapter extends BaseMultiItemQuickAdapter<QaListBean.DataBean, BaseViewHolder> {
    private QaPresenter presenter;
    /**
     * Mode stored by setType. The value 3 selects the branch in convert that reads from the bean.
     * Any other value is also passed as the first argument of jumpToQaDetail.
     */
    private int type;

    public QaListAdapter(Activity context, List<QaListBean.DataBean> beanList) {
        super(beanList);
        this.context = context;
        this.beanList = beanList;
        // Item type 1 maps to the single-image layout and item type 2 to the multi-image layout.
        // The adapter reads each bean's own type to pick between them.
        addItemType(1, R.layout.adapter_circle_item);
        addItemType(2, R.layout.adapter_circle_item2);
    }

    /**
     * Must be called before the first bind, because convert calls presenter.getAnsAuth() directly
     * while binding when the mode is not 3.
     */
    public void setBbsCirclePresenter(QaPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Call this before data is bound, because convert reads the mode on each bind and rows already
     * shown keep the click handlers they were given.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, QaListBean.DataBean bean) {
        // Recycling is turned off, so this holder is never reused for another position, and the
        // listeners and visibility set below stay with the bean they were built from.
        helper.setIsRecyclable(false);
        ImageView headView = helper.getView(R.id.headIv);
        // The avatar is circle-cropped, and the default head image shows while it loads and when
        // loading fails.
        GlideApp.with(context)
                .load(bean.getHeadimg())
                .placeholder(R.mipmap.head_big)
                .error(R.mipmap.head_big)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(headView);
        helper.setText(R.id.nameTv, bean.getUserName());
        // The scan count is appended after the separator; for example, a scan count of 12 renders
        // as the launch time followed by 12.
        helper.setText(R.id.timeTv, bean.getLaunchTime() + " • 浏览" + bean.getScanCount());
        helper.setVisible(R.id.iv_teacher_tag, false);
        if (type == 3) {
            // The tag strip shows only when relList has entries. relList must not be null here,
            // because size() is called on it.
            if (bean.getRelList().size() > 0) {
                helper.getView(R.id.tag_flowlayout).setVisibility(View.VISIBLE);
                setTagFlowLayout(bean.getRelList(), helper.getView(R.id.tag_flowlayout));
            } else {
                helper.getView(R.id.tag_flowlayout).setVisibility(View.GONE);
            }
            //整个item的点击事件
            /**
             * 此处item的点击就是跳转到详情
             */
            RxView.clicks(helper.itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)//防止快速点击
                    .subscribe(new Consumer<Object>() {
                        // Taps on this row so far, held by this subscription, so the count shown
                        // grows locally without reloading the bean.
                        int count = 0;

                        @Override
                        public void accept(Object o) throws Exception {
                            int initCount = bean.getScanCount();
                            // Pre-increment, so with a scanCount of 12 the first tap shows 13 and
                            // the second shows 14.
                            helper.setText(R.id.timeTv, bean.getLaunchTime() + " • 浏览" + (initCount + (++count)));
                            boolean checkOwner = bean.getUserId() == Setting.getInstance().getUserId();
                            // Course flag 1 opens the detail in mode 2, and any other flag opens
                            // it in mode 3. The reply privilege is passed as its decimal string.
                            if (bean.getCourseFlag() == 1) {
                                presenter.jumpToQaDetail(2, checkOwner, bean.getId(), String.valueOf(bean.getReplyPrivilege()));
                            } else {
                                presenter.jumpToQaDetail(3, checkOwner, bean.getId(), String.valueOf(bean.getReplyPrivilege()));
                            }
                        }
                    });

            //评论
            if (1 == bean.getReplyPrivilege()) {
                // The comment button is wired only when replyPrivilege is 1; a tap asks the
                // presenter to comment on this question, using the author's name. Any other
                // privilege hides the button.
                RxView.clicks(helper.getView(R.id.tv_comment))
                        .throttleFirst(500, TimeUnit.MILLISECONDS)//防止快速点击
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                presenter.addComment(1, bean.getId(), 1, bean.getUserName());
                            }
                        });
            } else {
                helper.getView(R.id.tv_comment).setVisibility(View.GONE);
            }
        } else {
            // Modes other than 3 never show tags, and they take the comment rule from the
            // presenter's answer permission instead of from the bean.
            helper.getView(R.id.tag_flowlayout).setVisibility(View.GONE);
            //整个item的点击事件
            /**
             * 此处item的点击就是跳转到详情
             */
            RxView.clicks(helper.itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)//防止快速点击
                    .subscribe(new Consumer<Object>() {
                        // Taps on this row so far, held by this subscription.
                        int count = 0;

                        @Override
                        public void accept(Object o) throws Exception {
                            boolean checkOwner = bean.getUserId() == Setting.getInstance().getUserId();
                            int initCount = bean.getScanCount();
                            // Post-increment, so with a scanCount of 12 the first tap shows 12 and
                            // the second shows 13.
                            helper.setText(R.id.timeTv, bean.getLaunchTime() + " • 浏览" + (initCount + count++));

                            // The adapter's own mode is passed as the detail mode, together with
                            // the presenter's answer permission string.
                            presenter.jumpToQaDetail(type, checkOwner, bean.getId(), presenter.getAnsAuth());
                        }
                    });

            //评论
            if (TextUtils.isEmpty(presenter.getAnsAuth())) {
                // An empty permission hides the button. Among non-empty values only canans wires
                // the button; nologin, nobuy and any other value hide it as well.
                helper.getView(R.id.tv_comment).setVisibility(View.GONE);
            } else if (presenter.getAnsAuth().equals("canans")) {
                RxView.clicks(helper.getView(R.id.tv_comment))
                        .throttleFirst(500, TimeUnit.MILLISECONDS)//防止快速点击
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                presenter.addComment(1, bean.getId(), 1, bean.getUserName());
                            }
                        });
            } else if (presenter.getAnsAuth().equals("nologin")) {
                helper.getView(R.id.tv_comment).setVisibility(View.GONE);
            } else if (presenter.getAnsAuth().equals("nobuy")) {
                helper.getView(R.id.tv_comment).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_comment).setVisibility(View.GONE);
            }
        }
        // The answer count is written in both branches, even when the button is hidden.
        helper.setText(R.id.tv_comment, String.valueOf(bean.getAnswerCount()));

        TextView contentView = helper.getView(R.id.contentTv);
        helper.setText(R.id.tv_headline, bean.getQuestionTitle());
        // The top and essence badges appear only when their flag equals 1.
        helper.getView(R.id.tv_top).setVisibility(bean.getTopFlag() == 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_essence).setVisibility(bean.getEssenceFlag() == 1 ? View.VISIBLE : View.GONE);
        // The delete icon shows only on posts whose user id equals the logged-in user's id. Its
        // click passes the post id and the holder's current layout position to the presenter.
        helper.setVisible(R.id.iv_delete, bean.getUserId() == Setting.getInstance().getUserId());
        RxView.clicks(helper.getView(R.id.iv_delete))
                .throttleFirst(500, TimeUnit.MILLISECONDS)//防止快速点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        presenter.deleteCircle(bean.getId(), helper.getLayoutPosition());
                    }
                });


        // May be null; both image helpers check for null and for an empty array.
        String[] list = bean.getImgUrl();

        // The holder's item type is the bean's type that the constructor registered with a layout.
        switch (helper.getItemViewType()) {
            case 1:
                contentView.setMaxLines(3);
                contentView.setEllipsize(TextUtils.TruncateAt.END);
                contentView.setText(bean.getQuestionDesc());
                setImagesOne(helper.getView(R.id.iv_one_img), list);
                break;
            case 2:
                contentView.setMaxLines(2);
                contentView.setEllipsize(TextUtils.TruncateAt.END);
                contentView.setText(bean.getQuestionDesc());
                setImagesMore(helper.getView(R.id.multi_horizontal_img), list, bean);
                break;
            default:
                break;
        }
    }

    Activity context;

    private void setImagesOne(ImageView multiImageView, String[] imageUrls) {
        // For a null or empty array the view is hidden. Only the first URL is loaded.
        if (imageUrls != null && imageUrls.length > 0) {
            final List<String> imageList = Arrays.asList(imageUrls);
            multiImageView.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(imageList.get(0)).into(multiImageView);
        } else {
            multiImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the full URL list to the strip. For a null or empty array, the view's visibility is
     * left as it was.
     */
    private void setImagesMore(MultiHorizontalImageViews multi_horizontal_img, String[] imageUrls, QaListBean.DataBean bean) {
        if (imageUrls != null && imageUrls.length > 0) {
            final List<String> imageList = Arrays.asList(imageUrls);
            multi_horizontal_img.setVisibility(View.VISIBLE);
            multi_horizontal_img.setList(imageList);
        }
    }

    /**
     * 标签
     *
     * @param mVals
     */
    private void setTagFlowLayout(final List<QaListBean.RelListBean> mVals, TagFlowLayout tagFlowLayout) {
        // Each tag inflates its own item layout, which is not attached to the parent, and shows
        // the relation's getSecondeName text.
        TagAdapter<QaListBean.RelListBean> tagAdapter = new TagAdapter<QaListBean.RelListBean>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, QaListBean.RelListBean bean) {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
                        R.layout.item_tag_bbs_list_qa, parent, false);
                TextView view = layout.findViewById(R.id.tv_tag);
                view.setText(bean.getSecondeName());
                return layout;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
    }

    List<QaListBean.DataBean> beanList;
    static String YDHXSTRING = "示例机构";
}
