/*
 * Header widget for the topic screen that inflates its layout, binds a chronometer, its container
 * and four icon views, and starts the exam timer as soon as it is constructed. The hosting context
 * is cast to YdTk2TopicActivity and kept in activity. stopExamTimer returns whatever
 * MyChronometer.stopTimer reports.
 */
package com.dravadex.norbedex.view.widget.tk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.activity.tkTwo.YdTk2TopicActivity;
import com.dravadex.norbedex.view.widget.MyChronometer;

public class YdTkTopicHeadView extends LinearLayout {
    static String YDHXSTRING ="示例企业";
    /**
     * 考试计时器
     */
    @BindView(R.id.exam_timer)
    MyChronometer mExamTimer;
    @BindView(R.id.yd_tk2_li_exam_timer)
    LinearLayout yd_tk2_li_exam_timer;
    @BindView(R.id.yd_tk2_answercard)
    ImageView yd_tk2_answercard;
    @BindView(R.id.yd_tk2_yichu)
    ImageView yd_tk2_yichu;
    @BindView(R.id.yd_tk2_collection)
    ImageView yd_tk2_collection;
    @BindView(R.id.yd_tk2_more)
    ImageView yd_tk2_more;
    YdTk2TopicActivity activity;
    public YdTkTopicHeadView(Context context) {
    this(context,null);
    }

    public YdTkTopicHeadView(Context context, AttributeSet attrs) {
    this(context, attrs,-1);
    }

    public YdTkTopicHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Throws ClassCastException unless the view is hosted directly by YdTk2TopicActivity.
        activity = (YdTk2TopicActivity)context;
        ButterKnife.bind(this,View.inflate(context, R.layout.yd_tk2_topic_head_view,this));
        // Must follow binding because it dereferences mExamTimer; passing true with 100 makes the
        // timer count down from that value in MyChronometer's own unit.
        initExamTimer(true,100);
    }
    /**
     * 初始化计时器，reduce 为 true 时倒计时
     */
    private void initExamTimer(boolean reduce, int timerNumber) {
        // Direction is set before startTimer so the timer starts in the intended mode; the finish
        // listener is registered only for countdowns.
        mExamTimer.setTimerReduce(reduce);
        mExamTimer.startTimer(timerNumber);
        if (reduce) {
            mExamTimer.setOnTimeReduceFinishListener(new MyChronometer.TimeReduceFinishListener() {
                @Override
                public void onTimeReduceFinish() {

                }
            });
        }
    }
    /**
     * 停止计时器
     */
    public int stopExamTimer() {
        // Callers must invoke this before unbind, since unbind sets mExamTimer to null.
        return mExamTimer.stopTimer();
    }
    public void initMenuViewState(){
    }


    public void initMenuViewByTopic(){
  }
}
