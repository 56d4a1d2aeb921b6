/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see HtSdk): the chat and the album of
 * the replay being played. The stand-in service keeps no recorded chat and no albums, so both are
 * empty.
 */
package com.zalrerex.sdk.data;

import com.zalrerex.sdk.module.AlbumItemEntity;
import com.zalrerex.sdk.module.ChatEntity;

import java.util.ArrayList;
import java.util.List;

public final class PlaybackDataManage {

    private static final PlaybackDataManage INSTANCE = new PlaybackDataManage();

    private final List<ChatEntity> chatList = new ArrayList<>();
    private final List<AlbumItemEntity> albumList = new ArrayList<>();

    private PlaybackDataManage() {
    }

    public static PlaybackDataManage getInstance() {
        return INSTANCE;
    }

    public List<ChatEntity> getChatList() {
        return chatList;
    }

    public List<AlbumItemEntity> getAlbumList() {
        return albumList;
    }
}
