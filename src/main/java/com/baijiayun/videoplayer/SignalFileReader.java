/*
 * Parses recorded-session signal files, each a JSON array of message objects, and hands each
 * message to the first selector that accepts it. open reads the main file and then the optional
 * second file, calls onSelectionEnd on each selector, and builds the chat summary from the summary
 * nodes and pages. Only after that does it emit true on openSubject. The query methods read the
 * selectors' results and call ensureOpened, which reports and logs a read made before open has
 * finished but does not stop it. close emits false and clears every selector in the list, so a
 * later open refills them from the files.
 */
package com.baijiayun.videoplayer;

import android.util.Log;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.playback.signalanalysisengine.signal.SignalSelector;
import com.baijiayun.playback.util.PBJsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class SignalFileReader {

    public File signalFile;
    public File secondSignalFile;
    /**
     * Decides in open, together with BJYPlayerSDK.enablePlaybackUserSignal, whether
     * userSignalSelector joins the dispatch list; both must be true.
     */
    public boolean includeUserSignal;

    /**
     * 用户操作选择器，负责在处理JSON文件时过滤出用户操作事件
     */
    public UserSignalSelector userSignalSelector = new UserSignalSelector();
    /**
     * 聊天选择器，负责在处理JSON文件时过滤出聊天事件和生成Summery
     */
    public ChatSelector chatSelector = new ChatSelector();
    /**
     * 页面选择器，负责在处理JSON文件时过滤出页面事件
     */
    public PageSelector pageSelector = new PageSelector();
    /**
     * 问答选择器，负责在处理JSON文件时过滤出问答事件
     */
    public QuestionSelector questionSelector = new QuestionSelector();
    /**
     * 白板笔迹选择器，负责在处理JSON文件时过滤出白板笔迹事件
     */
    public DrawingSelector drawingSelector = new DrawingSelector();
    /**
     * 白板选择器，负责在处理JSON文件时过滤出白板事件
     */
    public WhiteboardSelector whiteboardSelector = new WhiteboardSelector();
    /**
     * 文档选择器，负责在处理JSON文件时过滤出文档事件
     */
    public DocSelector docSelector = new DocSelector();
    /**
     * 视频选择器，负责在处理JSON文件时过滤出视频事件
     */
    public VideoSelector videoSelector = new VideoSelector();
    /**
     * 音频选择器，负责在处理JSON文件时过滤出音频事件
     */
    public AudioSelector audioSelector = new AudioSelector();
    /**
     * 点名选择器，负责在处理JSON文件时过滤出点名事件
     */
    public RollCallSelector rollCallSelector = new RollCallSelector();
    /**
     * 课件时间节点选择器，负责在处理JSON文件时过滤出课件时间节点事件和生成Summery
     */
    public SummarySelector summarySelector = new SummarySelector();

    public ExtraSelector extraSelector = new ExtraSelector();
    /**
     * 所有的选择器
     */
    public List<SignalSelector> selectors = new ArrayList<>(Arrays.asList(chatSelector, pageSelector, questionSelector, drawingSelector, whiteboardSelector, docSelector, videoSelector, audioSelector, rollCallSelector, summarySelector, extraSelector));
    public SignalSelector[] selectorArray;
    {
        // Holds the selectors that sliceAllSignals walks, leaving out the chat, page and user
        // selectors. This initializer runs after the field initializers above it, so every
        // selector it references already exists.
        selectorArray = new SignalSelector[]{questionSelector, drawingSelector, whiteboardSelector, docSelector, videoSelector, audioSelector, rollCallSelector, summarySelector, extraSelector};
    }

    /**
     * Starts at false. A BehaviorSubject keeps its latest value, so isOpen can read it directly
     * and observeOpen subscribers receive a current true at once.
     */
    public final BehaviorSubject<Boolean> openSubject = BehaviorSubject.createDefault(false);

    /**
     * Turns true once any message that passes the timestamp check carries offset_timestamp_ms;
     * close does not reset it.
     */
    public boolean hasMillisOffset = false;


    public SignalFileReader(File file, File secondSignalFile, boolean includeUserSignal) {
        this.signalFile = file;
        this.secondSignalFile = secondSignalFile;
        this.includeUserSignal = includeUserSignal;
    }

    /**
     * 读取事件信息，并分发给对应的selector处理
     *
     * @param reader Json reader
     */
    public final void parseMessage(JsonReader reader) throws IOException {
        // Reads exactly one array element whatever its shape, so the reader always moves on to the
        // next item even when this message is skipped.
        JsonElement element = TypeAdapters.JSON_ELEMENT.read(reader);
        if (!(element instanceof JsonObject)) {
            return;
        }

        JsonObject msg = (JsonObject) element;
        if (!msg.has("message_type")) {
            return;
        }
        // Stays -1 only for wb messages. Any other type without offset_timestamp returns at the
        // check below, so it is never dispatched and never sets hasMillisOffset.
        int offset = -1;
        String message_type = msg.get("message_type").getAsString();

        //白板信令没有offset_timestamp这个字段
        if (!message_type.equals("wb")) {
            if (!msg.has("offset_timestamp")) {
                return;
            } else {
                // Read as an int from offset_timestamp. The millisecond field is only tested for
                // presence below and is never read here.
                offset = msg.get("offset_timestamp").getAsInt();
            }
        }

        // This check comes after the timestamp filter, so a dropped message that carries
        // offset_timestamp_ms does not set the flag.
        if (!hasMillisOffset && msg.has("offset_timestamp_ms")) {
            hasMillisOffset = true;
        }

        // 由于每个信令只由一个为该信令服务的selector处理，所以能找到就停止寻找
        for (SignalSelector selector : selectors) {
            if (selector.doSelector(message_type, offset, msg)) {
                break;
            }
        }
    }

    /**
     * 关闭信令文件并清除所有的selector
     */
    public void close() {
        // Emitting false makes isOpen() return false while still allowing a later open().
        openSubject.onNext(false);
        PlaybackLog.log("close isOpen=false");
        for (SignalSelector it : selectors) {
            it.clear();
        }
    }

    /**
     * 获得点名的名称
     */
    public List<String> getRollCallNames() {
        return rollCallSelector.getNames();
    }

    /**
     * 获得聊天的message
     *
     * @return 聊天的List
     */
    public List<? extends SignalModel> getChatMessages() {
        ensureOpened();
        return chatSelector.getMessages();
    }

    /**
     * 获得notice的message
     *
     * @return 公告的List
     */
    public List<? extends SignalModel> getChatNotices() {
        ensureOpened();
        return chatSelector.getNotices();
    }

    public String getChatSummary() {
        return chatSelector.getSummary();
    }
    /**
     * 获得问答message
     *
     * @return 问答的List
     */
    public List<? extends SignalModel> getQuestions() {
        ensureOpened();
        return questionSelector.getQuestions();
    }

    /**
     * 监听信令是否解析完成
     *
     * @return 解析完成时发出true
     */
    public Observable<Boolean> observeOpen() {
        // Passes only true values. A subscriber made before open finishes waits, one made after
        // gets the current true at once, and the false emitted by close never reaches subscribers.
        return openSubject.filter(it -> it);
    }

    /**
     * 判断信令是否已经解析完成
     *
     * @return true 已经完成，false 未完成
     */
    public boolean isOpen() {
        // Boolean.TRUE.equals counts a missing value as not open.
        return Boolean.TRUE.equals(openSubject.getValue());
    }

    /**
     * 信令文件的时间戳是否含有含有毫秒值
     *
     * @return true 包含毫秒值，false 不包含毫秒值
     */
    public boolean hasMillisOffsetSet() {
        return hasMillisOffset;
    }

    /**
     * 解析信令文件
     */
    public void open() throws IOException {
        // A second open without close in between throws. If an IOException escapes partway
        // through, openSubject stays false and isOpen keeps returning false.
        if (isOpen()) {
            throw new IllegalStateException("已经打开了信令文件，需要再次打开请先关闭文件!");
        }
        // Appended after extraSelector, so user signals only receive messages that no other
        // selector accepted.
        if (BJYPlayerSDK.enablePlaybackUserSignal && includeUserSignal) {
            selectors.add(userSignalSelector);
        }
        {
            // The main file is read completely before the second one, so the selectors see its
            // messages first. Each file must hold a top-level JSON array, or beginArray throws.
            JsonReader reader = PBJsonUtils.gson.newJsonReader(new FileReader(signalFile));
            try {
                reader.beginArray();
                while (reader.hasNext()) {
                    parseMessage(reader);
                }
                reader.endArray();
            } finally {
                // The finally block closes the JsonReader, and with it the FileReader, even when
                // parsing throws.
                reader.close();
            }
        }

        if (secondSignalFile != null) {
            JsonReader reader = PBJsonUtils.gson.newJsonReader(new FileReader(secondSignalFile));
            try {
                reader.beginArray();
                while (reader.hasNext()) {
                    parseMessage(reader);
                }
                reader.endArray();
            } finally {
                reader.close();
            }
        }

        // 所有信息解析完毕，通知selector解析结束
        for (SignalSelector selector : selectors) {
            // Runs after both files are read, so each selector ends with the combined messages of
            // the two files.
            selector.onSelectionEnd();
        }

        // 构建Chat Summary
        chatSelector.buildSummary(summarySelector.getNodes(), pageSelector.getPages());

        // Emitted last, after the chat summary has been built, so observeOpen subscribers only see
        // finished selector results.
        openSubject.onNext(true);
    }

    /**
     * 分页查询翻页信息
     *
     * @param offset 偏移量
     * @param limit 查询个数
     * @param order 排序
     * @return 翻页事件的List
     */
    public List<? extends SignalModel> queryPageEvents(String url, int offset, int limit, int order) {
        ensureOpened();
        // The result is copied into a new LinkedList, so adding to or removing from the returned
        // list does not change the list the selector returned.
        return new LinkedList<>(pageSelector.queryEvents(url, offset, limit, order));
    }

    /**
     * 根据起始时间截取用户事件
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 用户事件的List
     */
    public List<? extends SignalModel> sliceUserSignals(int startTime, int endTime, boolean includeEnd) {
        ensureOpened();
        return new LinkedList<>(userSignalSelector.slice(startTime, endTime, includeEnd));
    }

    /**
     * 根据message_unique_id获得聊天项
     *
     * @param messageUniqueId 消息唯一id
     * @return 聊天项
     */
    public SignalModel getChatMessage(int messageUniqueId) {
        ensureOpened();
        return chatSelector.getMessage(messageUniqueId);
    }


    /**
     * 获取所有信号 (不包括用户、聊天和翻页信号)
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param includeEnd 是否包含结束时间
     * @return 所有其他信号
     */
    public List<? extends SignalModel> sliceAllSignals(int startTime, int endTime, boolean includeEnd) {
        ensureOpened();
        List<SignalModel> query = new LinkedList<>();
        for (SignalSelector selector : selectorArray) {
            // Results are appended in selectorArray order, one selector after another, and are not
            // merged by time. A selector that returns null adds nothing.
            List temp = selector.slice(startTime, endTime, includeEnd);
            if (temp != null) {
                query.addAll(temp);
            }
        }
        return query;
    }

    /**
     * 根据key分页查询翻页信息
     *
     * @param offset 偏移量
     * @param limit 查询个数
     * @param order 排序
     * @return 翻页事件的List
     */
    public List<? extends SignalModel> queryPageEventsByKey(String key, int offset, int limit, int order) {
        ensureOpened();
        return new LinkedList<>(pageSelector.queryEventsByKey(key, offset, limit, order));
    }

    /**
     * 获得指定key的值
     *
     * @param key key字符串
     * @return key对应的值
     */
    public String getChatValue(String key) {
        ensureOpened();
        return chatSelector.getValue(key);
    }

    /**
     * 用户事件查询
     *
     * @param action 事件类型
     * @return 根据action类型返回符合条件的用户信令list
     */
    public List<? extends SignalModel> getUserSignalList(int action) {
        ensureOpened();
        List<SignalModel> list = userSignalSelector.queryByAction(action);
        return new LinkedList<>(list);
    }

    public final void ensureOpened() {
        if (!isOpen()) {
            // Only reports and logs, with the current stack trace, and does not throw. The caller
            // goes on to query selectors that may still be empty or only partly filled.
            AssistantRoomPermissions.getInstance().report("信令文件还未打开 \n" + Log.getStackTraceString(new Throwable()));
            Log.e("SignalFile", "信令文件还未打开");
        }
    }
}
