// Stand-in for NCalendar (com.necer), which no registry serves: the painter of the calendar's days,
// with the members this app calls.
package com.necer.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.necer.typeEnum.WMTypeEnum;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InnerPainter {
    private final float density;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WMTypeEnum wmTypeEnum = WMTypeEnum.TYPE_MONTH_WEEK_TIME;
    private final Set<LocalDate> points = new HashSet<>();
    private List<LocalDate> enableSelectList;
    private LocalDate nowLocalDate;
    private int themeColor = Color.parseColor("#1E90FF");
    private int noTodayColor = Color.parseColor("#1E90FF");
    private int monthWeekPreColor = Color.LTGRAY;
    private int textColor = Color.parseColor("#2A2A2A");

    public InnerPainter(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * density);
    }

    public void setWmTypeEnum(WMTypeEnum wmTypeEnum) {
        this.wmTypeEnum = wmTypeEnum;
    }

    /** Dates, as "yyyy-M-d" strings, that get a point under their number. */
    public void setPointList(List<String> pointList) {
        points.clear();
        for (String point : pointList) {
            LocalDate date = parse(point);
            if (date != null) {
                points.add(date);
            }
        }
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public void setNoTodayColor(int noTodayColor) {
        this.noTodayColor = noTodayColor;
    }

    public void setMonthWeekPreColor(int monthWeekPreColor) {
        this.monthWeekPreColor = monthWeekPreColor;
    }

    public void setNowLocalDate(LocalDate nowLocalDate) {
        this.nowLocalDate = nowLocalDate;
    }

    public void setmEnableSelectList(List<LocalDate> enableSelectList) {
        this.enableSelectList = enableSelectList;
    }

    /**
     * Draws one day: a filled circle when selected (theme colour on today, the other colour on any
     * other day), the day number (grey outside the page's month, outside the interval, or not
     * bookable), and a point under it when the date is in the point list.
     */
    public void onDraw(Canvas canvas, RectF rect, LocalDate date, boolean inPage, boolean selected, boolean selectable) {
        LocalDate today = nowLocalDate != null ? nowLocalDate : new LocalDate();
        boolean isToday = date.equals(today);
        boolean enabled = selectable && (wmTypeEnum != WMTypeEnum.TYPE_MONTH_MEET || enableSelectList == null || enableSelectList.contains(date));
        float radius = Math.min(rect.width(), rect.height()) * 0.38f;
        if (selected) {
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(isToday ? themeColor : noTodayColor);
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, circlePaint);
        }
        int color;
        if (selected) {
            color = Color.WHITE;
        } else if (!inPage || !enabled) {
            color = monthWeekPreColor;
        } else if (isToday) {
            color = themeColor;
        } else {
            color = textColor;
        }
        textPaint.setColor(color);
        float baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(date.getDayOfMonth()), rect.centerX(), baseline, textPaint);
        if (points.contains(date)) {
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(selected ? Color.WHITE : themeColor);
            canvas.drawCircle(rect.centerX(), rect.centerY() + radius * 0.7f, 2 * density, circlePaint);
        }
    }

    /** Reads "yyyy-M-d" (or a longer string that starts so); null when it is no date. */
    public static LocalDate parse(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split("[-/ T]");
        if (parts.length < 3) {
            return null;
        }
        try {
            return new LocalDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
