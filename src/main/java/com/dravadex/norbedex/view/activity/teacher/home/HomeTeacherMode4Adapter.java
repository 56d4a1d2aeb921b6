/*
 * Binds each teacher to a compact card with only a rounded avatar and a name, and opens the
 * teacher detail screen by id on tap. Both horizontal-row views use it.
 */
package com.dravadex.norbedex.view.activity.teacher.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.data.ModeController;
import com.dravadex.norbedex.R;

public class HomeTeacherMode4Adapter extends BaseQuickAdapter<HomeTeacherBean,BaseViewHolder> {
    static String YDHXSTRING="Example Corp";
    public HomeTeacherMode4Adapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTeacherBean item) {
        // The item layout's image view must be a RoundedImageView, or this assignment throws
        // ClassCastException.
        RoundedImageView imageView=helper.getView(R.id.image);
        GlideApp.with(mContext).load(item.getHeadpicUrl()).error(item.getDefaultImage()).into(imageView);
        helper.setText(R.id.tv_name,item.getName());
        // Replaced on every bind, so a recycled card opens the teacher it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            ModeController.startFamousTeacherDetailActivity(mContext,item.getId());
            }
        });


    }
}
