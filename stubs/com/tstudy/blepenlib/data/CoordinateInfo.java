/*
 * Stand-in for the smart-pen SDK (see BlePenStreamManager): one point of a stroke: where on which
 * page, how hard, and whether the pen went down, moved or lifted.
 */
package com.tstudy.blepenlib.data;

public class CoordinateInfo {
    public static final int STATE_DOWN = 0;
    public static final int STATE_MOVE = 1;
    public static final int STATE_UP = 2;

    public int state;
    public String pageAddress;
    public int coordX;
    public int coordY;
    public int coordForce;
    public long timeLong;
}
