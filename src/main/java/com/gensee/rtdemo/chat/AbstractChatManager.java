package com.gensee.rtdemo.chat;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Chat messages arrive on the room's threads and are read on the main thread, so every manager
 * guards its messages with one read-write lock.
 */
public abstract class AbstractChatManager {
    protected final ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();
}
