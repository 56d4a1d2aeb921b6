/*
 * Answer-card widget that shows a vertical list of sections, each holding a five-column grid of
 * numbered question buttons. initView casts the context to the hosting activity, inflates and
 * binds the layout, sets the navigation title, and gives the outer adapter ten placeholder section
 * labels. For every outer row, DataListAdapter builds a fresh inner grid adapter with twenty
 * placeholder entries, and AnswerCardAdapter styles each button from its position alone.
 */
package com.dravadex.norbedex.view.widget.tk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbedex.edu.util.TextViewUtils;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2AnswerCardActivity;
import com.dravadex.norbedex.view.widget.YDCustomNavigationView;

import java.util.ArrayList;
import java.util.List;

public class YdTkAnswerCardView extends LinearLayout {
    static String YDHXSTRING ="示例企业";
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * This id resolves from a different R class than the list id above, so the layout must define
     * ids from both resource sets.
     */
    @BindView(com.norbedex.edu.ysk.R.id.ydcustomnavigationview)
    YDCustomNavigationView ydcustomnavigationview;
    DataListAdapter answerAdapter;
    /**
     * Holds the context cast to the activity type; both inner adapters read it for layout managers
     * and color lookups.
     */
    YdTk2AnswerCardActivity mCtx;
    public YdTkAnswerCardView(Context context) {
        this(context,null);
    }

    public YdTkAnswerCardView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public YdTkAnswerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The cast throws ClassCastException unless the view is inflated with
        // YdTk2AnswerCardActivity itself as its context, so a wrapped context fails here.
        mCtx = (YdTk2AnswerCardActivity)context;
        // Binding must come before the navigation and list calls below, since those fields stay
        // null until ButterKnife assigns them.
        ButterKnife.bind(this,View.inflate(context, R.layout.yd_tk2_view_answer_card,this));
        ydcustomnavigationview.initTitle("答题卡1");
        answerAdapter = new DataListAdapter();
        rv_list.setLayoutManager(new LinearLayoutManager(mCtx));
        rv_list.setAdapter(answerAdapter);
        List<String> datas = new ArrayList<String>();
        for(int i= 0 ;i<10;i++){
            datas.add("题型"+i);
        }
        answerAdapter.setNewData(datas);
    }

    public class DataListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public DataListAdapter() {
            super(R.layout.yd_tk2_item_answer_card_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView answer_title_tv =  helper.getView(R.id.answer_title_tv);
            RecyclerView answer_card_view =  helper.getView(R.id.answer_card_view);
            // convert runs on every bind, including when a recycled row is rebound, so a new
            // GridLayoutManager and inner adapter are created each time; with five columns the
            // twenty entries fill four rows.
            answer_card_view.setLayoutManager(new GridLayoutManager(mCtx, 5));
            TextViewUtils.setText(answer_title_tv, item);

            AnswerCardAdapter answer_card_adapter = new AnswerCardAdapter(mCtx);
            answer_card_view.setAdapter(answer_card_adapter);
            List<String> datas = new ArrayList<String>();
            for(int i= 0 ;i<20;i++){
                datas.add("题型"+i);
            }
            answer_card_adapter.setNewData(datas);

        }
    }

    public class AnswerCardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public AnswerCardAdapter(YdTk2AnswerCardActivity ctx) {
            super(R.layout.yd_tk2_item_answer_card);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            SuperButton sb_yd_tk2_topic = (SuperButton) helper.getView(R.id.sb_yd_tk2_topic);
            ImageView item_answer_sign = helper.getView(R.id.item_answer_sign);
            // Styling depends only on the layout position, not on item: positions 0, 3, 6 take the
            // correct color, 1, 4, 7 the second fill, the rest a white fill with a one-unit gray
            // stroke. For example, position 4 gives 4 % 3 = 1 (second fill) and 4 % 2 = 0 (sign
            // shown).
            int pos = helper.getLayoutPosition();
            int type = pos % 3;
            switch (type) {
                case 0:
                    sb_yd_tk2_topic.setTextColor(mCtx.getResources().getColor(R.color.white));
                    sb_yd_tk2_topic.setShapeSolidColor(mCtx.getResources().getColor(R.color.tk2_correct_color)).setUseShape();
                    break;
                case 1:
                    sb_yd_tk2_topic.setTextColor(mCtx.getResources().getColor(R.color.white));
                    sb_yd_tk2_topic.setShapeSolidColor(mCtx.getResources().getColor(R.color.org_course_datail_tv_money)).setUseShape();
                    break;
                default:
                    sb_yd_tk2_topic.setTextColor(mCtx.getResources().getColor(R.color.black));
                    sb_yd_tk2_topic.setShapeSolidColor(mCtx.getResources().getColor(R.color.white)).setShapeStrokeColor(mCtx.getResources().getColor(R.color.gray_six)).setShapeStrokeWidth(1).setUseShape();
                    break;
            }
            // Both branches set visibility explicitly, so a recycled holder never keeps the
            // previous item's sign state.
            if (pos % 2 == 0){
                item_answer_sign.setVisibility(View.VISIBLE);
            }else {
                item_answer_sign.setVisibility(View.GONE);
            }
            // The label is the zero-based position, so the first button reads 0 and the item
            // string itself is never displayed.
            sb_yd_tk2_topic.setText(pos + "");
        }
    }

}
