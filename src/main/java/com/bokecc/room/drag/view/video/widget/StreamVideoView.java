package com.bokecc.room.drag.view.video.widget;

import com.bokecc.room.drag.model.VideoStreamView;

/**
 * A video placed on the board, at a position given as fractions of the board's size.
 */
public class StreamVideoView extends VideoStreamView {

    private double top;
    private double left;
    private double width;
    private double height;
    private boolean audioOn = true;
    private boolean videoOn = true;

    public void updatePosition(double top, double left, double width, double height) {
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
    }

    public double getTop() {
        return top;
    }

    public double getLeft() {
        return left;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public void setMediaState(boolean audioOn, boolean videoOn) {
        this.audioOn = audioOn;
        this.videoOn = videoOn;
    }

    /**
     * Back to the state of a video just placed: sound and picture on.
     */
    public void initState() {
        audioOn = true;
        videoOn = true;
    }
}
