/*
 * Binds favourited training plans as rows with a rounded cover, the plan name and a learner count.
 * Taps on the favourite control go to a FavorClickListener with the row's position. The tag and
 * validity views in the layout are hidden for every row.
 */
package com.dravadex.norbedex.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.config.GlideApp;
import com.norbedex.edu.net.response.bean.TrainingPlanCollectBean;
import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.ktx.Jtx;
import com.dravadex.norbedex.basemodule.util.CheckUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FavoriteTrainingPlanFooterAdapter extends BaseQuickAdapter<TrainingPlanCollectBean, BaseViewHolder> {
    static String YDHXSTRING = "示例机构";
    public int mStatus = 0;
    boolean visAgreement = false;
    Context context;
    int home_space;
    int home_bottom_space;

    FavorClickListener listener;

    public void setVisAgreement(boolean visAgreement) {
        this.visAgreement = visAgreement;
    }

    public FavoriteTrainingPlanFooterAdapter(Context context, List<TrainingPlanCollectBean> list) {
        super(R.layout.item_favorite_training_plan, list);
        this.context = context;
        // getDimension gives pixels as a float; the int cast truncates any fraction.
        this.home_space = (int) context.getResources().getDimension(R.dimen.home_space);
        this.home_bottom_space = (int) context.getResources().getDimension(R.dimen.home_bottom_space);
    }

    public void setViewClickListener(FavorClickListener listener) {
        this.listener = listener;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingPlanCollectBean item) {
        // Read at bind time and captured by the lambda, so the callback gets the position from
        // this row's latest binding.
        int adapterPosition = helper.getAdapterPosition();
        Jtx.singleClickListener(this, helper.getView(R.id.li_shoucang), (View view) -> {
            // With no listener set, taps are ignored.
            if (CheckUtil.isNotEmpty(listener)) {
                listener.onClick(adapterPosition);
            }
        });

        TextView title = helper.getView(R.id.tv_name);
        TextView tag = helper.getView(R.id.item_course_type);
        SuperButton num = helper.getView(R.id.item_course_num);
        ImageView image = helper.getView(R.id.item_course_image);
        TextView validTime = helper.getView(R.id.tv_valide_time);
        tag.setVisibility(View.GONE);
        validTime.setVisibility(View.GONE);
        GlideApp.with(mContext).load(CommonUtil.getImageUrl(item.getCoverUrl())).error(R.mipmap.img_default)
                .transform(new RoundedCornersTransformation(CommonUtil.dip2px(context, 5), 0)).into(image);
        title.setText(item.getPackageName());
        // The parentheses make this integer addition before concatenation: 100 and 23 give 123,
        // not 10023.
        num.setText((item.getBaseNum() + item.getBuyNum()) + "人学习");
    }

    /**
     * Receives the adapter position captured when the tapped row was bound.
     */
    public interface FavorClickListener {
        void onClick(int position);
    }
}
