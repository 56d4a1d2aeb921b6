/*
 * Event object that passes a code to BaseEvent and adds an int action and a String speed; the
 * three constructors fill neither, the action only, or both.
 */
package com.norbedex.edu.view.event;

public class GartaRoPlayUiEvent extends BaseEvent {
    static String YDHXSTRING = "Example Vendor";
    int action;
    /**
     * Stays null unless the three-argument constructor or setSpeed assigns it.
     */
    String speed;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public GartaRoPlayUiEvent(int code) {
        super(code);
    }

    public GartaRoPlayUiEvent(int code, int action) {
        super(code);
        this.action = action;
    }

    public GartaRoPlayUiEvent(int code, int action, String speed) {
        super(code);
        this.action = action;
        this.speed = speed;
    }
}
