/*
 * Keeps the board's state in memory and shows it through two text views: docText with the front
 * document's name, statusText with a media name or the pen's battery. Documents live in an
 * insertion-ordered map. Adding, restoring or opening one moves it to the end, and showFront shows
 * the last entry that isn't minimized, or nothing while idle. Board videos are held twice, keyed
 * in streamVideoViews and in stacking order in videoStreamViews, and place keeps the two in step.
 * Rights, pen and paint settings are plain fields written by the room's calls and by the paint
 * menu listener.
 */
package com.bokecc.room.drag.view.board;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bokecc.room.drag.model.DocMediaBean;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.menu.PaintToolListener;
import com.bokecc.room.drag.view.multimedia.doc.DocPaintSuperView;
import com.bokecc.room.drag.view.video.widget.StreamVideoView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.tstudy.blepenlib.data.CoordinateInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The room's board: the documents opened on it (the one in front is shown), the videos placed on
 * it, the inserted media and inset, and the user's rights on it (drawing, turning pages).
 */
public class CCBoardViewGroup extends FrameLayout {

    /**
     * docText fills the board and shows the front document or an inserted image url; statusText
     * sits at the bottom and shows the media name or the battery.
     */
    private final TextView docText;
    private final TextView statusText;
    // rid -> document, in the order they were opened; the last one is in front
    private final LinkedHashMap<String, DocPageInfo> docs = new LinkedHashMap<>();
    /**
     * The latest synced element for each rid; move, zoom, scroll and H5 syncs overwrite it, and
     * nothing is redrawn from it.
     */
    private final Map<String, DomVideoBean.ValueBean> docStates = new HashMap<>();
    /**
     * Rids of minimized documents, kept free of duplicates; showFront skips them.
     */
    private final List<String> minimizedDocs = new ArrayList<>();
    private final Map<String, Integer> docDisplays = new HashMap<>();
    /**
     * Not final: setDocMedias replaces it with the caller's own map, and syncDocMedia then writes
     * into that same map, keyed by doc id.
     */
    private HashMap<String, DocMediaBean> docMedias = new HashMap<>();
    // videos on the board, by stream id (the user's own by user id)
    private final ConcurrentHashMap<String, VideoStreamView> streamVideoViews = new ConcurrentHashMap<>();
    /**
     * Remote streams by stream id, added in addRemoteStream and dropped in removeStreamView.
     */
    private final ConcurrentHashMap<String, SubscribeRemoteStream> subscribeRemoteStreams = new ConcurrentHashMap<>();
    /**
     * Stacking order of the board videos, with the last one on top; only place adds to it and
     * setHierarchy reorders it.
     */
    private final List<VideoStreamView> videoStreamViews = new ArrayList<>();
    private final List<SubscribeRemoteStream> screenStreams = new ArrayList<>();
    private final List<SubscribeRemoteStream> interCutStreams = new ArrayList<>();
    /**
     * Drawing rights by user id; an entry for the user's own id also sets authDraw.
     */
    private final Map<String, Boolean> drawAuth = new HashMap<>();
    /**
     * Microphone and camera states by user id; a user with no entry counts as on.
     */
    private final Map<String, Boolean> audioStates = new HashMap<>();
    private final Map<String, Boolean> cameraStates = new HashMap<>();
    /**
     * The user's own board video: the copy that place made in addVideoView, cleared again in
     * removeVideoView.
     */
    private StreamVideoView localStreamView;

    private DocBoardCallback boardListener;
    private OnZoomClickListener zoomClickListener;
    private DocPaintSuperView.PaintListener paintListener;
    private int userRole;
    private boolean oneToOne;
    private double aspectRatio;
    private int roomType;
    private boolean authTeacher;
    private boolean authDraw;
    private boolean pptTrigger;
    private boolean drawing;
    private boolean viewing;
    private boolean viewClickable = true;
    private boolean idle;
    private boolean active = true;
    private boolean classStarted;
    private boolean refreshEnabled = true;
    private boolean insetShown;
    private boolean penConnected;
    private int penMode;
    private int smartPenIndex;
    /**
     * -1 means no reading, as before a pen reports and after it disconnects.
     */
    private int batteryPercent = -1;
    private String pipUserId;
    /**
     * Paint settings start at red, width 2, text size 13 and tool 1, and change only through
     * paintToolListener.
     */
    private String paintColor = "#FF0000";
    private float strokeWidth = 2;
    private int textSize = 13;
    private int paintTool = 1;

