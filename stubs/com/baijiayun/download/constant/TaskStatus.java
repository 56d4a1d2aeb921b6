/*
 * Stand-in for the Baijiayun player SDK (the SDK can't be had): the state of a download task.
 */
package com.baijiayun.download.constant;

public enum TaskStatus {
    New,
    Downloading,
    Pause,
    Finish,
    Error
}
