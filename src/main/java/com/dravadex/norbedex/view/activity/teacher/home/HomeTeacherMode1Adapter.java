/*
 * Binds each teacher to a card with a round avatar, a name and a rating. Tapping the card opens
 * the teacher detail screen with that teacher's id.
 */
package com.dravadex.norbedex.view.activity.teacher.home;

import android.view.View;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.data.ModeController;
import com.dravadex.norbedex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeTeacherMode1Adapter extends BaseQuickAdapter<HomeTeacherBean,BaseViewHolder> {
    static String YDHXSTRING="Example Corp";

    public HomeTeacherMode1Adapter(int layoutResId){
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTeacherBean item){
        CircleImageView imageView= helper.getView(R.id.image);
        RatingBar ratingBar=helper.getView(R.id.rating_bar);
        // The bean's sex-based icon is shown when the avatar load fails.
        GlideApp.with(mContext).load(item.getHeadpicUrl()).error(item.getDefaultImage()).into(imageView);
        helper.setText(R.id.tv_name,item.getName());
        ratingBar.setRating(item.getTheacherScore());
        // A new listener is set on every bind, so a recycled card always opens the teacher it
        // currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            ModeController.startFamousTeacherDetailActivity(mContext, item.getId());
            }
        });
    }
}
