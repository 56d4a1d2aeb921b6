/*
 * Keeps one process-wide store of private messages, keyed by the other user's id, each list in
 * arrival order. Writes take the write lock; reads take the read lock and return a copy, so
 * callers iterate without holding it.
 */
package com.gensee.rtdemo.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The private conversations, one per other user, keyed by that user's id.
 */
public class PrivateChatManager extends AbstractChatManager {

    private static PrivateChatManager privateChatManager;

    private final Map<Long, List<AbsChatMessage>> chats = new HashMap<>();

    public static PrivateChatManager getIns() {
        // The class lock lets only one instance be created even if threads race on the first call.
        synchronized (PrivateChatManager.class) {
            if (privateChatManager == null) {
                privateChatManager = new PrivateChatManager();
            }
        }
        return privateChatManager;
    }

    public void addMsg(long userId, AbsChatMessage message) {
        mLock.writeLock().lock();
        try {
            List<AbsChatMessage> messages = chats.get(userId);
            // A user's list is created with their first message.
            if (messages == null) {
                messages = new ArrayList<>();
                chats.put(userId, messages);
            }
            messages.add(message);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * A copy of the conversation with the user, empty when there is none.
     */
    public List<AbsChatMessage> getMsgList(long userId) {
        mLock.readLock().lock();
        try {
            List<AbsChatMessage> messages = chats.get(userId);
            // The copy means later messages do not change a list the caller already holds.
            return messages == null ? new ArrayList<AbsChatMessage>() : new ArrayList<>(messages);
        } finally {
            mLock.readLock().unlock();
        }
    }

    public void clearAll() {
        mLock.writeLock().lock();
        try {
            // Drops every conversation; the instance itself stays.
            chats.clear();
        } finally {
            mLock.writeLock().unlock();
        }
    }
}