    /**
     * Handed out by getDocMenuListener; each value callback only stores its value in the matching
     * field.
     */
    private final PaintToolListener paintToolListener = new PaintToolListener() {
        @Override
        public void onColorChange(String color) {
            paintColor = color;
        }

        @Override
        public void setStrokeWidth(float width) {
            strokeWidth = width;
        }

        @Override
        public void settingOnTrigger(boolean isOpen) {
            // The menu's trigger setting and setPPTTrigger write the same flag, so the later call
            // wins.
            pptTrigger = isOpen;
        }

        @Override
        public void onTextSizeChange(int size) {
            textSize = size;
        }

        @Override
        public void onOpenResourceLib() {
        }

        @Override
        public void onOpenImageToCoursewareView() {
        }

        @Override
        public void onPaintToolChange(int tool) {
            paintTool = tool;
        }
    };

    public CCBoardViewGroup(Context context) {
        this(context, null);
    }

    /**
     * In a FrameLayout later children draw on top, so statusText, added second and pinned to the
     * bottom, lies over docText, which fills the board with the default params.
     */
    public CCBoardViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        docText = new TextView(context);
        addView(docText);
        statusText = new TextView(context);
        LayoutParams statusParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusParams.gravity = android.view.Gravity.BOTTOM;
        addView(statusText, statusParams);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Stores the role, one-to-one flag, ratio and paint listener, then sizes the board; the
     * context argument is not kept.
     */
    public void initLayout(Context context, int userRole, boolean oneToOne, int width, int height, double aspectRatio,
                           DocPaintSuperView.PaintListener paintListener) {
        this.userRole = userRole;
        this.oneToOne = oneToOne;
        this.aspectRatio = aspectRatio;
        this.paintListener = paintListener;
        setContentSize(width, height);
    }

    public void setContentSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the board has layout params, for example before it is in a parent, the size is
        // dropped rather than stored.
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    public void setBoardListener(Context context, DocBoardCallback boardListener) {
        this.boardListener = boardListener;
    }

    public void setOnZoomClickListener(OnZoomClickListener zoomClickListener) {
        this.zoomClickListener = zoomClickListener;
    }

    public PaintToolListener getDocMenuListener() {
        return paintToolListener;
    }

    public void setWhiteboardBgColor(String color) {
        // An empty or null color keeps the current background. An unparsable one falls back to
        // white, because Color.parseColor throws IllegalArgumentException.
        if (!TextUtils.isEmpty(color)) {
            try {
                setBackgroundColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                setBackgroundColor(Color.WHITE);
            }
        }
    }

    public void setStreamViewRoomType(int roomType) {
        this.roomType = roomType;
    }

    // ----- the state of the class and the user's rights

