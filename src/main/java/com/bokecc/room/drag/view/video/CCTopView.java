/*
 * Keeps remote streams by id, an ordered list of VideoStreamView with the local one moved to the
 * front, a list of seat users, and per-user boolean flags. Every change calls
 * notifyDataSetChanged, which drops all tiles and rebuilds them: videos first, then seats, each
 * one 16:9 at the bar's height. A video shows its texture only when it has one and is not
 * elsewhere, which means location 1 or flag 10 or 12 on. Otherwise it shows the user's name. A
 * long press goes to the pip listener, and a tap on the local tile goes to the action listener.
 */
package com.bokecc.room.drag.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.video.adapter.VideoAdapter;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The video bar over the board: one tile for each video of the room (the user's own first) and
 * for each seat that waits for a user. A tile shows the video, or the user's name and state while
 * the video is elsewhere (on the board, picture-in-picture) or off.
 */
public class CCTopView extends FrameLayout {

    /**
     * Example: at density 2 the bar is 180 px high and each tile 180*16/9 = 320 px wide.
     */
    private static final int VIDEO_HEIGHT_DP = 90;

    private final LinearLayout tiles;
    /**
     * Exposed as the same instance by getAllSubscribeRemoteStream, so callers read and change this
     * map directly.
     */
    private final ConcurrentHashMap<String, SubscribeRemoteStream> streams = new ConcurrentHashMap<>();
    private final List<VideoStreamView> videos = new ArrayList<>();
    private final List<CCUser> users = new ArrayList<>();
    // userId -> flag code -> on
    private final Map<String, Map<Integer, Boolean>> states = new HashMap<>();
    /**
     * Remembered so clearStreams can keep it and so only its tile gets the tap action.
     */
    private VideoStreamView localVideo;
    private VideoAdapter.VideoActionListener actionListener;
    private OnPipTopVideoListener pipListener;
    private OnSubStreamStateListener subStreamListener;
    private ConcurrentHashMap<String, String> domHistoryHashMap;
    private int roomType;
    private boolean pipUpdate;
    private boolean live;
    private boolean studentIdle;
    private String teacherUserId;
    private int teacherMicStatus;

    public CCTopView(Context context) {
        this(context, null);
    }

    public CCTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        tiles = new LinearLayout(context);
        scroll.addView(tiles);
        addView(scroll);
    }

    public void init(int roomType, VideoAdapter.VideoActionListener actionListener) {
        this.roomType = roomType;
        this.actionListener = actionListener;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getTopVideoHeight() {
        return (int) (VIDEO_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    public ConcurrentHashMap<String, SubscribeRemoteStream> getAllSubscribeRemoteStream() {
        return streams;
    }

    public void setDomHistoryHashMap(ConcurrentHashMap<String, String> domHistoryHashMap) {
        this.domHistoryHashMap = domHistoryHashMap;
    }

    public void setOnPipTopVideoListerening(OnPipTopVideoListener pipListener) {
        this.pipListener = pipListener;
    }

    public void setOnSubStreamStateListener(OnSubStreamStateListener subStreamListener) {
        this.subStreamListener = subStreamListener;
    }

    public void setPipUpdate(boolean pipUpdate) {
        this.pipUpdate = pipUpdate;
    }

    public void setLiveStatus(boolean live) {
        this.live = live;
        notifyDataSetChanged();
    }

    public void showStudentIdle(boolean idle) {
        studentIdle = idle;
        notifyDataSetChanged();
    }

    /**
     * A seat for a user (a 1v1 room keeps seats for the teacher and the assistant).
     */
    public void addUser(CCUser user) {
        // Duplicates are allowed, so the same user added twice gets two seats, and removeUser
        // drops only the first match by equals.
        users.add(user);
        notifyDataSetChanged();
    }

    public void removeUser(CCUser user) {
        users.remove(user);
        notifyDataSetChanged();
    }

    public void addLocalView(VideoStreamView localVideo) {
        this.localVideo = localVideo;
        // Removing before inserting at 0 keeps one copy and moves it to the front.
        videos.remove(localVideo);
        videos.add(0, localVideo);
        notifyDataSetChanged();
    }

    public void removeLocalView(VideoStreamView localVideo) {
        videos.remove(localVideo);
        // The field is cleared only when it is the same instance, so removing some other view
        // keeps the current local video.
        if (this.localVideo == localVideo) {
            this.localVideo = null;
        }
        notifyDataSetChanged();
    }

    /**
     * The user's own video back in the bar after it was elsewhere.
     */
    public void resetLocalVideo(VideoStreamView localVideo) {
        // Without a stream the local video leaves the bar. Otherwise its location is reset to the
        // bar (0) and it is moved to the front.
        if (localVideo.getStream() == null) {
            removeLocalView(localVideo);
            return;
        }
        localVideo.setLocalVideoLocation(0);
        addLocalView(localVideo);
    }

    /**
     * A remote video joined; the stream listener is told so its board state can be restored.
     */
    public void addStream(SubscribeRemoteStream stream) {
        // A second add with the same id replaces the map entry but still adds another tile to
        // videos.
        streams.put(stream.getStreamId(), stream);
        VideoStreamView video = new VideoStreamView();
        video.setStream(stream);
        video.setUserId(stream.getUserId());
        video.setUserName(stream.getUserName());
        video.setRole(stream.getUserRole());
        video.setShowVideoLoading(true);
        videos.add(video);
        notifyDataSetChanged();
        if (subStreamListener != null) {
            // Called after the redraw, so the listener sees the new tile already in place.
            subStreamListener.onSubStreamStateChanged(stream);
        }
    }

    public void removeStream(String streamId) {
        SubscribeRemoteStream stream = streams.remove(streamId);
        // Tiles are removed only when the id was in the map.
        if (stream != null) {
            removeVideoOf(stream);
        }
    }

    public void removeStream(SubscribeRemoteStream stream, boolean unpublished) {
        // Tiles are removed even when the stream was no longer in the map.
        streams.remove(stream.getStreamId());
        removeVideoOf(stream);
    }

    private void removeVideoOf(SubscribeRemoteStream stream) {
        // The loop runs over a copy so removing from videos inside it cannot throw
        // ConcurrentModificationException.
        for (VideoStreamView video : new ArrayList<>(videos)) {
            // Matched by identity, so a different object for the same stream id is not removed.
            if (video.getStream() == stream) {
                videos.remove(video);
            }
        }
        notifyDataSetChanged();
    }

    public void clearStreams() {
        streams.clear();
        // After clearing, the local video, if any, is the only tile left.
        videos.clear();
        if (localVideo != null) {
            videos.add(localVideo);
        }
        notifyDataSetChanged();
    }

    /**
     * A remote video moved to the board (1) or back to the bar (0).
     */
    public void moveRemoteStream(int location, SubscribeRemoteStream stream) {
        for (VideoStreamView video : videos) {
            if (video.getStream() == stream) {
                video.setLocalVideoLocation(location);
            }
        }
        // Back in the bar (0) the stream is put into the map again. A move to the board leaves the
        // map unchanged.
        if (location == 0) {
            streams.put(stream.getStreamId(), stream);
        }
        notifyDataSetChanged();
    }

    public void moveVideoView(int location, VideoStreamView video) {
        video.setLocalVideoLocation(location);
        // A video coming back to the bar is appended if missing. A video at location 1 stays in
        // the list and shows as its name.
        if (location == 0 && !videos.contains(video)) {
            videos.add(video);
        }
        notifyDataSetChanged();
    }

    /**
     * Turns one state of a user's tile on or off; flag 10 is "shown elsewhere", 12 "shown
     * picture-in-picture".
     */
    public void updateVideoState(String userId, boolean on, int flag) {
        setState(userId, flag, on);
    }

    public void setUserPipState(String userId, boolean on, int flag) {
        setState(userId, flag, on);
    }

    public void setStreamPipState(String userId, String streamId, boolean on, int flag) {
        setState(userId, flag, on);
    }

    /**
     * A user's media changed: type 0 microphone, 1 camera, 2 hands up, 3 on the mic, 4 drawing
     * rights.
     */
    public void updateUserState(String userId, boolean on, boolean self, int type) {
        // The code is 100 + type. For example, camera (1) gives 101 and drawing rights (4) give
        // 104, kept apart from the 10 and 12 flags. updateAuthStatus writes the same slots.
        setState(userId, 100 + type, on);
    }

    public void updateUserFlag(String userId, boolean on, int flag) {
        // Codes 200 + flag. updateAssistCamera uses 300 + type, so flag 100 here and camera type 0
        // there share code 300.
        setState(userId, 200 + flag, on);
    }

    public void updateAuthStatus(String userId, boolean on, boolean self, int type) {
        setState(userId, 100 + type, on);
    }

    public void updateAssistCamera(String userId, boolean on, int type) {
        setState(userId, 300 + type, on);
    }

    public void updateTeacherMic(String teacherUserId, int micStatus, CCUser teacher) {
        this.teacherUserId = teacherUserId;
        this.teacherMicStatus = micStatus;
        notifyDataSetChanged();
    }

    public void updateNetworkQuality(List qualities) {
        notifyDataSetChanged();
    }

    public void updateSoundLevel(CCStreamSoundLevelInfo soundLevelInfo) {
    }

    public void refreshOnlineCount() {
        notifyDataSetChanged();
    }

    private void setState(String userId, int flag, boolean on) {
        // Each user's map is created on first use. A null userId is an allowed HashMap key.
        Map<Integer, Boolean> userStates = states.get(userId);
        if (userStates == null) {
            userStates = new HashMap<>();
            states.put(userId, userStates);
        }
        userStates.put(flag, on);
        notifyDataSetChanged();
    }

    private boolean isOn(String userId, int flag) {
        Map<Integer, Boolean> userStates = states.get(userId);
        // A missing user or flag counts as off, and a stored null is treated as off as well.
        return userStates != null && Boolean.TRUE.equals(userStates.get(flag));
    }

    /**
     * Builds the tiles again from the videos and seats.
     */
    public void notifyDataSetChanged() {
        tiles.removeAllViews();
        int height = getTopVideoHeight();
        for (final VideoStreamView video : videos) {
            View tile;
            boolean elsewhere = video.getLocalVideoLocation() == 1 || isOn(video.getUserId(), 10) || isOn(video.getUserId(), 12);
            if (video.getTexture() != null && !elsewhere) {
                tile = video.getTexture();
                // A View can have only one parent, and addView throws if the texture is still
                // attached elsewhere, for example in a picture-in-picture layout, so it is
                // detached first.
                if (tile.getParent() instanceof ViewGroup) {
                    ((ViewGroup) tile.getParent()).removeView(tile);
                }
            } else {
                TextView name = new TextView(getContext());
                name.setText(video.getUserName());
                tile = name;
            }
            tile.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (pipListener != null) {
                        pipListener.onPipTopVideo(video, 0);
                    }
                    // Returning true consumes the long press. The listener always gets state 0.
                    return true;
                }
            });
            if (video == localVideo && actionListener != null) {
                tile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onConfirm();
                    }
                });
            }
            // Integer arithmetic. For example, a height of 270 gives a width of 480.
            tiles.addView(tile, new LinearLayout.LayoutParams(height * 16 / 9, height));
        }
        // Seats always follow every video, so waiting seats sit at the end of the bar.
        for (CCUser user : users) {
            TextView seat = new TextView(getContext());
            seat.setText(user.getUserName());
            tiles.addView(seat, new LinearLayout.LayoutParams(height * 16 / 9, height));
        }
    }

    /**
     * localVideo and actionListener are kept, so a later clearStreams puts the local tile back.
     */
    public void release() {
        tiles.removeAllViews();
        videos.clear();
        streams.clear();
        users.clear();
        pipListener = null;
        subStreamListener = null;
    }

    public interface OnPipTopVideoListener {
        void onPipTopVideo(VideoStreamView streamViewer, int state);
    }

    public interface OnSubStreamStateListener {
        void onSubStreamStateChanged(SubscribeRemoteStream remoteStream);
    }
}
