package com.gensee.rtdemo.chat;

/**
 * 群聊消息
 */
public class PublicMessage extends AbsChatMessage {
}
