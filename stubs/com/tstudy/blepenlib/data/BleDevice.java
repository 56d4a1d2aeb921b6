/*
 * Stand-in for the smart-pen SDK (see BlePenStreamManager): a pen found by a scan.
 */
package com.tstudy.blepenlib.data;

public class BleDevice {

    private final String name;
    private final String mac;
    private final int rssi;

    public BleDevice(String name, String mac, int rssi) {
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }
}
