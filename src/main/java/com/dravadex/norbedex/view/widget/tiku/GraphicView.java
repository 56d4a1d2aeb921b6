/*
 * Copies the given values and labels into its own lists and redraws. The width is split into one
 * equal slot per value, each bar is scaled against the largest value, and its label is drawn
 * centred under its slot. The height is 180dp unless the parent fixes it.
 */
package com.dravadex.norbedex.view.widget.tiku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norbedex.edu.util.CommonUtil;
import com.dravadex.norbedex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar chart of one value per label (for example one per month), scaled to the largest value,
 * with the labels under the bars.
 */
public class GraphicView extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Float> values = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();

    public GraphicView(Context context) {
        super(context);
    }

    public GraphicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<Float> values, List<String> labels) {
        this.values.clear();
        // Copying means later changes to the caller's lists show only after the next setData. A
        // null list throws here.
        this.values.addAll(values);
        this.labels.clear();
        this.labels.addAll(labels);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On a density-3 screen this asks for 540 pixels. resolveSize lowers that to an AT_MOST
        // limit or replaces it with an EXACTLY size.
        int height = (int) (180 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float textSize = 10 * density;
        // Leaves one text-size band above the bars and two below them for the labels. With density
        // 2 and a height of 360, the text size is 20 and bars get up to 300 pixels.
        float chartHeight = getHeight() - textSize * 3;
        // Because max starts at 0, values that are all zero give every bar a height of 0 instead
        // of dividing by zero.
        float max = 0;
        for (float value : values) {
            max = Math.max(max, value);
        }
        float slot = (float) getWidth() / values.size();
        barPaint.setColor(CommonUtil.getThemeColor());
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray_three));
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < values.size(); i++) {
            // Values 5 and 10 over a 300-pixel chart give bars of 150 and 300.
            float barHeight = max > 0 ? values.get(i) / max * chartHeight : 0;
            // Each bar fills the middle half of its slot. With a width of 400 and 4 values the
            // slot is 100, so bar 1 spans 125 to 175.
            float left = i * slot + slot / 4;
            canvas.drawRect(left, textSize + chartHeight - barHeight, left + slot / 2, textSize + chartHeight, barPaint);
            // A bar may have no label, and labels beyond the number of values are not drawn.
            if (i < labels.size()) {
                canvas.drawText(labels.get(i), i * slot + slot / 2, getHeight() - textSize / 2, textPaint);
            }
        }
    }
}
