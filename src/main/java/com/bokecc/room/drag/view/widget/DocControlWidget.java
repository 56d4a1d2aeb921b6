/*
 * A row of controls built in code: previous, page number, next, zoom out, zoom in and refresh.
 * Each button forwards to the DocControlListener and does nothing while no listener is set. Flip
 * and zoom pass true for previous and zoom out, and false for next and zoom in. Previous and next
 * are enabled when either ordinary or H5 page switching is allowed. The two flags are stored
 * separately, so toggling one keeps the other.
 */
package com.bokecc.room.drag.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.room.drag.listener.DocControlListener;

/**
 * The document's controls: previous and next page with the page number, zoom out and in, and
 * refresh.
 */
public class DocControlWidget extends LinearLayout {

    private final TextView pageText;
    private final Button prevButton;
    private final Button nextButton;
    private final Button zoomOutButton;
    private final Button zoomInButton;
    private final Button refreshButton;
    private DocControlListener listener;
    private boolean pageSwitchEnabled;
    /**
     * Kept apart from pageSwitchEnabled, and only ever combined with it in setPageSwitchEnabled.
     */
    private boolean h5PageSwitchEnabled;

    public DocControlWidget(Context context) {
        this(context, null);
    }

    public DocControlWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        prevButton = addButton("<", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFlip(true);
                }
            }
        });
        pageText = new TextView(context);
        addView(pageText);
        nextButton = addButton(">", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFlip(false);
                }
            }
        });
        zoomOutButton = addButton("-", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onZoom(true);
                }
            }
        });
        zoomInButton = addButton("+", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onZoom(false);
                }
            }
        });
        refreshButton = addButton("刷新", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.refresh();
                }
            }
        });
        // Both flags are still false at this point, so previous and next start disabled.
        setPageSwitchEnabled(false);
    }

    /**
     * Adds each button to this layout at the moment it is created, so the order of calls in the
     * constructor is the order on screen.
     */
    private Button addButton(String text, OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(onClick);
        addView(button);
        return button;
    }

    public void setDocControlListener(DocControlListener listener) {
        this.listener = listener;
    }

    public void updatePage(int current, int total) {
        // For example, updatePage(3, 12) shows "3/12". The values are not checked against each
        // other.
        pageText.setText(current + "/" + total);
    }

    public void setPageSwitchEnabled(boolean enabled) {
        pageSwitchEnabled = enabled;
        // For example, with ordinary switching false and H5 true, both buttons are still enabled.
        prevButton.setEnabled(enabled || h5PageSwitchEnabled);
        nextButton.setEnabled(enabled || h5PageSwitchEnabled);
    }

    public void setH5PageSwitchEnabled(boolean enabled) {
        h5PageSwitchEnabled = enabled;
        // Reapplies the stored ordinary flag so the buttons are worked out again with the new H5
        // flag.
        setPageSwitchEnabled(pageSwitchEnabled);
    }

    /**
     * Returns only the ordinary flag, so it can be false while the buttons are enabled through H5
     * switching.
     */
    public boolean isPageSwitchEnabled() {
        return pageSwitchEnabled;
    }

    public void setRefreshEnable(boolean enabled) {
        refreshButton.setEnabled(enabled);
    }

    public void setRefreshVisible(boolean visible) {
        refreshButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setZoomVisible(boolean visible) {
        zoomOutButton.setVisibility(visible ? VISIBLE : GONE);
        zoomInButton.setVisibility(visible ? VISIBLE : GONE);
    }
}
