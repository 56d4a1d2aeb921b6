/*
 * Binds each teacher to a list row: avatar via Glide with a per-item fallback image, score on a
 * star bar sized to the star icon, name and resume, and a one-line summary of course and student
 * counts. Taps on the row are throttled and open the teacher detail screen for that teacher's id.
 */
package com.dravadex.norbedex.view.activity.teacher.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils;
import com.dravadex.norbedex.view.activity.teacher.bean.TeacherBean;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class TeacherListAdapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder> {
    static String YDHXSTRING = "Example Edu Co.";

    public TeacherListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeacherBean item) {
        ImageView imageView = helper.getView(R.id.image);
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(item.getHeadpicUrl()))
                .error(item.getDefaultImage())
                .into(imageView);
        RatingBar ratingBar = helper.getView(R.id.ratingbar);
        ratingBar.setRating(item.getTheacherScore());
        // The bar's height is set from the selected-star bitmap, so the star bar in each row is
        // exactly one icon tall whatever the layout declared.
        setRatingBarHeight(mContext,ratingBar,R.mipmap.stars_selected_icon);
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_desc,item.getResume());

        // Builds "开课  N   ⋅  学员   M" in 12sp, labels (courses opened, students) in grey and counts
        // in dark text, e.g. 12 courses and 340 students gives "开课  12   ⋅  学员   340".
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("开课").setForegroundColor(CommonUtil.getColor(R.color.gray_93999f))
                .setFontSize(YDAutoSizeUtils.sp2px(12))
                .append("  ").append(item.getCourseNum()+"   \u22c5  ").setForegroundColor(CommonUtil.getColor(R.color.black_2a))
                .setFontSize(YDAutoSizeUtils.sp2px(12))
                .append("学员").setForegroundColor(CommonUtil.getColor(R.color.gray_93999f))
                .setFontSize(YDAutoSizeUtils.sp2px(12))
                .append("   " + item.getStuNum())
                .setForegroundColor(CommonUtil.getColor(R.color.black_2a))
                .setFontSize(YDAutoSizeUtils.sp2px(12));
        helper.setText(R.id.tv_tips,spanUtils.create());


        // throttleFirst passes the first click and drops any further clicks in the next 500 ms, so
        // a quick double tap opens the detail screen once.
        Observable<Object> observable = RxView.clicks(helper.getView(R.id.root_layout))
                        .throttleFirst(500, TimeUnit.MILLISECONDS);
        observable
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                ModeController.startFamousTeacherDetailActivity(mContext,item.getId());
                            }
                        });
    }

    /**
     * 动态修改ratingBar 的高度
     */
    public static void setRatingBarHeight(Context context, RatingBar ratingBar, int resId) {
        // Decodes the whole resource bitmap only to read its pixel height, then writes that height
        // into the bar's existing layout params; the bar must already have layout params, since
        // they are read and changed in place.
        Bitmap origin = BitmapFactory.decodeResource(context.getResources(), resId);
        int height = origin.getHeight();
        ViewGroup.LayoutParams lp = ratingBar.getLayoutParams();
        lp.height = height;
        ratingBar.setLayoutParams(lp);
    }
}
