/*
 * Shows a start field and an end field. Tapping either one opens a date-time picker, and the
 * picked value is written back into the tapped field as text. Both fields share the picker setup
 * in onYearMonthDayTimePicker and differ only in which view receives the result. setActivity must
 * be called before either field is tapped, because the picker is built with that activity. The
 * getters return whatever text the fields hold, whether it came from a pick or from the setters.
 */
package com.dravadex.norbedex.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.addapp.pickers.common.LineConfig;

import com.dravadex.norbedex.R;
import com.dravadex.norbedex.view.bean.ExaminationInfoSaveBody;

import java.util.HashMap;
import java.util.Map;

public class DateTimeRangeView extends FrameLayout {
    private PerfectInfoSelectView timeStart;
    private PerfectInfoSelectView timeEnd;
    private Activity activity;
    private Map<ExaminationInfoSaveBody.ExaminationInfoBody, ExaminationInfoSaveBody.ExaminationInfoBody> map = new HashMap<>();


    public DateTimeRangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public DateTimeRangeView(Context context) {
        this(context,null);
    }

    public DateTimeRangeView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.view_date_time_range, this);
        timeStart = (PerfectInfoSelectView) inflate.findViewById(R.id.view_time_star);
        timeEnd = (PerfectInfoSelectView) inflate.findViewById(R.id.view_time_end);
        // Each listener captures its own field, so a pick only ever changes the field that was
        // tapped.
        timeStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayTimePicker(timeStart);
            }
        });

        timeEnd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayTimePicker(timeEnd);
            }
        });
    }

    public String getStartTime(){
        // Returns the field text without parsing: a picked value, a value from setStartTime, or
        // whatever the layout holds.
        return timeStart.getContentText().toString();
    }

    public void setStartTime(String str){
        timeStart.setContenText(str);
    }

    public String getEndTime(){
        return timeEnd.getContentText().toString();
    }

    public void setEndTime(String str){
        timeEnd.setContenText(str);
    }

    /**
     * Both fields get the same title text.
     */
    public void setTitleStr(String str){
        timeEnd.setTitleTest(str);
        timeStart.setTitleTest(str);
    }

    public void onYearMonthDayTimePicker(final PerfectInfoSelectView perfectInfoSelectView) {

        // A new picker is created on every tap, so no selection state carries over from one tap to
        // the next.
        DateTimePickerNew picker = new DateTimePickerNew(activity, 3);
        picker.setActionButtonTop(true);
        // The range set here runs from year 1970 to year 2220, and times run from 00:00 to 23:59.
        picker.setDateRangeStart(1970, 1, 1);
        picker.setDateRangeEnd(2220, 1, 1);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        picker.setCanLinkage(false);
        picker.setTitleText("请选择");
        picker.setWeightEnable(true);
        picker.setWheelModeEnable(false);
        picker.setSelectedTextColor(getResources().getColor(R.color.black));//选中项文本的颜色
        LineConfig config = new LineConfig();
        config.setColor(getResources().getColor(R.color.tab_underline_color));//线颜色
        config.setAlpha(120);//线透明度
        config.setVisible(true);//显示线
        picker.setLineConfig(config);
        picker.setLabel(null, null, null, null, null);
        picker.setOnDateTimePickListener(new DateTimePickerNew.OnYearMonthDayTimePickListener() {
           @Override
           public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
               // The result is joined as year-month-day hour:minute from the strings the picker
               // passes in, with no padding or parsing added here.
               perfectInfoSelectView.setContenText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
           }
        });
        picker.show();
    }

}
