/*
 * Binds each teacher to a card with avatar, name, rating, course count and student count, and
 * opens the teacher detail screen by id on tap. The two-column and three-column grid views both
 * use it with different item layouts, so each of those layouts must provide all five of these ids.
 */
package com.dravadex.norbedex.view.activity.teacher.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.data.ModeController;
import com.dravadex.norbedex.R;

public class HomeTeacherMode2Adapter extends BaseQuickAdapter<HomeTeacherBean,BaseViewHolder>{
    static String YDHXSTRING="Example Corp";
    public HomeTeacherMode2Adapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTeacherBean item) {
         ImageView imageView=helper.getView(R.id.image);
         RatingBar ratingBar=helper.getView(R.id.rating_bar);
        GlideApp.with(mContext).load(item.getHeadpicUrl()).error(item.getDefaultImage()).into(imageView);
         // Both long counts are put into their label format strings through %s and print as plain
         // decimal digits.
         helper.setText(R.id.tv_name,item.getName())
                 .setText(R.id.tv_course_num,String.format("已开%s课",item.getCourseNum()))
                 .setText(R.id.tv_student_num,String.format("学员%s人",item.getStuNum()));
         ratingBar.setRating(item.getTheacherScore());
         // Reset on every bind, so a recycled card opens the teacher it currently shows.
         helper.itemView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 ModeController.startFamousTeacherDetailActivity(mContext,item.getId());
             }
         });
    }
}
