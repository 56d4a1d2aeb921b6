/*
 * Binds a course row: cover, type, name, VIP badge, learner count, lesson count and price. The VIP
 * badge depends on both the course's member flag and a setting read from the local database
 * through the DaoSession. The adapter also serves as its own divider provider for a RecyclerView
 * item decoration, drawing a one-pixel gray line with no margins under every row.
 */
package com.dravadex.norbedex.view.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.CourseBean;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.view.divider.FlexibleDividerDecoration;
import com.norbedex.edu.view.divider.HorizontalDividerItemDecoration;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.database.bean.SysConfigService;
import com.dravadex.norbedex.database.dao.DaoSession;

import java.util.List;

/**
 * 课程item列表适配器
 */

public class CourseListAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> implements FlexibleDividerDecoration.PaintProvider,
        FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {
    static String YDHXSTRING = "Example Company Ltd.";
    /**
     * Used only to read the system config table when deciding whether VIP badges show.
     */
    private DaoSession daoSession;

    public CourseListAdapter(DaoSession daoSession) {
        super(R.layout.item_course_course, null);
        this.daoSession = daoSession;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        ImageView courseIcon = helper.getView(R.id.item_course_image);
        SuperButton courseType = helper.getView(R.id.item_course_type);
        TextView courseName = helper.getView(R.id.item_course_name);
        TextView courseLearnCount = helper.getView(R.id.item_course_people);
        TextView courseCount = helper.getView(R.id.item_course_count);
        TextView courseFree = helper.getView(R.id.item_course_free);
        ImageView img_vip = (ImageView) helper.getView(R.id.img_vip);

        courseType.setText(item.getTypeName());
        // The emptiness check runs first, so the member flag is not unboxed when CheckUtil reports
        // it absent.
        if (CheckUtil.isNotEmpty(item.getMemberFlag()) && item.getMemberFlag() == 1 && isShowVip()) {
            img_vip.setVisibility(View.VISIBLE);
        } else {
            img_vip.setVisibility(View.GONE);
        }


        courseName.setText(item.getName());
        // Learners are the base count plus the bought count, each added only when present; for
        // example, base 100 and buys 23 give 123.
        int learnCount = 0;
        if (CheckUtil.isNotEmpty(item.getBaseNums()))
            learnCount += item.getBaseNums();
        if (CheckUtil.isNotEmpty(item.getBuyNums()))
            learnCount += item.getBuyNums();

        courseLearnCount.setText(String.format("%d", learnCount));
        // 仅非混合模式且有会议课时和视频时显示课时数
        if (item.getMeet_totalClassHour() > 0 && !item.isMix() && item.getVideoFlag() == 1) {
            courseCount.setText(String.format("%d", (long) item.getCourseNumNew()));
            courseCount.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the view's space in the layout when the count is
            // hidden.
            courseCount.setVisibility(View.INVISIBLE);
        }

        // Only sellType 0 sets the price text. Other types clear it.
        if (item.getSellType() == 0) {
            // A real price of 0 shows as free in the theme color; any other price is formatted by
            // CommonUtil and shown in red.
            if (item.getRealPrice() == 0) {
                courseFree.setText("免费");
                courseFree.setTextColor(CommonUtil.getThemeColor());
            } else {
                courseFree.setText("¥" + CommonUtil.covertYuanToString(item.getRealPrice()));
                courseFree.setTextColor(CommonUtil.getColor(R.color.red));
            }
        } else {
            courseFree.setText("");
        }
        // The default image shows when the cover fails to load.
        GlideApp.with(mContext)
                .load(item.getCover())
                .error(R.mipmap.img_default)
                .into(courseIcon);
    }

    /**
     * Reads the whole config table on each call, which happens once per bound row, and only the
     * first record counts. An empty table leaves the flag true, so badges show, while a first
     * record whose service member value is not 1 hides them.
     */
    private boolean isShowVip() {
        List<SysConfigService> listSysConfigData = daoSession.getSysConfigServiceDao().loadAll();
        boolean flag = true;
        if (CheckUtil.isNotEmpty(listSysConfigData) && (listSysConfigData.get(0).getServiceMember() != 1)) {
            flag = false;
        }
        return flag;
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(ContextCompat.getColor(YunApplation.context, R.color.gray_six));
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

    /**
     * Always returns false, so every position gets a divider.
     */
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }
}
