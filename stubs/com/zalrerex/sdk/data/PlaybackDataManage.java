/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see HtSdk): the chat, the chapters, the
 * questions and the album of the replay being played. The stand-in service keeps no recorded chat,
 * chapters, questions or albums, so all are empty.
 */
package com.zalrerex.sdk.data;

import com.zalrerex.sdk.module.AlbumItemEntity;
import com.zalrerex.sdk.module.ChapterEntity;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

public final class PlaybackDataManage {

    private static final PlaybackDataManage INSTANCE = new PlaybackDataManage();

    private final List<ChatEntity> chatList = new ArrayList<>();
    private final List<ChapterEntity> chapterList = new ArrayList<>();
    private final List<QuestionEntity> questionList = new ArrayList<>();
    private final List<AlbumItemEntity> albumList = new ArrayList<>();

    private PlaybackDataManage() {
    }

    public static PlaybackDataManage getInstance() {
        return INSTANCE;
    }

    public List<ChatEntity> getChatList() {
        return chatList;
    }

    public List<ChapterEntity> getChapterList() {
        return chapterList;
    }

    /** The questions and answers in the order they were asked; an answer names its question in replyId. */
    public List<QuestionEntity> getQuestionList() {
        return questionList;
    }

    public List<AlbumItemEntity> getAlbumList() {
        return albumList;
    }
}
