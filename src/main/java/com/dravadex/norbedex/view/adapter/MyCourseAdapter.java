/*
 * Binds CourseBean entries into item_my_course rows showing type, name, cover and a people count,
 * and opens course detail on a throttled tap. The adapter is also its own provider for the
 * flexible divider decoration. It gives every position a 1-pixel gray_five line with no margins.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.Paint;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.data.ModeController;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.view.divider.FlexibleDividerDecoration;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyCourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> implements FlexibleDividerDecoration.PaintProvider,
        FlexibleDividerDecoration.VisibilityProvider,
        HorizontalDividerItemDecoration.MarginProvider {

    static String YDHXSTRING = "Example Academy Inc.";

    public MyCourseAdapter(List<CourseBean> data) {
        super(R.layout.item_my_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        // Taps on item_course_root are limited to the first in any 500 ms window, and each opens
        // the course by its classTypeId.
        RxView.clicks(helper.getView(R.id.item_course_root))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ModeController.startCourseDetailActivity(item.getClassTypeId());
                    }
                });
        // A count that CheckUtil reports as empty counts as 0. So baseNums 100 with no buyNums
        // shows 100, and 100 plus 23 shows 123.
        int baseNum = CheckUtil.isNotEmpty(item.getBaseNums())?item.getBaseNums() : 0;
        int buyNum = CheckUtil.isNotEmpty(item.getBuyNums())?item.getBuyNums() : 0;
        int num = baseNum + buyNum;
        helper.setText(R.id.item_course_type, item.getTypeName())
                .setText(R.id.item_course_people, num+"")
                .setText(R.id.item_course_name, item.getName());
        // img_default shows while the cover loads and also replaces it if loading fails.
        GlideApp.with(mContext).load(item.getCover()).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into((ImageView) helper.getView(R.id.item_course_image));
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // Returned for every position, so all dividers look the same; a new Paint is created on
        // each call.
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(mContext.getResources().getColor(R.color.gray_five));
        return paint;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Returns false for every position, so this adapter never suppresses a divider.
        return false;
    }
}
