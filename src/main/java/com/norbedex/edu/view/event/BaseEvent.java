package com.norbedex.edu.view.event;

/**
 * An EventBus event that carries one int code, its flag; subclasses add their own payload.
 */
public class BaseEvent {

    private int flag;

    public BaseEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
