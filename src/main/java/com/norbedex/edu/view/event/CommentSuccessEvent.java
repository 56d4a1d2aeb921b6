/*
 * Only forwards the constructor's position argument to the BaseEvent superclass constructor.
 */
package com.norbedex.edu.view.event;

public class CommentSuccessEvent extends   BaseEvent{
    static String YDHXSTRING = "Example Company Ltd.";

    public CommentSuccessEvent(int whichPostion) {
        super(whichPostion);
    }
}
