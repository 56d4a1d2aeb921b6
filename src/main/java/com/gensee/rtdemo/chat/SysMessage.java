/*
 * Overrides the sender-id getter and setter so they read and write the inherited sendUserId field
 * directly.
 */
package com.gensee.rtdemo.chat;

public class SysMessage extends AbsChatMessage {
    /**
     *@return sendUserId
     */
    @Override
    public long getSendUserId() {
        return sendUserId;
    }
    /**
     *@param sendUserId
     */
    @Override
    public void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }
}
