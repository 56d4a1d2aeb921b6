/*
 * A row of three tool buttons followed by one button per colour. Each click forwards a tool number
 * or a colour string to one of two listeners set through setListeners. Nothing is stored here: the
 * chosen tool and colour live with whoever listens, and resetTools pushes the defaults through the
 * same callbacks.
 */
package com.bokecc.room.drag.view.drawboard.LitterBoard;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bokecc.room.drag.view.menu.PaintToolListener;

/**
 * The small whiteboard's tools: the pen (1), the eraser (3), a picture from the album (9), and
 * the colours.
 */
public class LitterBoardBottomToolsView extends LinearLayout {

    /**
     * Passed as strings to onColorChange in #RRGGBB form; the first is the one resetTools
     * restores.
     */
    private static final String[] COLORS = {"#FFC107", "#F55757", "#1E88E5", "#000000"};

    private PaintToolListener paintToolListener;
    private ToolChangeListener toolChangeListener;

    public LitterBoardBottomToolsView(Context context) {
        super(context);
        addTool("笔", 1);
        addTool("擦", 3);
        addTool("图", 9);
        // color is final, so each click handler keeps its own string.
        for (final String color : COLORS) {
            Button button = new Button(context);
            button.setBackgroundColor(Color.parseColor(color));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (paintToolListener != null) {
                        paintToolListener.onColorChange(color);
                    }
                }
            });
            addView(button);
        }
    }

    /**
     * The number passed is the tool code the listener receives. Clicks before setListeners is
     * called are ignored.
     */
    private void addTool(String name, final int tool) {
        Button button = new Button(getContext());
        button.setText(name);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolChangeListener != null) {
                    toolChangeListener.onPaintToolChange(tool);
                }
            }
        });
        addView(button);
    }

    public void setListeners(PaintToolListener paintToolListener, ToolChangeListener toolChangeListener) {
        this.paintToolListener = paintToolListener;
        this.toolChangeListener = toolChangeListener;
    }

    /**
     * Back to the pen in the first colour.
     */
    public void resetTools() {
        // The tool is reset before the colour. If either listener is missing, only its half is
        // skipped.
        if (toolChangeListener != null) {
            toolChangeListener.onPaintToolChange(1);
        }
        if (paintToolListener != null) {
            paintToolListener.onColorChange(COLORS[0]);
        }
    }

    public interface ToolChangeListener {
        void onPaintToolChange(int paintTool);
    }
}
