/*
 * Holds the in-memory chat message list and guards every access with the read/write lock inherited
 * from the parent class. Adding, clearing and removing take the write lock. Reading takes the read
 * lock and returns a copy, so callers can iterate without holding the lock while other threads
 * keep writing.
 */
package com.gensee.rtdemo.chat;

import java.util.ArrayList;
import java.util.List;

public class ChatManager extends AbstractChatManager {

    private List<AbsChatMessage> chatMsgList = new ArrayList<AbsChatMessage>();

    public ChatManager() {
    }

    public void addMsg(AbsChatMessage absChatMessage) {
        mLock.writeLock().lock();
        try {
            chatMsgList.add(absChatMessage);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    public List<AbsChatMessage> getMsgList() {
        mLock.readLock().lock();
        try {
            // A copy is returned so that messages added or removed later never change a list a
            // caller is already iterating.
            return new ArrayList<AbsChatMessage>(chatMsgList);
        } finally {
            mLock.readLock().unlock();
        }
    }

    public void clearAll() {
        mLock.writeLock().lock();
        try {
            chatMsgList.clear();
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * A non-zero userId removes every message sent by that user and ignores id. Otherwise the
     * first message with a matching id is removed. With userId 0 and a null or empty id, nothing
     * changes.
     */
    public void remove(long userId, String id) {
        mLock.writeLock().lock();
        try {
            if (userId != 0) {
                List<AbsChatMessage> newChatMsgList = new ArrayList<AbsChatMessage>();
                for (AbsChatMessage msg : chatMsgList) {
                    // Null entries fail this test, so this branch drops them along with the user's
                    // messages.
                    if (msg != null && userId != msg.getSendUserId()) {
                        newChatMsgList.add(msg);
                    }
                }
                chatMsgList.clear();
                chatMsgList = newChatMsgList;
            } else if (id != null && !"".equals(id)) {
                AbsChatMessage rmMsg = null;
                for (AbsChatMessage msg : chatMsgList) {
                    if (msg != null && id.equals(msg.getId())) {
                        rmMsg = msg;
                        break;
                    }
                }
                // When nothing matched, rmMsg is null, and the list then removes its first null
                // entry if it has one.
                chatMsgList.remove(rmMsg);
            }
        } finally {
            mLock.writeLock().unlock();
        }
    }

}
