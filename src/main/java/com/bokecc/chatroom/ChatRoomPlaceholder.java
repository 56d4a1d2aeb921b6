/*
 * Empty class: declares no fields, constructors or methods of its own.
 */
package com.bokecc.chatroom;

public class ChatRoomPlaceholder {
}
