/*
 * Builds a panel in code with a state line, a list of found pens, and search, forget and close
 * buttons. The shown state lives in one int. showState turns that int into the state line's text
 * and decides whether the pen list is visible. Scan, connect and disconnect callbacks move the
 * int, and connection or battery details then overwrite the same line. Clicks are only passed on
 * to the listener, which may be null.
 */
package com.bokecc.room.drag.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tstudy.blepenlib.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The smart pen panel over the board: search for pens, pick one to connect, see its battery, or
 * forget it. The state shown: 1 ready to search, 2 searching, 3 pens found, 4 connected, 5 the
 * connection failed.
 */
public class CCSmartPenDialog extends FrameLayout {

    private final TextView stateText;
    private final LinearLayout deviceList;
    private final List<BleDevice> devices = new ArrayList<>();
    private SmartPenListener listener;
    /**
     * Starts at 1, so the panel reads as not connected until a scan or update changes it.
     */
    private int state = 1;
    private boolean penEnabled;
    private boolean fullScreen;

    public CCSmartPenDialog(Context context) {
        this(context, null);
    }

    public CCSmartPenDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        stateText = new TextView(context);
        panel.addView(stateText);
        deviceList = new LinearLayout(context);
        deviceList.setOrientation(LinearLayout.VERTICAL);
        panel.addView(deviceList);
        Button search = new Button(context);
        search.setText("搜索");
        search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSearchClick();
                }
            }
        });
        panel.addView(search);
        Button forget = new Button(context);
        forget.setText("忘记");
        forget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onForgetClick();
                }
            }
        });
        panel.addView(forget);
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides before telling the listener, and unlike close() it does not ask for a scan
                // to stop.
                dismiss();
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
        panel.addView(close);
        addView(panel);
        setVisibility(GONE);
        // Fills the state line at once so it is right before any update arrives.
        showState();
    }

    public void setListener(SmartPenListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    /**
     * Closes the panel and stops a running search.
     */
    public void close() {
        dismiss();
        if (listener != null) {
            listener.stopScan();
        }
    }

    /**
     * Also the way the panel is shown: every state update makes it visible.
     */
    public void updateState(int state, boolean penEnabled) {
        this.state = state;
        this.penEnabled = penEnabled;
        setVisibility(VISIBLE);
        showState();
    }

    public void updateConnectState(int state, boolean penEnabled) {
        updateState(state, penEnabled);
    }

    /**
     * Clears the old results first so a new search never lists pens from the last one; false sets
     * state 1.
     */
    public void onScanStarted(boolean started) {
        devices.clear();
        deviceList.removeAllViews();
        state = started ? 2 : 1;
        showState();
    }

    /**
     * Every call appends a button, so the list holds one button per report in the order found, and
     * a tap hands that device to the listener. The buttons show only while state is 3, which this
     * method does not set.
     */
    public void onScanning(final BleDevice device) {
        devices.add(device);
        Button item = new Button(getContext());
        item.setText(device.getName());
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConnectClick(device);
                }
            }
        });
        deviceList.addView(item);
    }

    public void onConnectSuccess(BleDevice device) {
        state = 4;
        // showState writes the connected text, and then the pen's name replaces it on the same
        // line.
        showState();
        stateText.setText(device.getName());
    }

    public void onDeviceDisconnected(BleDevice device) {
        devices.remove(device);
        // Back to state 1, which also hides the pen list.
        state = 1;
        showState();
    }

    public void updateBatteryAndMemory(int batteryPercent, int usedMemory) {
        // Replaces whatever the state line said; for example, 80 and 25 read "80%  25%".
        stateText.setText(batteryPercent + "%  " + usedMemory + "%");
    }

    public void setIsFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Places the panel over the board, which is the given width from the given left margin.
     */
    public void updateLayout(int boardWidth, int leftMargin) {
        LayoutParamsHelper.place(this, boardWidth, leftMargin);
    }

    private void showState() {
        String[] texts = {"", "未连接", "搜索中", "请选择智能笔", "已连接", "连接失败"};
        // Indexed by state, so 3 gives the choose-a-pen text, while 0 and anything outside 0 to 5
        // give an empty line instead of an index error.
        stateText.setText(state >= 0 && state < texts.length ? texts[state] : "");
        // Found pens are listed only while choosing, in state 3.
        deviceList.setVisibility(state == 3 ? VISIBLE : GONE);
    }

    public interface SmartPenListener {
        void onSearchClick();

        void onConnectClick(BleDevice device);

        void onForgetClick();

        void onCloseClick();

        void stopScan();
    }
}
