package com.bokecc.room.drag.listener;

/**
 * Told about a group's board history.
 */
public interface GroupDomRequestListener {
}
