package com.gensee.rtdemo.chat;

/**
 * 群聊消息
 */
public class PublicChatMessage extends AbsChatMessage {
}
