/*
 * Shows one rating bar per comment dimension, with its name and current score. Whenever the user
 * changes a bar, it posts a CommentDetailStrEvent on the default EventBus carrying the dimension
 * id and the new rating.
 */
package com.dravadex.norbedex.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.view.event.CommentDetailStrEvent;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.CommentRatingBarBean;
import com.dravadex.norbedex.view.widget.ProperRatingBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:课程评论多个ratingbar显示的适配器
 */
public class CommentRatingBarAdapter extends BaseQuickAdapter<CommentRatingBarBean.CommentDetailsBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Company Ltd.";

    private int startsOne = 0;

    public CommentRatingBarAdapter(int layoutResId, List<CommentRatingBarBean.CommentDetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentRatingBarBean.CommentDetailsBean item) {

        ProperRatingBar ratingBarOne = (ProperRatingBar) baseViewHolder.getView(R.id.ratingBarOne);

        baseViewHolder.setText(R.id.tvBarNameOne, item.getDimensionName());

        ratingBarOne.setRating(item.getRabNum());

        // The listener is set again on every bind and captures this item, so a recycled bar
        // reports the id of the row it now shows.
        ratingBarOne.setListener(ratingBar -> {
            CommentDetailStrEvent commentDetailStrEvent = new CommentDetailStrEvent(item.getId(), ratingBar.getRating());
            EventBus.getDefault().post(commentDetailStrEvent);
        });
    }
}
