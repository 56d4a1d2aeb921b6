/*
 * Compound widget that inflates its score layout into itself, binds three text views and a
 * semicircle progress bar, and exposes setters that push caller-supplied text and a progress value
 * straight into those bound views.
 */
package com.dravadex.norbedex.view.widget.tk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.widget.SemicircleProgressBar;

public class YdTk2SemicircleView extends LinearLayout {
    static String YDHXSTRING ="示例企业";
    @BindView(R.id.yd_tk2_id_num)
    TextView tvNum;
    @BindView(R.id.yd_tk2_id_num_hint)
    TextView tvNumHint;
    @BindView(R.id.yd_tk2_id_cost_time)
    TextView tvCostTime;
    @BindView(R.id.yd_tk2_id_pb)
    SemicircleProgressBar semicircleProgressBar;
    /**
     * Both shorter constructors chain into the three-argument one, so initView runs exactly once
     * whichever constructor code or the layout inflater uses.
     */
    public YdTk2SemicircleView(Context context) {
    this(context,null);
    }

    public YdTk2SemicircleView(Context context, AttributeSet attrs) {
    this(context, attrs,-1);
    }
    public YdTk2SemicircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * View.inflate with this as root attaches the layout's children to this LinearLayout, so
     * ButterKnife binds against this view; every setter below depends on that binding having run,
     * or its field is null.
     */
    private void initView(Context context) {
        ButterKnife.bind(this,View.inflate(context, R.layout.yd_tk2_semicircle_view,this));
    }
    public void setContentScore(String str){
        tvNum.setText(str);
    }
    public void setContentHint(String str){
        tvNumHint.setText(str);
    }
    public void setContentTime(String str){
        tvCostTime.setText(str);
    }
    /**
     * The value is forwarded unchanged; any range limits or clamping are up to
     * SemicircleProgressBar.
     */
    public void setProgress(int num){
        semicircleProgressBar.setProgress(num);
    }
}