    public void startClass() {
        // Starting the class also reactivates the board and redraws the front document.
        classStarted = true;
        active = true;
        showFront();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Idle: no class yet; the board shows nothing.
     */
    public void setIdleMode(boolean idle) {
        this.idle = idle;
        // While idle, showFront blanks the document text; leaving idle shows the front document
        // again.
        showFront();
    }

    public void setAuthTeacher(boolean authTeacher) {
        this.authTeacher = authTeacher;
    }

    public void setAuthDraw(boolean authDraw) {
        this.authDraw = authDraw;
    }

    public void setDrawAuth(String userId, boolean allowed, boolean fromTeacher) {
        // The right is recorded for any user, but authDraw changes only when the id is the user's
        // own, compared with the pusher id.
        drawAuth.put(userId, allowed);
        if (isCurrentUser(userId)) {
            authDraw = allowed;
        }
    }

    public void setAuthState(String userId, boolean allowed) {
        setDrawAuth(userId, allowed, false);
    }

    public void setPptWritable(String userId, boolean writable, boolean fromHistory) {
        setDrawAuth(userId, writable, fromHistory);
    }

    public void setPptAllowed(boolean allowed, boolean fromHistory) {
        authDraw = allowed;
    }

    public void setAllowDraw(boolean allowed, boolean fromHistory) {
        authDraw = allowed;
    }

    public void setTeacherDraw(String userId, boolean allowed, boolean fromHistory) {
        // authTeacher takes the flag whichever user is named, and that user's draw right is
        // recorded too.
        authTeacher = allowed;
        setDrawAuth(userId, allowed, fromHistory);
    }

    /**
     * Whether the user may turn the pages.
     */
    public void setPPTTrigger(boolean trigger) {
        pptTrigger = trigger;
    }

    public void setDrawing(boolean drawing) {
        this.drawing = drawing;
        // drawing and viewing are never both true: turning one on turns the other off, and a reset
        // in refreshToolState clears both.
        if (drawing) {
            viewing = false;
        }
    }

    public void setViewing(boolean viewing) {
        this.viewing = viewing;
        if (viewing) {
            drawing = false;
        }
    }

    public void refreshToolState(boolean viewing, boolean reset) {
        // Without reset nothing changes.
        if (reset) {
            drawing = false;
            this.viewing = false;
        }
    }

    public void setViewClickable(boolean clickable) {
        viewClickable = clickable;
    }

    public boolean isCurrentUser(String userId) {
        // Compared with the pusher's user id, the same id the teacher's preview gives its local
        // view; a null id never matches.
        return userId != null && userId.equals(CCAtlasClient.getInstance().getUserIdInPusher());
    }

    // ----- documents

    public void addDoc(DomVideoBean.ValueBean element, DocPageInfo docPageInfo, boolean fromHistory) {
        // Removing first moves a reopened rid to the end, since put on an existing key keeps its
        // old place in a LinkedHashMap. For example, with docs a, b, addDoc(a) gives b, a, and a
        // shows in front. Adding also un-minimizes the document.
        docs.remove(element.getRid());
        docs.put(element.getRid(), docPageInfo);
        docStates.put(element.getRid(), element);
        minimizedDocs.remove(element.getRid());
        showFront();
    }

    public void removeDoc(String rid) {
        docs.remove(rid);
        docStates.remove(rid);
        minimizedDocs.remove(rid);
        docDisplays.remove(rid);
        showFront();
    }

    /**
     * These four only store the element for the rid; the shown document does not change.
     */
    public void moveDoc(DomVideoBean.ValueBean element) {
        docStates.put(element.getRid(), element);
    }

    public void zoomInDoc(DomVideoBean.ValueBean element) {
        docStates.put(element.getRid(), element);
    }

    public void scrollDoc(DomVideoBean.ValueBean element) {
        docStates.put(element.getRid(), element);
    }

    public void setDocZoomRatio(DomVideoBean.ValueBean element) {
        docStates.put(element.getRid(), element);
    }

    public void minimizeDoc(String rid) {
        // contains keeps duplicates out, so a single remove in restoreDoc, addDoc or openDocument
        // is enough to un-minimize.
        if (!minimizedDocs.contains(rid)) {
            minimizedDocs.add(rid);
        }
        showFront();
    }

    public void restoreDoc(DomVideoBean.ValueBean element, String rid, String playing, boolean fromHistory) {
        minimizedDocs.remove(rid);
        // Only a rid already in the map moves to the end; an unknown rid isn't inserted, though
        // its state is still stored.
        DocPageInfo doc = docs.remove(rid);
        if (doc != null) {
            docs.put(rid, doc);
        }
        docStates.put(rid, element);
        showFront();
    }

    /**
     * A document's display: 1 full page, 0 in a window.
     */
    public void setDocDisplay(String rid, int display) {
        docDisplays.put(rid, display);
    }

    public void setDocDisplay(String userId, boolean shown) {
        // Shows the board when asked or once the class has started; otherwise the current
        // visibility stays, so this call never hides the board.
        setVisibility(shown || classStarted ? VISIBLE : getVisibility());
        showFront();
    }

    /**
     * Brings the document to the front; a null id keeps the one in front.
     */
    public void openDocument(String roomId, String docId, String fileName, boolean fromUser) {
        // The same move-to-end as addDoc, but an unknown docId adds nothing and only leaves the
        // minimized list.
        if (docId != null) {
            DocPageInfo doc = docs.remove(docId);
            if (doc != null) {
                docs.put(docId, doc);
            }
            minimizedDocs.remove(docId);
        }
        showFront();
    }

    public void openUserDoc(String userId, boolean shown, boolean fromUser) {
        showFront();
    }

    /**
     * Shows the white board (true) or the documents.
     */
    public void switchBoard(boolean whiteBoard, boolean fromUser) {
        // The white board only blanks the text; the documents stay in the map, so switching back
        // shows the front one again.
        if (whiteBoard) {
            docText.setText("");
        } else {
            showFront();
        }
    }

    public void updateRid(String rid, boolean received) {
    }

    public void setDocMedias(HashMap<String, DocMediaBean> docMedias) {
        this.docMedias = docMedias;
    }

    public void syncDocMedia(DocMediaBean docMediaBean) {
        docMedias.put(docMediaBean.getDocId(), docMediaBean);
    }

    public void syncH5Media(DomVideoBean.ValueBean element) {
        docStates.put(element.getRid(), element);
    }

    public void syncH5Event(DomVideoBean.ValueBean element) {
        docStates.put(element.getRid(), element);
    }

    public void handleH5EventHistory(JSONObject page) {
    }

    public void handleBoardMessage(JSONObject message) {
    }

    public void onDocMessage(String docId, JSONObject message) {
    }

    public void onHistoryLoaded() {
        // Turns refresh back on after setAllViewOnRefreshEnable(false); finishVideoSync does the
        // same, whatever its success flag.
        refreshEnabled = true;
        showFront();
    }

    public void setAllViewOnRefreshEnable(boolean enabled) {
        refreshEnabled = enabled;
    }

    /**
     * The video of a document (rid) was synced.
     */
    public void finishVideoSync(String rid, boolean success) {
        refreshEnabled = true;
    }

    public void insertImage(String url, int width, int height) {
        // The url replaces the document name until the next showFront.
        docText.setText(url);
    }

    public void insertMedia(String mediaId, String url, String name, boolean video, boolean playing) {
        // statusText is shared with the battery display, so whichever wrote last is shown;
        // resetPlayState blanks it.
        statusText.setText(name);
    }

    public void resetPlayState() {
        statusText.setText("");
    }

    public void addInset() {
        insetShown = true;
    }

    public void hideInset() {
        insetShown = false;
    }

    public void updateInsetPosition(double left, double top, double width, double height) {
        insetShown = true;
    }

    /**
     * Clears the documents and both texts but keeps the videos, streams and rights; release clears
     * the video side as well.
     */
    public void clearBoard() {
        docs.clear();
        docStates.clear();
        minimizedDocs.clear();
        docDisplays.clear();
        docText.setText("");
        statusText.setText("");
    }

    /**
     * Walks the whole map and keeps the last entry that isn't minimized, so the latest document
     * added, restored or opened is in front. For example, with a, b, c and c minimized, b shows.
     * An entry with null info shows its rid in place of a file name.
     */
    private void showFront() {
        if (idle) {
            docText.setText("");
            return;
        }
        String front = null;
        for (Map.Entry<String, DocPageInfo> doc : docs.entrySet()) {
            if (!minimizedDocs.contains(doc.getKey())) {
                front = doc.getValue() == null ? doc.getKey() : doc.getValue().getFileName();
            }
        }
        docText.setText(front == null ? "" : front);
    }

    // ----- videos on the board

    /**
     * Places the user's own video on the board (mode 0 at a position, 1 full board, 2 from the
     * picture-in-picture).
     */
    public void addVideoView(VideoStreamView video, int mode, double top, double left, double width, double height) {
        // The user's own video is keyed by user id, and the copy that place returns becomes
        // localStreamView.
        localStreamView = place(video, video.getUserId(), top, left, width, height);
    }

    public void addLocalVideo(VideoStreamView video, int mode, double top, double left, double width, double height) {
        addVideoView(video, mode, top, left, width, height);
    }

    public void removeVideoView(VideoStreamView video, int mode) {
        // The map entry is found by user id, but the list entry by localStreamView, because the
        // list holds place's copy, not the video passed in.
        streamVideoViews.remove(video.getUserId());
        videoStreamViews.remove(localStreamView);
        localStreamView = null;
    }

    public void removeLocalVideo(VideoStreamView video, int mode) {
        removeVideoView(video, mode);
    }

    public void addRemoteStream(SubscribeRemoteStream stream, int mode, double top, double left, double width, double height) {
        subscribeRemoteStreams.put(stream.getStreamId(), stream);
        // A new VideoStreamView wraps the stream, and place copies it under the stream id, so one
        // user with two streams gets two board videos.
        VideoStreamView video = new VideoStreamView();
        video.setStream(stream);
        video.setUserId(stream.getUserId());
        video.setUserName(stream.getUserName());
        place(video, stream.getStreamId(), top, left, width, height);
    }

    public void addRemoteVideo(SubscribeRemoteStream stream, int mode, double top, double left, double width, double height) {
        addRemoteStream(stream, mode, top, left, width, height);
    }

    public void removeRemoteStream(SubscribeRemoteStream stream, int mode) {
        removeStreamView(stream, mode);
    }

    public void removeRemoteVideo(SubscribeRemoteStream stream, int mode) {
        removeStreamView(stream, mode);
    }

    public void removeStreamView(SubscribeRemoteStream stream, int mode) {
        if (stream == null) {
            return;
        }
        subscribeRemoteStreams.remove(stream.getStreamId());
        // The board video is found by stream id; when there was none, removing null from the list
        // does nothing.
        VideoStreamView video = streamVideoViews.remove(stream.getStreamId());
        videoStreamViews.remove(video);
    }

    /**
     * Takes the user's own video off the board after it stopped.
     */
    public void resetVideoView(VideoStreamView video, int mode) {
        // Only a video with no stream left is removed; one still carrying a stream stays on the
        // board.
        if (video.getStream() == null) {
            removeVideoView(video, mode);
        }
    }

    /**
     * Copies the video into a new StreamVideoView at the given position, so the caller's object is
     * never the one stored. If the key already had a video, the old one leaves the stacking list
     * and the new one goes on top.
     */
    private StreamVideoView place(VideoStreamView video, String key, double top, double left, double width, double height) {
        StreamVideoView placed = new StreamVideoView();
        placed.setStream(video.getStream());
        placed.setUserId(video.getUserId());
        placed.setUserName(video.getUserName());
        placed.setTexture(video.getTexture());
        placed.setRole(video.getRole());
        placed.updatePosition(top, left, width, height);
        VideoStreamView old = streamVideoViews.put(key, placed);
        videoStreamViews.remove(old);
        videoStreamViews.add(placed);
        return placed;
    }

    /**
     * These getters return the live collections, so a caller's changes change the board's state.
     */
    public ConcurrentHashMap<String, VideoStreamView> getStreamVideoViews() {
        return streamVideoViews;
    }

    public StreamVideoView getStreamVideoLocalView() {
        return localStreamView;
    }

    public ConcurrentHashMap<String, SubscribeRemoteStream> getSubscribeRemoteStreams() {
        return subscribeRemoteStreams;
    }

    public List<VideoStreamView> getVideoStreamViews() {
        return videoStreamViews;
    }

    public SubscribeRemoteStream findRemoteStream(String streamId) {
        return subscribeRemoteStreams.get(streamId);
    }

    /**
     * The board video of a user, or null.
     */
    public StreamVideoView getUserView(String userId) {
        // Searches the stacking list, not the map, and returns the first match; the cast holds
        // because only place adds to the list, and it adds StreamVideoView.
        for (VideoStreamView video : videoStreamViews) {
            if (userId != null && userId.equals(video.getUserId())) {
                return (StreamVideoView) video;
            }
        }
        return null;
    }

    public StreamVideoView findUserView(String userId) {
        return getUserView(userId);
    }

    public boolean hasUser(String userId) {
        return getUserView(userId) != null;
    }

    /**
     * Brings a board video to the front.
     */
    public void setHierarchy(StreamVideoView video) {
        // Only a video already on the board moves; remove returns false otherwise and nothing is
        // added.
        if (videoStreamViews.remove(video)) {
            videoStreamViews.add(video);
        }
    }

    public void setPipMode(boolean pip, String userId) {
        // Turning picture-in-picture off clears the user, whatever id is passed.
        pipUserId = pip ? userId : null;
    }

    /**
     * A user's microphone (type 0) or camera (type 1) changed.
     */
    public void updateUserState(String userId, boolean on, boolean self, int type) {
        // Only types 0 and 1 are stored; any other type just refreshes the view from what is
        // already stored.
        if (type == 0) {
            audioStates.put(userId, on);
        } else if (type == 1) {
            cameraStates.put(userId, on);
        }
        StreamVideoView video = getUserView(userId);
        if (video != null) {
            Boolean audio = audioStates.get(userId);
            Boolean camera = cameraStates.get(userId);
            // A state never reported counts as on: for example, a camera-off report for a user
            // with no audio report shows audio on, camera off.
            video.setMediaState(audio == null || audio, camera == null || camera);
        }
    }

    public void updateAssistCamera(String userId, boolean on, boolean self, int type) {
        // Always stored as a camera change, whatever type is passed.
        updateUserState(userId, on, self, 1);
    }

    public void updateStreamAudio(String streamId, String streamType) {
    }

    public void onUserUpdate(String userId) {
    }

    public void addScreenStream(SubscribeRemoteStream stream) {
        screenStreams.add(stream);
    }

    public void removeScreenStream(SubscribeRemoteStream stream) {
        screenStreams.remove(stream);
    }

    public void syncShareScreen(DomVideoBean bean) {
    }

    public void addInterCutStream(SubscribeRemoteStream stream) {
        interCutStreams.add(stream);
    }

    public void removeInterCutStream(SubscribeRemoteStream stream) {
        interCutStreams.remove(stream);
    }

    public void notifyDataSetChanged() {
        showFront();
    }

    // ----- the smart pen

    public void setPenMode(int penMode, String userId, long time, boolean fromHistory) {
        this.penMode = penMode;
    }

    public void setPracticeState(int practiceFlag, String teacherSubUserId, long startTime, boolean fromHistory) {
        // The practice flag goes into the same penMode field as setPenMode, so the later call
        // wins.
        penMode = practiceFlag;
    }

    public void setPracticeScreenStatus(int status) {
    }

    public void setSmartPenIndex(int index) {
        smartPenIndex = index;
    }

    public void showBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
        // For example, 80 shows "80%", replacing any media name in statusText.
        statusText.setText(batteryPercent + "%");
    }

    public void onCoordDraw(CoordinateInfo coordinateInfo) {
    }

    public void onPenConnected() {
        penConnected = true;
    }

    public void onPenDisconnected() {
        penConnected = false;
        // The reading goes back to -1, the no-reading value.
        batteryPercent = -1;
    }

    public void onWarnActiveReport(int warnType) {
    }

    // ----- the screen's life

    public void onResume() {
        showFront();
    }

    public void onPause() {
        // Pausing blanks statusText, dropping any media name or battery shown.
        resetPlayState();
    }

    public void onStop() {
    }

    public void onVolumeChange(boolean isOpen) {
    }

    public void release() {
        // Clears what clearBoard does, then the video and stream collections, the own video and
        // the board listener.
        clearBoard();
        streamVideoViews.clear();
        subscribeRemoteStreams.clear();
        videoStreamViews.clear();
        localStreamView = null;
        boardListener = null;
    }

    public interface OnZoomClickListener {
        /**
         * Receives the zoom state and the sizes; set through setOnZoomClickListener.
         */
        void onZoomClick(boolean state, int height, int boardSize);
    }
}
