package com.bokecc.room.drag.view.drawboard.ble;

/**
 * The smart pen SDK's license for the app. None is shipped: the pen stays off.
 */
public class BleLicenseProvider {

    public static byte[] getBytes() {
        return null;
    }
}
