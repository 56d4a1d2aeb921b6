/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): the state of the broadcast or the recording of a room.
 */
package com.gensee.routine;

public final class State {
    public static final State S_IDLE = new State(0);
    public static final State S_RUNNING = new State(1);

    private final int value;

    private State(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
