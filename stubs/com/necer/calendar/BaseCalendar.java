// Stand-in for NCalendar (com.necer), which no registry serves: a calendar view that lays out a
// month or a week of dates (weeks start on Sunday), lets the user pick a date or page with a
// horizontal swipe, reports the page and the selected date to the listener, and has the painter
// draw each day.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;
import com.necer.typeEnum.WMTypeEnum;
import com.necer.utils.LunarUtil;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class BaseCalendar extends View {
    private final InnerPainter painter;
    private final GestureDetector gestureDetector;
    private final RectF cell = new RectF();
    private final float rowHeight;
    boolean weekMode;
    private LocalDate startDate = new LocalDate(1901, 1, 1);
    private LocalDate endDate = new LocalDate(2099, 12, 31);
    /** First day of the page shown: the first of the month, or the Sunday of the week. */
    LocalDate pageDate;
    final List<LocalDate> selectDates = new ArrayList<>();
    private List<LocalDate> enableSelectList;
    private boolean multipleSelect;
    private OnCalendarChangedListener onCalendarChangedListener;

    public BaseCalendar(Context context, AttributeSet attrs, boolean weekMode) {
        super(context, attrs);
        this.weekMode = weekMode;
        painter = new InnerPainter(context);
        rowHeight = 48 * context.getResources().getDisplayMetrics().density;
        LocalDate today = new LocalDate();
        selectDates.add(today);
        pageDate = pageStart(today);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LocalDate date = dateAt(e.getX(), e.getY());
                if (date != null) {
                    onDateClicked(date);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX < 0) {
                        toNextPager();
                    } else {
                        toLastPager();
                    }
                } else {
                    onVerticalFling(velocityY);
                }
                return true;
            }
        });
    }

    public InnerPainter getCalendarPainter() {
        return painter;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
    }

    public void setMultipleSelset(boolean multipleSelect) {
        this.multipleSelect = multipleSelect;
    }

    /** Limits the dates that can be shown and picked, both ends included ("yyyy-M-d"). */
    public void setDateInterval(String startFormatDate, String endFormatDate) {
        LocalDate start = InnerPainter.parse(startFormatDate);
        LocalDate end = InnerPainter.parse(endFormatDate);
        if (start == null || end == null) {
            throw new IllegalArgumentException("date interval is no yyyy-M-d pair: " + startFormatDate + ", " + endFormatDate);
        }
        startDate = start;
        endDate = end;
        List<LocalDate> kept = new ArrayList<>();
        for (LocalDate date : selectDates) {
            if (isSelectable(date)) {
                kept.add(date);
            }
        }
        selectDates.clear();
        selectDates.addAll(kept);
        LocalDate shown = kept.isEmpty() ? clamp(pageDate) : kept.get(0);
        showPage(pageStart(shown));
    }

    /** Only these dates can be picked from now on. */
    public void setmEnableSelectListAndType(List<LocalDate> enableSelectList, WMTypeEnum wmTypeEnum) {
        this.enableSelectList = enableSelectList == null ? null : new ArrayList<>(enableSelectList);
        painter.setWmTypeEnum(wmTypeEnum);
        invalidate();
    }

    /** Replaces the selection and shows the page of its first date, without telling the listener. */
    public void exchangeSelectDateList(List<LocalDate> dates) {
        selectDates.clear();
        selectDates.addAll(dates);
        if (!dates.isEmpty()) {
            showPage(pageStart(dates.get(0)));
        }
        invalidate();
    }

    /** Selects the date ("yyyy-M-d"), shows its page and tells the listener. */
    public void jumpDate(String formatDate) {
        LocalDate date = InnerPainter.parse(formatDate);
        if (date == null) {
            throw new IllegalArgumentException("no yyyy-M-d date: " + formatDate);
        }
        date = clamp(date);
        if (isSelectable(date)) {
            selectOnly(date);
            showPage(pageStart(date));
            notifyChanged(date);
        } else {
            showPage(pageStart(date));
            notifyChanged(null);
        }
    }

    public void toNextPager() {
        turnPage(1);
    }

    public void toLastPager() {
        turnPage(-1);
    }

    /** Redraws the days, for example after the painter got new points. */
    public void notifyCalendar() {
        invalidate();
    }

    /**
     * Moves one month or week on (or back) within the interval. The same day of the new page is
     * selected when it can be picked; otherwise the listener gets no date.
     */
    private void turnPage(int step) {
        LocalDate target = weekMode ? pageDate.plusWeeks(step) : pageDate.plusMonths(step);
        LocalDate lastPage = pageStart(endDate);
        if (target.isAfter(lastPage) || target.isBefore(pageStart(startDate))) {
            return;
        }
        LocalDate reference = selectDates.isEmpty() ? pageDate : selectDates.get(selectDates.size() - 1);
        LocalDate same;
        if (weekMode) {
            same = target.plusDays(reference.getDayOfWeek() % 7);
        } else {
            int day = Math.min(reference.getDayOfMonth(), target.dayOfMonth().getMaximumValue());
            same = target.withDayOfMonth(day);
        }
        showPage(target);
        if (isSelectable(same)) {
            selectOnly(same);
            notifyChanged(same);
        } else {
            notifyChanged(null);
        }
    }

    void onDateClicked(LocalDate date) {
        if (!isSelectable(date)) {
            return;
        }
        if (multipleSelect) {
            if (!selectDates.remove(date)) {
                selectDates.add(date);
            }
        } else {
            selectOnly(date);
        }
        if (!pageStart(date).equals(pageDate)) {
            showPage(pageStart(date));
        }
        invalidate();
        notifyChanged(date);
    }

    /** A vertical swipe: nothing for a plain month or week calendar. */
    void onVerticalFling(float velocityY) {
    }

    void notifyChanged(LocalDate selected) {
        if (onCalendarChangedListener == null) {
            return;
        }
        // A month page reports its month; a week reports the month of the picked day.
        LocalDate shown = weekMode && selected != null ? selected : pageDate;
        onCalendarChangedListener.onCalendarChange(this, shown.getYear(), shown.getMonthOfYear(), selected);
    }

    private void selectOnly(LocalDate date) {
        selectDates.clear();
        selectDates.add(date);
    }

    boolean isSelectable(LocalDate date) {
        return !date.isBefore(startDate) && !date.isAfter(endDate)
                && (enableSelectList == null || enableSelectList.contains(date));
    }

    private LocalDate clamp(LocalDate date) {
        return date.isBefore(startDate) ? startDate : date.isAfter(endDate) ? endDate : date;
    }

    LocalDate pageStart(LocalDate date) {
        return weekMode ? LunarUtil.weekStart(date) : date.withDayOfMonth(1);
    }

    void showPage(LocalDate page) {
        boolean rowsChange = rowCount() != rowCount(page);
        pageDate = page;
        if (rowsChange) {
            requestLayout();
        }
        invalidate();
    }

    private int rowCount() {
        return rowCount(pageDate);
    }

    private int rowCount(LocalDate page) {
        if (weekMode) {
            return 1;
        }
        int offset = page.getDayOfWeek() % 7;
        int days = page.dayOfMonth().getMaximumValue();
        return (offset + days + 6) / 7;
    }

    /** The first date drawn: the Sunday on or before the page's first day. */
    private LocalDate firstDrawn() {
        return LunarUtil.weekStart(pageDate);
    }

    private LocalDate dateAt(float x, float y) {
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) (y / rowHeight);
        if (column < 0 || column > 6 || row < 0 || row >= rowCount()) {
            return null;
        }
        return firstDrawn().plusDays(row * 7 + column);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (7 * rowHeight) : MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize((int) (rowCount() * rowHeight), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        LocalDate first = firstDrawn();
        for (int i = 0; i < rowCount() * 7; i++) {
            LocalDate date = first.plusDays(i);
            float left = (i % 7) * cellWidth;
            float top = (i / 7) * rowHeight;
            cell.set(left, top, left + cellWidth, top + rowHeight);
            boolean inPage = weekMode || date.getMonthOfYear() == pageDate.getMonthOfYear();
            painter.onDraw(canvas, cell, date, inPage, selectDates.contains(date), isSelectable(date));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
