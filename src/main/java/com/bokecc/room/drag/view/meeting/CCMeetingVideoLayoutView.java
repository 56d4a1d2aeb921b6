/*
 * Shows a room's videos as tiles inside a scrolling column of rows, with users who have no video
 * as name-only tiles after them. Every mutator updates the tile list, the stream map, the
 * thumbnail set or the per-user state map, then calls notifyDataSetChanged, which throws away all
 * rows and builds them again from those collections. A video tile shows its texture only while the
 * window is not paused, its stream ID is not a key of the board map and the user's video-off state
 * is not set; otherwise it shows the user's name. Clicking a tile and long-pressing a tile each go
 * to a listener.
 */
package com.bokecc.room.drag.view.meeting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One video window of a meeting room: the videos of the room as tiles, ordered by join time (the
 * teacher's first), two to a row, or one tile filling the window for the presenter. A small tile is
 * a thumbnail; a tile shows the user's name instead of the video while the video is off, paused or
 * shown on the board. A user without video yet keeps a tile with their name.
 */
public class CCMeetingVideoLayoutView extends FrameLayout {

    /**
     * Thumbnail width in dp. Height follows 16:9 from the pixel width, so a width w gives w*9/16.
     */
    private static final int SMALL_WIDTH_DP = 128;
    /**
     * Key in a user's state map: a true value there makes that user's tiles show the name instead
     * of the video.
     */
    private static final int VIDEO_OFF = 1;

    /**
     * Despite its name this is a ScrollView. Its only child is the column of rows.
     */
    private final ScrollView recyclerView;
    private final LinearLayout rows;
    /**
     * Layout order of the video tiles. It stays sorted when every insert uses position -1.
     */
    private final List<VideoStreamView> videoStreamViews = new ArrayList<>();
    /**
     * Keyed by stream ID. It blocks a second subscribe of the same stream, and
     * getAllSubscribeRemoteStream hands out this same map.
     */
    private final ConcurrentHashMap<String, SubscribeRemoteStream> streams = new ConcurrentHashMap<>();
    /**
     * Stream IDs laid out at thumbnail size. A stream not in this set gets a full-size tile.
     */
    private final Set<String> smallStreamIds = new HashSet<>();
    /**
     * Users shown only by name. Their tiles go after all video tiles and are always thumbnails.
     */
    private final List<CCUser> users = new ArrayList<>();
    // userId -> state value -> on
    private final Map<String, Map<Integer, Boolean>> states = new HashMap<>();
    /**
     * A video whose stream ID is a key here gets a name tile. The map is held by reference, so
     * changes made elsewhere show at the next rebuild.
     */
    private ConcurrentHashMap<String, String> domHistoryHashMap;
    private SubStreamStateListener subStreamStateListener;
    private PipTopVideoListener pipTopVideoListener;
    private VideoTopToDocListener videoTopToDocListener;
    private int roomType = CCMeetingVideoManagerView.TYPE_GRID;
    private boolean mainVideo;
    /**
     * Sent to the long-press listener as 1 when true and 0 when false.
     */
    private boolean pipUpdate;
    /**
     * While true, every video tile becomes a name tile; the textures stay in the list.
     */
    private boolean paused;
    /**
     * Values of 0 or less mean "derive the width from the window" (see notifyDataSetChanged).
     */
    private int videoWidth;
    private int videoHeight;

    public CCMeetingVideoLayoutView(Context context) {
        this(context, null);
    }

    public CCMeetingVideoLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Builds this FrameLayout holding a ScrollView, which holds a vertical LinearLayout of
        // rows.
        recyclerView = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        recyclerView.addView(rows);
        addView(recyclerView);
    }

    /**
     * A remote video joins the window, as a thumbnail when small.
     */
    public void addStreamView(SubscribeRemoteStream stream, boolean small) {
        // -1 places the stream in sorted order. The add already rebuilds once; the small flag
        // rebuilds again only if it changes the set.
        addStreamViewAt(-1, stream);
        setStreamSmallView(stream, small);
    }

    public void addStreamViewAt(int position, SubscribeRemoteStream stream) {
        // A null stream, an empty ID or an ID already present is ignored, so the same stream is
        // never subscribed twice.
        if (stream == null || TextUtils.isEmpty(stream.getStreamId()) || streams.containsKey(stream.getStreamId())) {
            return;
        }
        streams.put(stream.getStreamId(), stream);
        VideoStreamView view = new VideoStreamView();
        view.setStream(stream);
        view.setUserId(stream.getUserId());
        view.setUserName(stream.getUserName());
        view.setRole(stream.getUserRole());
        view.setJoinTime(CCAtlasClient.getInstance().getUserJoinTime(stream.getUserId()));
        // The view returned by the subscribe call becomes this tile's texture.
        view.setTexture(CCAtlasClient.getInstance().subscribeRemoteStream(getContext(), stream.getRemoteStream(), 0, false));
        addVideoStreamViewAt(position, view);
        // The listener is told only after the tile is in the list and the rows are rebuilt.
        if (subStreamStateListener != null) {
            subStreamStateListener.onSubStreamStateChanged(stream);
        }
    }

    public void addVideoStreamView(VideoStreamView view) {
        addVideoStreamViewAt(-1, view);
    }

    /**
     * Adds a video at position, or in join-time order for -1.
     */
    public void addVideoStreamViewAt(int position, VideoStreamView view) {
        if (view == null || videoStreamViews.contains(view)) {
            return;
        }
        // A position outside 0..size means "insert in sorted order". The scan skips every tile
        // that sorts at or before the new one, so equal keys land after the existing ones.
        // Example: for [teacher t5, student t3, student t7], a new student t5 passes the teacher
        // and t3, stops at t7, and goes in at 2.
        if (position < 0 || position > videoStreamViews.size()) {
            position = 0;
            while (position < videoStreamViews.size() && sortsAtOrBefore(videoStreamViews.get(position), view)) {
                position++;
            }
        }
        videoStreamViews.add(position, view);
        notifyDataSetChanged();
    }

    /**
     * Returns true when a belongs at or before b. A teacher comes first; between two teachers or
     * two non-teachers the earlier join time wins.
     */
    private static boolean sortsAtOrBefore(VideoStreamView a, VideoStreamView b) {
        // Role 0 is the teacher (the presenter).
        boolean aTeacher = a.getRole() == 0;
        boolean bTeacher = b.getRole() == 0;
        if (aTeacher != bTeacher) {
            return aTeacher;
        }
        // Join times are compared as strings, character by character. For example, "0912" is
        // before "1005".
        return joinTime(a).compareTo(joinTime(b)) <= 0;
    }

    private static String joinTime(VideoStreamView view) {
        // An unknown join time sorts last.
        return view.getJoinTime() == null ? "\uffff" : view.getJoinTime();
    }

    public void removeVideoStreamView(VideoStreamView view) {
        // Rebuilds only when the view was actually in the list.
        if (videoStreamViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the stream from the map and the thumbnail set, drops every tile with that stream ID,
     * and rebuilds even when nothing matched.
     */
    public void removeStreamView(SubscribeRemoteStream stream, boolean isUnPublish) {
        if (stream == null) {
            return;
        }
        streams.remove(stream.getStreamId());
        smallStreamIds.remove(stream.getStreamId());
        // Iterates over a copy so the removal inside the loop does not break the iteration.
        for (VideoStreamView view : new ArrayList<>(videoStreamViews)) {
            if (view.getStream() != null && TextUtils.equals(view.getStream().getStreamId(), stream.getStreamId())) {
                videoStreamViews.remove(view);
            }
        }
        notifyDataSetChanged();
    }

    public void removeStreamByUserId(String userId) {
        // Removing from a ConcurrentHashMap while iterating its values is allowed; the iterator
        // just won't revisit removed entries.
        for (SubscribeRemoteStream stream : streams.values()) {
            if (TextUtils.equals(stream.getUserId(), userId)) {
                removeStreamView(stream, true);
            }
        }
    }

    /**
     * A user without a video yet keeps a tile with their name.
     */
    public void addUserView(CCUser user) {
        // Clears this user's earlier name tiles and also their video tiles, so after this call the
        // user has exactly one tile, a name tile.
        removeUserView(user);
        users.add(user);
        notifyDataSetChanged();
    }

    /**
     * Takes the user's tiles, videos included, out of this window.
     */
    public void removeUserView(CCUser user) {
        // Matches by user ID, not by object, so a new CCUser instance for the same user replaces
        // the old one.
        for (CCUser seat : new ArrayList<>(users)) {
            if (TextUtils.equals(seat.getUserId(), user.getUserId())) {
                users.remove(seat);
            }
        }
        for (VideoStreamView view : new ArrayList<>(videoStreamViews)) {
            if (TextUtils.equals(view.getUserId(), user.getUserId())) {
                videoStreamViews.remove(view);
                // Also frees the stream ID, so a later addStreamViewAt for that stream is accepted
                // again.
                if (view.getStream() != null && view.getStream().getStreamId() != null) {
                    streams.remove(view.getStream().getStreamId());
                }
            }
        }
        notifyDataSetChanged();
    }

    public ConcurrentHashMap<String, SubscribeRemoteStream> getAllSubscribeRemoteStream() {
        return streams;
    }

    public int getVideoStreamViewsSize() {
        return videoStreamViews.size();
    }

    public void setStreamSmallView(SubscribeRemoteStream stream, boolean small) {
        if (stream == null || stream.getStreamId() == null) {
            return;
        }
        // add and remove report whether the set changed, so repeating the same call does not
        // rebuild.
        boolean changed = small ? smallStreamIds.add(stream.getStreamId()) : smallStreamIds.remove(stream.getStreamId());
        if (changed) {
            notifyDataSetChanged();
        }
    }

    /**
     * A user's media state; value 1 is the video (off while muted).
     */
    public void setStreamMuted(String userId, boolean muted, int value) {
        // The value is used directly as the state key; only key 1 (VIDEO_OFF) affects the layout.
        setState(userId, value, muted);
    }

    /**
     * Whether a user may draw and whether their video is on.
     */
    public void setStreamStatus(String userId, boolean isAnnotationOpen, boolean isVideoOpen, int value) {
        // Stores the annotation flag under key 0 and the inverted video flag under VIDEO_OFF. Each
        // setState call rebuilds, so this call rebuilds twice.
        setState(userId, 0, isAnnotationOpen);
        setState(userId, VIDEO_OFF, !isVideoOpen);
    }

    public void setStreamUserName(String streamId, String userName, int value) {
        for (VideoStreamView view : videoStreamViews) {
            if (view.getStream() != null && TextUtils.equals(view.getStream().getStreamId(), streamId)) {
                view.setUserName(userName);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Renames both video tiles and name-only tiles for the user.
     */
    public void updateUserName(String userId, String newNickName) {
        for (VideoStreamView view : videoStreamViews) {
            if (TextUtils.equals(view.getUserId(), userId)) {
                view.setUserName(newNickName);
            }
        }
        for (CCUser user : users) {
            if (TextUtils.equals(user.getUserId(), userId)) {
                user.setUserName(newNickName);
            }
        }
        notifyDataSetChanged();
    }

    private void setState(String userId, int value, boolean on) {
        // Creates a user's state map on first use. A key that was never set reads as off in isOn.
        Map<Integer, Boolean> userStates = states.get(userId);
        if (userStates == null) {
            userStates = new HashMap<>();
            states.put(userId, userStates);
        }
        userStates.put(value, on);
        notifyDataSetChanged();
    }

    /**
     * The room's sound levels; the level info the room hands on carries no level to show.
     */
    public void updateSoundLevel(CCStreamSoundLevelInfo soundLevelInfo) {
    }

    public void updateSoundLevels(List<CCStreamSoundLevelInfo> soundLevelInfos) {
        // Hands each info to updateSoundLevel in list order.
        for (CCStreamSoundLevelInfo info : soundLevelInfos) {
            updateSoundLevel(info);
        }
    }

    public void setDomHistoryHashMap(ConcurrentHashMap<String, String> domHistoryHashMap) {
        this.domHistoryHashMap = domHistoryHashMap;
        notifyDataSetChanged();
    }

    public void setIsMainVideo(boolean mainVideo) {
        // A main window puts one tile per row.
        this.mainVideo = mainVideo;
        notifyDataSetChanged();
    }

    public void setTopViewRoomType(int roomType) {
        this.roomType = roomType;
        notifyDataSetChanged();
    }

    public void setPipUpdate(boolean pipUpdate) {
        // Does not rebuild; the flag is read when a long press happens, so it applies to the next
        // long press.
        this.pipUpdate = pipUpdate;
    }

    /**
     * The size of a full tile (the presenter's window).
     */
    public void setVideoSize(int width, int height) {
        // Positive values apply only to full-size tiles; thumbnails keep their 16:9 size.
        videoWidth = width;
        videoHeight = height;
        notifyDataSetChanged();
    }

    public void setRecyclerViewVisibility(int visibility) {
        recyclerView.setVisibility(visibility);
    }

    public void showRecyclerView() {
        recyclerView.setVisibility(VISIBLE);
    }

    public void pauseVideoViews() {
        // The rebuild swaps every video for a name tile until resumeVideoViews.
        paused = true;
        notifyDataSetChanged();
    }

    public void resumeVideoViews() {
        paused = false;
        notifyDataSetChanged();
    }

    /**
     * Puts every video back into its tile, after a video was shown elsewhere.
     */
    public void resetVideoViews() {
        // The rebuild detaches each texture from wherever it is now and adds it back to a row
        // here.
        notifyDataSetChanged();
    }

    public void setOnSubStreamStateListener(SubStreamStateListener subStreamStateListener) {
        this.subStreamStateListener = subStreamStateListener;
    }

    public void setOnPipTopVideoListerening(PipTopVideoListener pipTopVideoListener) {
        this.pipTopVideoListener = pipTopVideoListener;
    }

    public void setOnVideoTopToDocListerening(VideoTopToDocListener videoTopToDocListener) {
        this.videoTopToDocListener = videoTopToDocListener;
    }

    private boolean isOn(String userId, int value) {
        Map<Integer, Boolean> userStates = states.get(userId);
        // No map for the user, or no value under the key, counts as off.
        return userStates != null && Boolean.TRUE.equals(userStates.get(value));
    }

    /**
     * Builds the tiles again.
     */
    public void notifyDataSetChanged() {
        // Every call rebuilds all rows, so each mutator costs a full relayout.
        rows.removeAllViews();
        // One tile per row for a main window or a non-grid room; two otherwise.
        int perRow = mainVideo || roomType != CCMeetingVideoManagerView.TYPE_GRID ? 1 : 2;
        LinearLayout row = null;
        List<View> tiles = new ArrayList<>();
        List<Boolean> small = new ArrayList<>();
        for (final VideoStreamView view : videoStreamViews) {
            String streamId = view.getStream() == null ? null : view.getStream().getStreamId();
            boolean onBoard = streamId != null && domHistoryHashMap != null && domHistoryHashMap.containsKey(streamId);
            View tile;
            // The texture is used only when it exists and none of paused, on the board or
            // video-off applies.
            if (view.getTexture() != null && !paused && !onBoard && !isOn(view.getUserId(), VIDEO_OFF)) {
                tile = view.getTexture();
                // A view can have only one parent. The texture is detached from its old parent
                // first, or addView would throw IllegalStateException.
                if (tile.getParent() instanceof ViewGroup) {
                    ((ViewGroup) tile.getParent()).removeView(tile);
                }
            } else {
                tile = nameTile(view.getUserName());
            }
            // Listeners are set again on each rebuild, on texture and name tiles alike. The final
            // view is captured so the callback gets this tile's model.
            tile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoTopToDocListener != null) {
                        videoTopToDocListener.onVideoTopToDoc(view);
                    }
                }
            });
            tile.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (pipTopVideoListener != null) {
                        pipTopVideoListener.onPipTopVideo(view, pipUpdate ? 1 : 0);
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
            tiles.add(tile);
            // A tile without a stream is never a thumbnail.
            small.add(streamId != null && smallStreamIds.contains(streamId));
        }
        for (CCUser user : users) {
            tiles.add(nameTile(user.getUserName()));
            small.add(true);
        }
        for (int i = 0; i < tiles.size(); i++) {
            // Starts a new row when there is none yet or the current one holds perRow tiles.
            if (row == null || row.getChildCount() == perRow) {
                row = new LinearLayout(getContext());
                rows.addView(row);
            }
            // Example with a full tile: videoWidth is 0, getWidth() is 1080, the screen is 1920
            // wide and there are 2 per row. max(1080, 960) is 1080, divided by 2 gives 540. The
            // height is then 540*9/16 = 303. Before the first layout getWidth() is 0, so half the
            // screen width is used.
            int width = small.get(i) ? Tools.dipToPixel(SMALL_WIDTH_DP)
                    : videoWidth > 0 ? videoWidth : Math.max(getWidth(), Tools.getScreenWidth() / 2) / perRow;
            int height = !small.get(i) && videoHeight > 0 ? videoHeight : width * 9 / 16;
            row.addView(tiles.get(i), new LinearLayout.LayoutParams(width, height));
        }
    }

    /**
     * A new TextView is created on every rebuild: white text on a dark grey background.
     */
    private TextView nameTile(String name) {
        TextView text = new TextView(getContext());
        text.setText(name);
        text.setTextColor(0xFFFFFFFF);
        text.setBackgroundColor(0xFF3A3B3D);
        return text;
    }

    /**
     * Called after a stream is subscribed and its tile laid out.
     */
    public interface SubStreamStateListener {
        void onSubStreamStateChanged(SubscribeRemoteStream stream);
    }

    /**
     * Called on a long press of a video tile. The state is 1 or 0 from pipUpdate.
     */
    public interface PipTopVideoListener {
        void onPipTopVideo(VideoStreamView streamView, int state);
    }

    /**
     * Called on a click of a video tile.
     */
    public interface VideoTopToDocListener {
        void onVideoTopToDoc(VideoStreamView streamView);
    }
}
