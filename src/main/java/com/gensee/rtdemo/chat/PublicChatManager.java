/*
 * Gives one shared, lazily created PublicChatManager, whose chat behaviour comes from ChatManager.
 */
package com.gensee.rtdemo.chat;

public class PublicChatManager extends ChatManager {

    private static PublicChatManager publicChatManager;

    public static PublicChatManager getIns() {
        // Locking makes concurrent first calls build only one instance.
        synchronized (PublicChatManager.class) {
            if (publicChatManager == null) {
                publicChatManager = new PublicChatManager();
            }
        }


        return publicChatManager;
    }
}
