package com.bokecc.room.drag.view.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.listener.DragEventManager;
import com.bokecc.room.drag.listener.PenClickListener;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.dialog.CCLowBatteryDialog;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.dialog.PenWarnDialog;
import com.tstudy.blepenlib.BlePenStreamManager;
import com.tstudy.blepenlib.callback.BleGattCallback;
import com.tstudy.blepenlib.callback.BlePenStreamCallback;
import com.tstudy.blepenlib.data.BleDevice;
import com.tstudy.blepenlib.data.CoordinateInfo;
import com.tstudy.blepenlib.exception.BleException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DocVideoSyncActivity extends CCRoomActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected DragEventManager penManager;

    private CCSmartPenDialog smartPenDialog;                    // 智能笔连接框
    protected CCBoardViewGroup boardViewGroup;                  // 整体包裹板书，视图容器

    private boolean isPenEnabled;
    private int batteryPercent;                       // 电量状态

    private BleDevice mBleDevice;
    private boolean bluetoothRequested;            // 是否已发起过蓝牙连接流程
    private BlePenStreamCallback mBlePenStreamCallback;
    private BleGattCallback mBleGattCallback;

    private void initPenCallbacks() {
        // When PatchProxy reports isSupported, a patched body has already run, so the original
        // body is skipped. Every method here starts with this same guard.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 334, new Class[0], void.class).isSupported) {
            return;
        }
        // Both callbacks are built once and reused, so every connect() call passes the same
        // instances. connectDevice relies on this having run first; otherwise it hands null
        // callbacks to the pen manager.
        if (mBlePenStreamCallback == null) {
            mBlePenStreamCallback = new BlePenStreamCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onNewSession(String fileName, String sessionId, String userId) {
                }

                @Override
                public void onRemainBatteryAndMemory(int batteryPercent, int usedMem, int remainMemory) {
                    if (PatchProxy.proxy(new Object[]{new Integer(batteryPercent), new Integer(usedMem), new Integer(remainMemory)}, this,
                            changeQuickRedirect, false, 512, new Class[]{int.class, int.class, int.class}, void.class).isSupported) {
                        return;
                    }
                    // The level is kept so the check 500 ms after connect can read the latest
                    // report.
                    DocVideoSyncActivity.this.batteryPercent = batteryPercent;
                    Tools.log(TAG, "batteryPercent: " + batteryPercent + "%, memoryPercent:" + usedMem);
                    // The dialog only shows battery and memory while the pen is enabled, but the
                    // board always gets the battery level.
                    if (smartPenDialog != null && isPenEnabled) {
                        smartPenDialog.updateBatteryAndMemory(batteryPercent, usedMem);
                    }
                    boardViewGroup.showBatteryPercent(batteryPercent);
                }

                /**
                 * 逐点收取坐标点，交给板书绘制
                 * @param pageInfo
                 */
                @Override
                public void onCoordDraw(final CoordinateInfo pageInfo) {
                    if (PatchProxy.proxy(new Object[]{pageInfo}, this, changeQuickRedirect, false, 513,
                            new Class[]{CoordinateInfo.class}, void.class).isSupported) {
                        return;
                    }
                    // Points that arrive after the room stops being live, or while the pen is
                    // disabled, are dropped instead of drawn.
                    if (!interactSession.isRoomLive()) {
                        Tools.log(TAG, "onCoordDraw class is already end");
                        return;
                    }
                    if (!isPenEnabled) {
                        Tools.log(TAG, "onCoordDraw practice is already end");
                        return;
                    }
                    boardViewGroup.onCoordDraw(pageInfo);
                }

                /**
                 * @param type 类型
                 * 类型1，下笔时间
                 * 类型2，关机时间
                 * @param time 具体时间
                 */
                @Override
                public void onPenTimeOrPenOffTime(int type, long time) {
                    if (PatchProxy.proxy(new Object[]{new Integer(type), new Long(time)}, this, changeQuickRedirect, false,
                            515, new Class[]{int.class, long.class}, void.class).isSupported) {
                        return;
                    }
                    if (!isPenEnabled) return;
                    // Type 1 carries the pen-down time and type 2 the power-off time, which is
                    // shown in minutes.
                    if (type==1) {
                        // 笔的时间与手机相差超过一分钟时校准笔的时间
                        long nowTime = System.currentTimeMillis();
                        // The pen clock is reset only when it drifts by more than 60,000 ms. For
                        // example, a pen 90 s behind is reset, but one 30 s behind is left alone.
                        if (Math.abs(time - nowTime) > 60*1000L) {
                            BlePenStreamManager.getInstance().setPenRTC(nowTime);
                        }
                        // The toast shows the time the pen reported, not the corrected phone time.
                        String timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA).format(new Date(time));
                        Toast.makeText(mContext, timeStr, Toast.LENGTH_SHORT).show();
                    } else if (type==2) {
                        Tools.log(TAG, "onPenTimeOrPenOffTime: " + time);
                        Toast.makeText(mContext, Tools.getString(R.string.cc_close_phone) + time + " minute", Toast.LENGTH_SHORT).show();
                    }
                }

                /**
                 * 警告回调
                 *
                 * @param warnType
                 */
                @Override
                public void onWarnActiveReport(final int warnType) {
                    if (PatchProxy.proxy(new Object[]{new Integer(warnType)}, this, changeQuickRedirect, false, 514,
                            new Class[]{int.class}, void.class).isSupported) {
                        return;
                    }
                    Tools.log(TAG, " onWarnActiveReport：" + warnType + ",Thread:" + Thread.currentThread());
                    handleWarning(warnType);
                }
            };
        }

        if (mBleGattCallback == null) {
            mBleGattCallback = new BleGattCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStartConnect() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 516, new Class[0], void.class).isSupported) {
                        return;
                    }
                    // mBleDevice is set in connectDevice before connect() is called, so its name
                    // is available here.
                    Tools.log(TAG, "正在连接蓝牙点阵笔:" + mBleDevice.getName());
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    if (PatchProxy.proxy(new Object[]{bleDevice, exception}, this, changeQuickRedirect, false, 517,
                            new Class[]{BleDevice.class, BleException.class}, void.class).isSupported) {
                        return;
                    }
                    Tools.log(TAG, mBleDevice.getName() + ":onConnectFail");
                    if (smartPenDialog != null) {
                        smartPenDialog.updateConnectState(5, isPenEnabled);
                    }
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice) {
                    if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 518,
                            new Class[]{BleDevice.class}, void.class).isSupported) {
                        return;
                    }
                    interactSession.sendBluetoothStatus("1");
                    if (smartPenDialog != null) {
                        smartPenDialog.onConnectSuccess(bleDevice);
                    }
                    boardViewGroup.onPenConnected();
                    // The connected device becomes the current one, which checkBluetooth later
                    // uses to skip reconnecting.
                    mBleDevice = bleDevice;
                    if (isPenEnabled) {
                        Tools.showToast(Tools.getString(R.string.cc_ble_pen_connected));
                    }
                    Tools.log(TAG, mBleDevice.getName() + ":onConnectSuccess");
                    // 设置实时模式，蓝牙笔会实时上传数据
                    BlePenStreamManager.getInstance().setRealtimeMode();
                    // 电量低于20时主动提示一次低电量
                    boardViewGroup.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 520, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }
                            if (batteryPercent < 20) {
                                handleWarning(5);
                            }
                        }
                    }, 500L);
                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice) {
                    if (PatchProxy.proxy(new Object[]{new Byte(isActiveDisConnected ? (byte) 1 : (byte) 0), bleDevice}, this,
                            changeQuickRedirect, false, 519, new Class[]{boolean.class, BleDevice.class}, void.class).isSupported) {
                        return;
                    }
                    // The toast is skipped while the activity is finishing. The disconnect status
                    // is still sent.
                    if (!isFinishing()) {
                        Tools.showToast(Tools.getString(R.string.cc_ble_pen_disconnected));
                    }
                    interactSession.sendBluetoothStatus("0");
                    if (smartPenDialog != null) {
                        smartPenDialog.onDeviceDisconnected(bleDevice);
                        smartPenDialog.updateConnectState(1, isPenEnabled);
                    }
                    boardViewGroup.onPenDisconnected();
                    Tools.log(TAG, "isActiveDisConnected:" + isActiveDisConnected + "    onDisConnected: " + bleDevice.getName());
                }
            };

        }
    }

    private CCLowBatteryDialog lowBatteryDialog;
    private PenWarnDialog warnDialog;

    /**
     * 警告内容处理
     * @param warnType 5 为低电量
     */
    private void handleWarning(int warnType) {
        if (PatchProxy.proxy(new Object[]{new Integer(warnType)}, this, changeQuickRedirect, false, 335,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        try {
            // 低电量警告
            if (isPenEnabled && lowBatteryDialog != null && warnType == 5) {
                // A single PenWarnDialog is reused across warnings.
                if (warnDialog == null) {
                    warnDialog = new PenWarnDialog();
                    warnDialog.setArguments(warnDialog.buildArguments(getString(R.string.cc_pen_low_battery), Tools.getString(R.string.certain), true));
                }
                // The dialog is shown again only if it is not already visible, so repeated
                // low-battery reports don't stack dialogs.
                if (warnDialog.getDialog() == null || !warnDialog.getDialog().isShowing()) {
                    warnDialog.show(this);
                }
            }
            if (isPenEnabled) {
                boardViewGroup.onWarnActiveReport(warnType);
            }
        } catch (Exception e) {
            // Any failure while showing the dialog or updating the board is handled here, so it
            // does not reach the pen callback.
            Tools.handleException(e);
        }
    }

    /**
     * 尝试连接
     */
    private void tryConnect(BleDevice bleDevice) {
        if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 336, new Class[]{BleDevice.class},
                void.class).isSupported) {
            return;
        }
        boolean isConnected = BlePenStreamManager.getInstance().isConnected(bleDevice);

        // Scanning is cancelled before connecting, and a device that is already connected is left
        // alone.
        if (!isConnected) {
            BlePenStreamManager.getInstance().cancelScan();
            connectDevice(bleDevice);
        } else {
            Tools.logw("QQ", "蓝牙设备 已经连接");
        }
    }

    /**
     * 以蓝牙设备对象连接
     */
    public void connectDevice(BleDevice bleDevice) {
        if (PatchProxy.proxy(new Object[]{bleDevice}, this, changeQuickRedirect, false, 337,
                new Class[]{BleDevice.class}, void.class).isSupported) {
            return;
        }
        this.mBleDevice = bleDevice;
        BlePenStreamManager.getInstance().connect(bleDevice, mBleGattCallback, mBlePenStreamCallback);
    }

    /**
     * 检查蓝牙开关
     */
    public void checkBluetooth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 338, new Class[0], void.class).isSupported) {
            return;
        }
        // If the known pen is still connected, only the status "1" is re-sent and no Bluetooth or
        // permission prompt is shown.
        if (mBleDevice != null && BlePenStreamManager.getInstance().isConnected(mBleDevice)) {
            interactSession.sendBluetoothStatus("1");
            return;
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth.
        if (bluetoothAdapter == null) {
            Tools.showToast(R.string.cc_pan_check_device, true);
            return;
        }
        // This is set before the enable or permission step, so checkPenOnResume can continue the
        // flow when the user comes back.
        bluetoothRequested = true;
        if (!bluetoothAdapter.isEnabled()) {
            Toast.makeText(this,
                    this.getString(R.string.cc_saas_please_open_blue),
                    Toast.LENGTH_LONG).show();
            Intent enable_blue=new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 13 identifies the enable-Bluetooth request in the result.
            startActivityForResult(enable_blue, 13);
        }else {
            // 校验蓝牙权限
            com.bokecc.room.drag.view.activity.ActivityHelper.checkBluetoothPermission(this);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 339,
                new Class[]{int.class, String[].class, int[].class}, void.class).isSupported) {
            return;
        }
        // super runs first, then the helper handles the Bluetooth permission result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityHelper.handlePermissionResult(this, requestCode, grantResults);
    }


    DragEventManager.DragEventManagerListener penManagerListener;

    private PenClickListener eventListener;
    PenClickListener.PenClickCallback screenReceiverListener;

    private void registerReceivers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 340, new Class[0], void.class).isSupported) {
            return;
        }
        penManager = new DragEventManager(this);
        // penManagerListener and screenReceiverListener are read at this point. Assigning them
        // after this call does not reach the manager or the receiver.
        penManager.setListener(penManagerListener);

        eventListener = new PenClickListener();
        eventListener.setCallback(screenReceiverListener);
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs close, for example when
        // Home or Recents is pressed.
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        this.registerReceiver(eventListener, homeFilter);
    }

    private void checkPenOnResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 341, new Class[0], void.class).isSupported) {
            return;
        }
        // The Bluetooth flow resumes only if it was started and the interaction has not switched
        // to background.
        if (bluetoothRequested && !interactSession.getInteractBean().isSwitch_background()) {
            onBluetoothRequestReturned();
        }
    }
}
