/*
 * Arranges a meeting room's video views in one of three modes and moves streams between two
 * CCMeetingVideoLayoutView children: a list, and a presenter window. setMeetingType sets the mode
 * and the list's size, and it must run before setVideoIsSingleLine, which reuses the layout
 * parameters it stores. Remote streams arrive through addStreamView and the local stream through
 * setLocalStreamView; either can first go to a one-shot listener that refreshMainVideo or
 * setMainVideo registered while waiting for the presenter's stream. In grid mode the add and
 * remove paths switch every subscribed stream between small and full size when the count crosses
 * four views. Most methods first call PatchProxy.proxy and return early when it reports
 * isSupported; many others just forward to the list view.
 */
package com.bokecc.room.drag.view.meeting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.activity.DragActivity;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.SetMain;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.stream.bean.CCStreamSoundLevelInfo;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A FrameLayout that holds one inflated layout with two video layout views. It keeps the mode,
 * line width and presenter state here and passes per-stream work to videoLayoutView.
 */
public class CCMeetingVideoManagerView extends FrameLayout {

    /**
     * TYPE_GRID spreads the list across the full long side. TYPE_MAIN_SIDE narrows the list to a
     * side column and shows the presenter window. TYPE_MAIN_FULL narrows the list the same way but
     * leaves the presenter window hidden, because only TYPE_MAIN_SIDE calls showMainModeView.
     */
    public static final int TYPE_GRID = 1;
    public static final int TYPE_MAIN_SIDE = 2;
    public static final int TYPE_MAIN_FULL = 3;

    private static final String TAG = "CCMeetingVideoManagerView";
    /**
     * Passed to every PatchProxy.proxy call in this class. When a call reports isSupported, the
     * method skips its own body, or returns the proxied result for the methods that return a
     * value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setLocalStreamView runs and set back to null by removeLocalStreamView.
     * refreshMainVideo, refreshStreamViews and addStreamView all branch on whether it is present.
     */
    private VideoStreamView localStreamView;
    /**
     * Both listener fields hold at most one waiting callback. Assigning a new one replaces the old
     * one, and the matching presenter callbacks set the field back to null once they have placed
     * their view.
     */
    private StreamViewAddListener streamViewAddListener;
    private LocalViewAddListener localViewAddListener;

    /**
     * videoLayoutView holds every stream that is not in the presenter window.
     * getAllSubscribeRemoteStream reads its map, and most forwarding methods act only on it.
     */
    private CCMeetingVideoLayoutView videoLayoutView;// 视频窗口
    /**
     * Hidden by setMeetingType on every mode change and shown again only for TYPE_MAIN_SIDE.
     * getAllSubscribeRemoteStream2 reads its map.
     */
    private CCMeetingVideoLayoutView mainModeVideoLayoutView;// 主讲人视频窗口
    private SubscribeRemoteStream subscribedStream;// 订阅主讲人流
    /**
     * The view chosen as presenter. refreshMainVideo compares its user id with the local pusher id
     * to decide whether to reuse the local view or look up a remote stream.
     */
    private VideoStreamView mainStreamView;// 主讲人视频
    /**
     * Assigned only in setMeetingType from videoLayoutView's current params; setVideoIsSingleLine
     * later mutates and reapplies this same object.
     */
    private RelativeLayout.LayoutParams layoutParams;// 设置布局参数

    /**
     * Fixed join times given to views built by createVideoStreamView: role 0 gets joinTimeNormal,
     * or joinTimeImproved (one second later) when the remote stream reports getHasImprove; role 4
     * gets joinTimeOther (one day later).
     */
    private String joinTimeNormal = "2000-01-01 00.00.00";
    private String joinTimeOther = "2000-01-02 00.00.00";
    private String joinTimeImproved = "2000-01-01 00.00.01";
    /**
     * Side column widths in dp, turned into pixels with Tools.dipToPixel. The presenter window
     * gets whatever remains of longSide after the column.
     */
    public static final int SIDE_WIDTH_SINGLE_LINE_DP = 138;
    public static final int SIDE_WIDTH_DOUBLE_LINE_DP = 272;

    /**
     * Filled only by computeScreenSize, which initView calls once, so both values keep the size
     * measured at construction.
     */
    private int shortSide, longSide;// 屏幕宽高，短的是偏竖屏的边，长的是偏横屏的边

    /**
     * Read by refreshStreamViews, addStreamView and the presenter callbacks. It must match the
     * last setMeetingType call for the small-view rules to apply.
     */
    private int type = TYPE_GRID; // 宫格式
    private boolean singleLine = true;// 默认单行
    /**
     * Checked only by showRecyclerView; setRecyclerViewVisibility ignores it.
     */
    private boolean recyclerHidden; // recycle隐藏
    private ImageView changeIcon;
    /**
     * Clicking this view toggles between the single and double side column through
     * setVideoIsSingleLine.
     */
    protected View videoChangeView;
    private SingleLineChangeListener singleLineChangeListener;

    // pip拖动事件的监听类
    private static final int TOUCH_SLOP = 10;
    private float downX, downY, x, y;// 上下左右拖动事件坐标
    private boolean moved = false;// 判断手指是否放开来
    /**
     * Number of views at which grid mode switches every subscribed stream to small. With four or
     * fewer views streams are shown full size; a fifth view makes them all small.
     */
    private final int smallViewLimit = 4;// 小画面上限
    private DragActivity.DragMoveListener moveEventListener;

    public CCMeetingVideoManagerView(Context context) {
        super(context);
        initView(context);
    }

    public CCMeetingVideoManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CCMeetingVideoManagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 视频界面初始化
     */
    private void initView(Context context) {
        // Each constructor calls this once; the layout is inflated and attached here, so the child
        // view fields are null until this body runs.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2485, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflated without a parent and then attached with addView, so the inflated root becomes
        // this FrameLayout's only child.
        View appearView = View.inflate(context, R.layout.cc_view_meeting_video_manager, null);
        videoLayoutView = appearView.findViewById(R.id.main_video_view);
        mainModeVideoLayoutView = appearView.findViewById(R.id.main_mode_main_video_view);
        changeIcon = appearView.findViewById(R.id.iv_video_change);
        videoChangeView = appearView.findViewById(R.id.video_change);
        videoChangeView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2525, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Flips the current setting. This needs setMeetingType to have run already,
                // because setVideoIsSingleLine writes into layoutParams.
                setVideoIsSingleLine(!isSingleLine());
            }
        });

        addView(appearView);
        // Runs after the views exist; the sizes it stores are used by later layout calls, not by
        // inflation.
        computeScreenSize();
    }

    /**
     * 计算屏幕宽高
     */
    private void computeScreenSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Screen height and width are read and then ordered so that shortSide is never larger than
        // longSide. For example, 1080 by 1920 in either orientation gives shortSide 1080 and
        // longSide 1920.
        shortSide = Tools.getScreenHeight();
        longSide = Tools.getScreenWidth();
        if (longSide < shortSide) {
            int height = shortSide;
            shortSide = longSide;
            longSide = height;
        }

    }

    /**
     * 判断视频是否为单行
     *
     * @return
     */
    public boolean isSingleLine() {
        return singleLine;
    }

    /**
     * 视频是单行还是双行
     *
     * @param isSingleLine
     */
    public void setVideoIsSingleLine(boolean isSingleLine) {
        // Precondition: layoutParams is assigned only by setMeetingType, so that method must run
        // first.
        if (PatchProxy.proxy(new Object[]{new Byte(isSingleLine ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2487, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        singleLine = isSingleLine;
        changeIcon.setBackgroundResource(singleLine ? R.mipmap.icon_arrow_left : R.mipmap.icon_arrow_right);
        // Column width in pixels. With a density of 2, single line gives dipToPixel(138) = 276 and
        // double line gives dipToPixel(272) = 544. The height always equals shortSide.
        layoutParams.width = Tools.dipToPixel(singleLine ? SIDE_WIDTH_SINGLE_LINE_DP : SIDE_WIDTH_DOUBLE_LINE_DP);
        layoutParams.height = shortSide;
        videoLayoutView.setLayoutParams(layoutParams);

        // The presenter window is resized only in TYPE_MAIN_SIDE, where it shares the long side
        // with the column. In the other modes only the column changes width.
        if (type == TYPE_MAIN_SIDE) {
            if (isSingleLine) {
                layoutMainVideoSingleLine();
            } else {
                layoutMainVideoDoubleLine();
            }
        }
        // Reports the new column width in pixels so the listener can lay out around it, together
        // with the new line state.
        if (singleLineChangeListener != null) {
            singleLineChangeListener.onSingleLineChanged(layoutParams.width, isSingleLine);
        }
    }

    public void setOnVideoSingleLineChangeListener(SingleLineChangeListener singleLineChangeListener) {
        this.singleLineChangeListener = singleLineChangeListener;
    }

    /**
     * 设置模式
     *
     * @param type
     */
    public void setMeetingType(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 2488, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // type is stored before refreshStreamViews, because that method picks small or full size
        // per stream from the new mode.
        this.type = type;
        // Moves any stream out of the presenter window and back into the list before the layout
        // changes, so a new mode starts with all views in videoLayoutView.
        refreshStreamViews();
        // The icon goes back to the single-line arrow, and the non-grid branch below sets the
        // single-line column width to match.
        changeIcon.setBackgroundResource(R.mipmap.icon_arrow_left);
        layoutParams = (RelativeLayout.LayoutParams) videoLayoutView.getLayoutParams();
        // Hidden for every mode here; only the TYPE_MAIN_SIDE block at the end shows it again.
        mainModeVideoLayoutView.setVisibility(GONE);
        if (type == TYPE_GRID) {
            // Grid mode uses the full screen, and the listener gets width 0 with false, meaning no
            // side column is reserved.
            layoutParams.width = longSide;
            layoutParams.height = shortSide;
            if (singleLineChangeListener != null) {
                singleLineChangeListener.onSingleLineChanged(0, false);
            }
        } else {
            // Both presenter modes start with the single-line column pinned to the parent's end
            // edge. The listener gets that pixel width and true.
            layoutParams.width = Tools.dipToPixel(SIDE_WIDTH_SINGLE_LINE_DP);
            layoutParams.height = shortSide;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            if (singleLineChangeListener != null) {
                singleLineChangeListener.onSingleLineChanged(layoutParams.width, true);
            }
        }
        videoLayoutView.setLayoutParams(layoutParams);
        // The list view is told the mode so its top view can follow it; in TYPE_MAIN_SIDE the
        // presenter view gets TYPE_MAIN_SIDE and is marked as the main video.
        videoLayoutView.setTopViewRoomType(type);

        if (type == TYPE_MAIN_SIDE) {
            showMainModeView();// 加载主讲人模式
            mainModeVideoLayoutView.setIsMainVideo(true);
            mainModeVideoLayoutView.setTopViewRoomType(TYPE_MAIN_SIDE);
        }
    }

    /**
     * 显示主讲模式
     */
    private void showMainModeView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2489, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 显示主讲人
        mainModeVideoLayoutView.setVisibility(VISIBLE);
        // The window is sized for the single-line column before refreshMainVideo places a stream
        // in it, matching the column width setMeetingType just applied.
        layoutMainVideoSingleLine();
        refreshMainVideo();
    }

    /**
     * 更新主讲人新增流
     */
    private void refreshMainVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2490, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Locks on this, the same monitor as the synchronized methods. Java monitors are
        // reentrant, so callbacks fired from inside addStreamView can call back into this method.
        // Five cases are checked in order: presenter is the local user, presenter is a remote
        // user, this client's role is not 0 so it looks for a role 0 stream, a local view exists,
        // or wait for one.
        synchronized (this) {
            // 主讲人不变，更新视频流画面
            if (mainStreamView != null && CCAtlasClient.getInstance().getUserIdInPusher().equals(mainStreamView.getStream().getUserId())) {
                // Case one: the presenter id equals the local pusher id. The local view moves only
                // if it belongs to that same user; it is added to the presenter window and then
                // removed from the list.
                if (localStreamView != null && mainStreamView.getStream().getUserId().equals(localStreamView.getStream().getUserId())) {
                    mainModeVideoLayoutView.addVideoStreamView(localStreamView);
                    mainStreamView = localStreamView;
                    videoLayoutView.removeVideoStreamView(mainStreamView);
                    Tools.log(TAG + "userId = " + localStreamView.getStream().getUserId() + " mainVideoStreamView !=null  videoStreamView != null");
                }
            } else if (mainStreamView != null && !CCAtlasClient.getInstance().getUserIdInPusher().equals(mainStreamView.getStream().getUserId())) {
                // 主讲人改变，清空原有视频流画面
                for (SubscribeRemoteStream remoteStream : getAllSubscribeRemoteStream().values()) {
                    // Case two: the presenter is a remote user. The matching subscribed stream is
                    // searched in the list's map and moved from the list into the presenter
                    // window, with a new VideoStreamView built for it. If no stream matches,
                    // nothing changes.
                    if (remoteStream != null && remoteStream.getUserId().equals(mainStreamView.getStream().getUserId())) {
                        mainStreamView = createVideoStreamView(remoteStream);
                        mainModeVideoLayoutView.addStreamView(remoteStream, false);
                        videoLayoutView.removeStreamView(remoteStream, false);
                        Tools.log(TAG + "role = \u5b66\u751f subscribeRemoteStream \uff01= null \u8ba2\u9605\u5230\u8fdc\u7aef\u6d41");
                        // Returns after the first match, so one presenter stream moves even if the
                        // map holds other entries for the same user.
                        return;
                    }
                }
            } else if (CCAtlasClient.getInstance().getRole() != 0) {
                // 学生角色寻找老师
                boolean hasTeacher = false;
                // Case three: with no presenter chosen and a role other than 0, the first
                // subscribed stream with role 0 becomes the presenter and is placed in the
                // presenter window.
                for (SubscribeRemoteStream remoteStream : getAllSubscribeRemoteStream().values()) {
                    // 遍历所有流，找到老师的流
                    if (remoteStream != null && remoteStream.getUserRole() == 0) {
                        mainStreamView = createVideoStreamView(remoteStream);
                        mainModeVideoLayoutView.addStreamView(remoteStream, false);
                        // removeUserView takes a CCUser, so one is built from the stream's id,
                        // name and role to remove that user's entry from the list.
                        CCUser user = new CCUser();
                        user.setUserId(remoteStream.getUserId());
                        user.setUserName(remoteStream.getUserName());
                        user.setUserRole(remoteStream.getUserRole());
                        removeUserView(user);
                        hasTeacher = true;
                        Tools.log(TAG + "role = \u5b66\u751f subscribeRemoteStream \uff01= null \u8ba2\u9605\u5230\u8fdc\u7aef\u6d41");
                        break;
                    }
                }
                // No role 0 stream is subscribed yet, so a one-shot listener waits. addStreamView
                // hands it the next stream whose role is 0 or that belongs to the local user.
                if (!hasTeacher) {
                    setOnStreamVideoViewAddListener(new StreamViewAddListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onStreamViewAdded(SubscribeRemoteStream subscribeRemoteStream) {
                            if (PatchProxy.proxy(new Object[]{subscribeRemoteStream}, this, changeQuickRedirect, false, 2527, new Class[]{SubscribeRemoteStream.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            mainStreamView = createVideoStreamView(subscribeRemoteStream);
                            mainModeVideoLayoutView.addStreamView(subscribeRemoteStream, false);
                            CCUser user = new CCUser();
                            user.setUserId(subscribeRemoteStream.getUserId());
                            user.setUserName(subscribeRemoteStream.getUserName());
                            user.setUserRole(subscribeRemoteStream.getUserRole());
                            removeUserView(user);
                            // Clearing the field makes this callback fire once; later role 0
                            // streams then follow the normal add path.
                            streamViewAddListener = null;

                            Tools.log(TAG + "role = \u5b66\u751f subscribeRemoteStream == null \u8ba2\u9605\u5230\u8fdc\u7aef\u6d41");
                        }
                    });
                }
            } else if (localStreamView != null && localStreamView.getStream() != null) {
                mainModeVideoLayoutView.addVideoStreamView(localStreamView);
                mainStreamView = localStreamView;
                videoLayoutView.removeVideoStreamView(localStreamView);
                Tools.log(TAG + "role = 0 videoStreamView != null");
            } else {
                // Case five: the local view is not ready yet. setLocalStreamView will give it to
                // this callback, which places it in the presenter window and does not add it to
                // the list.
                setOnLocalVideoViewAddListener(new LocalViewAddListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLocalViewAdded(VideoStreamView view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2526, new Class[]{VideoStreamView.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mainModeVideoLayoutView.addVideoStreamView(view);
                        mainStreamView = view;
                        // Cleared before removeUserView so that a later setLocalStreamView follows
                        // the normal list path.
                        localViewAddListener = null;
                        // 在gridView中去除这个流
                        CCUser user = new CCUser();
                        user.setUserId(view.getUserId());
                        user.setUserName(view.getUserName());
                        user.setUserRole(view.getRole());
                        removeUserView(user);
                        Tools.log(TAG + "role = 0 videoStreamView == null \u8ba2\u9605\u5230\u672c\u5730\u6d41");
                    }
                });
            }

        }
    }

    /**
     * 刷新流视图
     */
    private void refreshStreamViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2491, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 把主讲人窗口中的流移回视频列表
        ConcurrentHashMap<String, SubscribeRemoteStream> drawHashMap = mainModeVideoLayoutView.getAllSubscribeRemoteStream();
        // When the presenter window has remote streams, each one moves back to the list as a small
        // view; otherwise the local view, if any, is moved back instead.
        if (drawHashMap.size() != 0) {
            for (SubscribeRemoteStream remoteStream : drawHashMap.values()) {
                mainModeVideoLayoutView.removeStreamView(remoteStream, true);
                videoLayoutView.addStreamView(remoteStream, true);
            }
        } else if (localStreamView != null) {
            mainModeVideoLayoutView.removeVideoStreamView(localStreamView);
            videoLayoutView.addVideoStreamView(localStreamView);
        }
        // 按模式和画面数量更新列表中的流
        ConcurrentHashMap<String, SubscribeRemoteStream> recyclerOldViews = videoLayoutView.getAllSubscribeRemoteStream();
        // Recomputes the size of every subscribed stream in the list for the current type. Only
        // remote streams from the map are touched, not the local view.
        if (recyclerOldViews.size() != 0) {
            Collection<SubscribeRemoteStream> remoteStreams = recyclerOldViews.values();
            // Both presenter modes show every list entry small, because the list is a narrow side
            // column.
            if (type == TYPE_MAIN_FULL || type == TYPE_MAIN_SIDE) {
                for (SubscribeRemoteStream subscribeRemoteStream : remoteStreams) {
                    videoLayoutView.setStreamSmallView(subscribeRemoteStream, true);
                }
            } else if (type == TYPE_GRID) {
                // Grid mode compares the total view count with the limit: four or fewer views are
                // all full size, and five or more are all small.
                if (videoLayoutView.getVideoStreamViewsSize() <= smallViewLimit) {
                    for (SubscribeRemoteStream subscribeRemoteStream : remoteStreams) {
                        videoLayoutView.setStreamSmallView(subscribeRemoteStream, false);
                    }
                } else {
                    for (SubscribeRemoteStream subscribeRemoteStream : remoteStreams) {
                        videoLayoutView.setStreamSmallView(subscribeRemoteStream, true);
                    }
                }

            }
        }
    }

    /**
     * 老师更改主讲人后刷新视频流
     *
     * @param setMain
     */
    public void setMainVideo(SetMain setMain) {
        if (PatchProxy.proxy(new Object[]{setMain}, this, changeQuickRedirect, false, 2492, new Class[]{SetMain.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starts from a clean state with everything back in the list, so the stream lookups below
        // find the new presenter in videoLayoutView's map.
        refreshStreamViews();
        boolean hasMain = false;
        final String mainId = setMain.getUid();
        // Remote presenter path. The local user's case is handled in the else branch, which reuses
        // localStreamView.
        if (!mainId.equals(CCAtlasClient.getInstance().getUserIdInPusher())) {
            for (SubscribeRemoteStream subscribeRemoteStream : getAllSubscribeRemoteStream().values()) {
                if (subscribeRemoteStream != null && subscribeRemoteStream.getUserId().equals(mainId)) {
                    mainStreamView = createVideoStreamView(subscribeRemoteStream);
                    // Outside TYPE_MAIN_SIDE only mainStreamView is recorded. refreshMainVideo
                    // then runs its remote case and moves the stream into the presenter window.
                    if (type == TYPE_MAIN_SIDE) {
                        refreshMainVideo();
                    }
                    hasMain = true;
                    break;
                }
            }
            // The presenter's stream is not subscribed yet. Because addStreamView calls this
            // listener only for role 0 streams or the local user's stream, it waits until such a
            // stream for mainId arrives.
            if (!hasMain) {
                setOnStreamVideoViewAddListener(new StreamViewAddListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onStreamViewAdded(SubscribeRemoteStream subscribeRemoteStream) {
                        if (PatchProxy.proxy(new Object[]{subscribeRemoteStream}, this, changeQuickRedirect, false, 2529, new Class[]{SubscribeRemoteStream.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A stream that is not the presenter is added small to the list in
                        // TYPE_MAIN_SIDE and the listener stays registered. In other modes
                        // addStreamView adds it itself, because it returns early only in
                        // TYPE_MAIN_SIDE.
                        if (!subscribeRemoteStream.getUserId().equals(mainId)) {
                            if (type == TYPE_MAIN_SIDE) {
                                videoLayoutView.addStreamView(subscribeRemoteStream, true);
                            }
                            return;
                        }
                        // Matching stream found, so the listener is removed before placing the
                        // view to keep it from firing again.
                        streamViewAddListener = null;
                        mainStreamView = createVideoStreamView(subscribeRemoteStream);
                        if (type == TYPE_MAIN_SIDE) {
                            // Added to the list first, because addStreamView returns right after
                            // this callback in TYPE_MAIN_SIDE. refreshMainVideo then moves the
                            // stream from the list into the presenter window.
                            videoLayoutView.addStreamView(subscribeRemoteStream, false);
                            refreshMainVideo();
                        }
                    }
                });
            }
        } else {
            // Local presenter path. The existing local view becomes the presenter, and in
            // TYPE_MAIN_SIDE refreshMainVideo's local case moves it into the presenter window.
            if (localStreamView != null) {
                mainStreamView = localStreamView;
                if (type == TYPE_MAIN_SIDE) {
                    refreshMainVideo();
                }
            } else {
                // No local view yet. The next setLocalStreamView call goes here instead of adding
                // the view itself, so this callback adds it to the list before refreshMainVideo
                // can move it.
                setOnLocalVideoViewAddListener(new LocalViewAddListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLocalViewAdded(VideoStreamView view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2528, new Class[]{VideoStreamView.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        localViewAddListener = null;
                        mainStreamView = view;
                        videoLayoutView.addVideoStreamView(view);
                        if (type == TYPE_MAIN_SIDE) {
                            refreshMainVideo();
                        }
                    }
                });
            }
        }
    }

    /**
     * 创建视频流
     *
     * @param subscribeRemoteStream
     * @return
     */
    private VideoStreamView createVideoStreamView(SubscribeRemoteStream subscribeRemoteStream) {
        // Unlike the void methods, a handled proxy call returns its own VideoStreamView, and that
        // result replaces the one built below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{subscribeRemoteStream}, this, changeQuickRedirect, false, 2493, new Class[]{SubscribeRemoteStream.class}, VideoStreamView.class);
        if (proxyResult.isSupported) {
            return (VideoStreamView) proxyResult.result;
        }
        // Copies the name, id and role from the subscribed stream. The view starts with its
        // loading indicator on and the pip tip off.
        VideoStreamView subscribeStreamView = new VideoStreamView();
        subscribeStreamView.setUserName(subscribeRemoteStream.getUserName());
        subscribeStreamView.setUserId(subscribeRemoteStream.getUserId());
        subscribeStreamView.setRole(subscribeRemoteStream.getUserRole());
        subscribeStreamView.setShowVideoLoading(true);
        subscribeStreamView.setShowPipTip(false);
        subscribeStreamView.setStream(subscribeRemoteStream);
        // Role 0 and role 4 get fixed join time strings. Any other role gets the join time the
        // client reports for that user id.
        if (subscribeStreamView.getRole() == 0) {
            if (subscribeRemoteStream.getRemoteStream().getHasImprove()) {
                subscribeStreamView.setJoinTime(joinTimeImproved);
            } else {
                subscribeStreamView.setJoinTime(joinTimeNormal);
            }
        } else if (subscribeStreamView.getRole() == 4) {
            subscribeStreamView.setJoinTime(joinTimeOther);
        } else {
            subscribeStreamView.setJoinTime(CCAtlasClient.getInstance().getUserJoinTime(subscribeRemoteStream.getUserId()));
        }
        return subscribeStreamView;
    }

    // 本地流界面添加回调
    private interface LocalViewAddListener {
        /**
         * Used by the presenter logic to receive the local view; setLocalStreamView calls it
         * instead of adding the view to the list.
         */
        void onLocalViewAdded(VideoStreamView view);
    }

    // 远端流添加回调
    private interface StreamViewAddListener {
        /**
         * Called by addStreamView only for streams with role 0 or the local user's id.
         */
        void onStreamViewAdded(SubscribeRemoteStream subscribeRemoteStream);
    }

    // 添加本地流时，设置监听
    private void setOnLocalVideoViewAddListener(LocalViewAddListener localViewAddListener) {
        // Replaces any callback already waiting; only one local-view callback can be pending.
        this.localViewAddListener = localViewAddListener;
    }

    // 添加远端流时，设置监听
    private void setOnStreamVideoViewAddListener(StreamViewAddListener streamViewAddListener) {
        // Replaces any callback already waiting; only one remote-stream callback can be pending.
        this.streamViewAddListener = streamViewAddListener;
    }

    /**
     * 主讲人布局 单行+横屏
     */
    private void layoutMainVideoSingleLine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2494, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainModeVideoLayoutView.getLayoutParams();
        // Presenter width is what the single-line column leaves, and the height keeps 16:9 using
        // integer division. For example, longSide 1920 and a 276 px column give width 1644 and
        // height 924.
        int videoViewWidth = longSide - Tools.dipToPixel(SIDE_WIDTH_SINGLE_LINE_DP);
        int videoViewHeight = (videoViewWidth * 9) / 16;
        params.width = videoViewWidth;
        mainModeVideoLayoutView.setLayoutParams(params);
        mainModeVideoLayoutView.setVideoSize(videoViewWidth, videoViewHeight);
    }


    /**
     * 视频页主讲人 双行+横屏
     */
    private void layoutMainVideoDoubleLine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2495, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainModeVideoLayoutView.getLayoutParams();
        // Same 16:9 rule with the wider column. For example, longSide 1920 and a 544 px column
        // give width 1376 and height 774.
        int videoViewWidth = longSide - Tools.dipToPixel(SIDE_WIDTH_DOUBLE_LINE_DP);
        int videoViewHeight = (videoViewWidth * 9) / 16;
        params.width = videoViewWidth;
        mainModeVideoLayoutView.setLayoutParams(params);
        mainModeVideoLayoutView.setVideoSize(videoViewWidth, videoViewHeight);
    }

    /**
     * 流禁音
     *
     * @param userId
     * @param key
     * @param value
     */
    public synchronized void setStreamMuted(String userId, boolean key, int value) {
        // Synchronized like the other stream-mutating entry points, and it only updates the list
        // view, not the presenter window.
        if (PatchProxy.proxy(new Object[]{userId, new Byte(key ? (byte) 1 : (byte) 0), new Integer(value)}, this, changeQuickRedirect, false, 2496, new Class[]{String.class, boolean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.setStreamMuted(userId, key, value);
    }

    /**
     * 流用户名
     *
     * @param streamId
     * @param userName
     * @param value
     */
    public synchronized void setStreamUserName(String streamId, String userName, int value) {
        if (PatchProxy.proxy(new Object[]{streamId, userName, new Integer(value)}, this, changeQuickRedirect, false, 2497, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.setStreamUserName(streamId, userName, value);
    }

    /**
     * 流状态，是否画笔、视频
     */
    public void setStreamStatus(String userId, boolean isAnnotationOpen, boolean isVideoOpen, int value) {
        if (PatchProxy.proxy(new Object[]{userId, new Byte(isAnnotationOpen ? (byte) 1 : (byte) 0), new Byte(isVideoOpen ? (byte) 1 : (byte) 0), new Integer(value)}, this, changeQuickRedirect, false, 2498, new Class[]{String.class, boolean.class, boolean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.setStreamStatus(userId, isAnnotationOpen, isVideoOpen, value);
    }

    /**
     * 添加视频流
     *
     * @param subscribeRemoteStream
     */
    public synchronized void addStreamView(SubscribeRemoteStream subscribeRemoteStream) {
        if (PatchProxy.proxy(new Object[]{subscribeRemoteStream}, this, changeQuickRedirect, false, 2499, new Class[]{SubscribeRemoteStream.class}, Void.TYPE).isSupported) {
            return;
        }
        // A waiting presenter listener gets the stream when it belongs to the local user or has
        // role 0. In TYPE_MAIN_SIDE the listener then decides where the stream goes.
        if (streamViewAddListener != null && ((localStreamView != null && localStreamView.getStream() != null && localStreamView.getStream().getUserId().equals(subscribeRemoteStream.getUserId())) || subscribeRemoteStream.getUserRole() == 0)) {
            streamViewAddListener.onStreamViewAdded(subscribeRemoteStream);
            // In TYPE_MAIN_SIDE the listener has already placed or queued the stream, so the
            // normal add path is skipped. In other modes the stream is also added below.
            if (type == TYPE_MAIN_SIDE) {
                return;
            }
        }
        // Both presenter modes add to the narrow side list, so new streams are always small there.
        if (type == TYPE_MAIN_FULL || type == TYPE_MAIN_SIDE) {
            videoLayoutView.addStreamView(subscribeRemoteStream, true);
        } else if (type == TYPE_GRID) { // 宫格模式
            // The size is counted before the add. At exactly smallViewLimit (4), the new
            // stream is added small and every stream switches to small. Above that, the new stream
            // is added small. At fewer than 4, it is added full size.
            if (videoLayoutView.getVideoStreamViewsSize() == smallViewLimit) {
                videoLayoutView.addStreamView(subscribeRemoteStream, true);
                // Now that the fifth view is in, every subscribed stream in the list switches to
                // small, so the grid stops mixing sizes.
                ConcurrentHashMap<String, SubscribeRemoteStream> recyclerOldViews = videoLayoutView.getAllSubscribeRemoteStream();
                if (recyclerOldViews.size() != 0) {
                    for (SubscribeRemoteStream remoteStream : recyclerOldViews.values()) {
                        videoLayoutView.setStreamSmallView(remoteStream, true);
                    }
                }
            } else if (videoLayoutView.getVideoStreamViewsSize() > smallViewLimit) {
                videoLayoutView.addStreamView(subscribeRemoteStream, true);
            } else {
                videoLayoutView.addStreamView(subscribeRemoteStream, false);
            }
        }

        Tools.log(TAG + "addStreamView stream = " + subscribeRemoteStream.getUserId());
    }

    /**
     * 添加用户名
     */
    public synchronized void addUserView(CCUser user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 2500, new Class[]{CCUser.class}, Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.addUserView(user);
    }

    /**
     * 删除流视频队列
     */
    public synchronized void removeStreamView(SubscribeRemoteStream subscribeRemoteStream, boolean isUnPublish) {
        // A null stream returns right after the proxy check, so nothing below runs.
        if (PatchProxy.proxy(new Object[]{subscribeRemoteStream, new Byte(isUnPublish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2501, new Class[]{SubscribeRemoteStream.class, boolean.class}, Void.TYPE).isSupported || subscribeRemoteStream == null) {
            return;
        }
        // Streams with an empty id are ignored. Otherwise the stream is removed from both windows,
        // because it may be in either.
        if (!TextUtils.isEmpty(subscribeRemoteStream.getStreamId())) {
            mainModeVideoLayoutView.removeStreamView(subscribeRemoteStream, isUnPublish);
            videoLayoutView.removeStreamView(subscribeRemoteStream, isUnPublish);
            if (type == TYPE_GRID) { // 宫格模式
                // Counted after the removal. Dropping from five views to four switches every
                // remaining subscribed stream back to full size.
                if (videoLayoutView.getVideoStreamViewsSize() == smallViewLimit) {
                    ConcurrentHashMap<String, SubscribeRemoteStream> recyclerOldViews = videoLayoutView.getAllSubscribeRemoteStream();
                    if (recyclerOldViews.size() != 0) {
                        for (SubscribeRemoteStream remoteStream : recyclerOldViews.values()) {
                            videoLayoutView.setStreamSmallView(remoteStream, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * 删除指定用户
     */
    public synchronized void removeUserView(CCUser user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 2502, new Class[]{CCUser.class}, Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.removeUserView(user);
    }

    /**
     * 设置本地流
     *
     * @param localStreamView
     */
    public void setLocalStreamView(VideoStreamView localStreamView) {
        if (PatchProxy.proxy(new Object[]{localStreamView}, this, changeQuickRedirect, false, 2503, new Class[]{VideoStreamView.class}, Void.TYPE).isSupported) {
            return;
        }
        this.localStreamView = localStreamView;
        // If a presenter listener is waiting for the local stream, the view goes to that listener,
        // which places it.
        if (localViewAddListener != null) {
            localViewAddListener.onLocalViewAdded(localStreamView);
        } else {
            // Normal path: the local view joins the list. In grid mode, a count of five after the
            // add makes every subscribed stream small.
            videoLayoutView.addVideoStreamView(localStreamView);
            if (type == TYPE_GRID) {
                if (videoLayoutView.getVideoStreamViewsSize() == smallViewLimit + 1) {
                    ConcurrentHashMap<String, SubscribeRemoteStream> recyclerOldViews = videoLayoutView.getAllSubscribeRemoteStream();
                    if (recyclerOldViews.size() != 0) {
                        for (SubscribeRemoteStream remoteStream : recyclerOldViews.values()) {
                            videoLayoutView.setStreamSmallView(remoteStream, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * 删除本地流
     */
    public void removeLocalStreamView(VideoStreamView localStreamView) {
        if (PatchProxy.proxy(new Object[]{localStreamView}, this, changeQuickRedirect, false, 2504, new Class[]{VideoStreamView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removed from both windows because the local view may be in the presenter window or the
        // list. The field is cleared so later presenter checks see no local view.
        mainModeVideoLayoutView.removeVideoStreamView(localStreamView);
        videoLayoutView.removeVideoStreamView(localStreamView);
        this.localStreamView = null;
        if (type == TYPE_GRID) {
            // Counted after removal. In grid mode, reaching exactly four views makes the
            // subscribed streams full size again.
            if (videoLayoutView.getVideoStreamViewsSize() == smallViewLimit) {
                ConcurrentHashMap<String, SubscribeRemoteStream> recyclerOldViews = videoLayoutView.getAllSubscribeRemoteStream();
                if (recyclerOldViews.size() != 0) {
                    for (SubscribeRemoteStream remoteStream : recyclerOldViews.values()) {
                        videoLayoutView.setStreamSmallView(remoteStream, false);
                    }
                }
            }
        }
    }

    /**
     * 显示小画面
     *
     */
    public void showRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A true recyclerHidden flag suppresses this call; setRecyclerHidden only stores the flag
        // and shows or hides nothing itself.
        if (!recyclerHidden) {
            videoLayoutView.showRecyclerView();
        }
    }

    /**
     * 设置小画面（RecyclerView）
     *
     * @param recyclerHidden
     */
    public void setRecyclerHidden(boolean recyclerHidden) {
        this.recyclerHidden = recyclerHidden;
    }

    /**
     * 获取小画面（RecyclerView）是否隐藏
     */
    public boolean isRecyclerHidden() {
        return recyclerHidden;
    }

    /**
     * 设置小画面可见性
     */
    public void setRecyclerViewVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 2506, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards straight to the list view and does not check or change recyclerHidden.
        videoLayoutView.setRecyclerViewVisibility(visibility);
    }

    /**
     * 暂停视频
     */
    public void pauseVideoViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.pauseVideoViews();
    }

    /**
     * 恢复视频
     */
    public void resumeVideoViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2508, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.resumeVideoViews();
    }

    /**
     * 设置stream状态改变回调
     *
     * @param subStreamStateListener
     */
    public void setOnSubStreamStateListener(CCMeetingVideoLayoutView.SubStreamStateListener subStreamStateListener) {
        if (PatchProxy.proxy(new Object[]{subStreamStateListener}, this, changeQuickRedirect, false, 2509, new Class[]{CCMeetingVideoLayoutView.SubStreamStateListener.class}, Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.setOnSubStreamStateListener(subStreamStateListener);
    }

    /**
     * 设置历史记录Map
     *
     * @param domHistoryHashMap
     */
    public void setDomHistoryHashMap(ConcurrentHashMap<String, String> domHistoryHashMap) {
        if (PatchProxy.proxy(new Object[]{domHistoryHashMap}, this, changeQuickRedirect, false, 2510, new Class[]{ConcurrentHashMap.class}, Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.setDomHistoryHashMap(domHistoryHashMap);
    }

    /**
     * 更新名字
     *
     * @param userId
     * @param newNickName
     */
    public void updateUserName(String userId, String newNickName) {
        if (PatchProxy.proxy(new Object[]{userId, newNickName}, this, changeQuickRedirect, false, 2511, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.updateUserName(userId, newNickName);
    }

    /**
     * @param userId
     */
    public void removeStreamByUserId(String userId) {
        if (PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 2512, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.removeStreamByUserId(userId);
    }

    /**
     * 小画面切换回调
     *
     * @param pipTopVideoListener
     */
    public void setOnPipTopVideoListerening(CCMeetingVideoLayoutView.PipTopVideoListener pipTopVideoListener) {
        if (PatchProxy.proxy(new Object[]{pipTopVideoListener}, this, changeQuickRedirect, false, 2513, new Class[]{CCMeetingVideoLayoutView.PipTopVideoListener.class}, Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.setOnPipTopVideoListerening(pipTopVideoListener);
    }

    /**
     * @param isPipUpdate
     */
    public void setPipUpdate(boolean isPipUpdate) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPipUpdate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2514, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.setPipUpdate(isPipUpdate);
    }

    public void addStreamViewAt(int position, SubscribeRemoteStream subscribeRemoteStream) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), subscribeRemoteStream}, this, changeQuickRedirect, false, 2515, new Class[]{Integer.TYPE, SubscribeRemoteStream.class}, Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.addStreamViewAt(position, subscribeRemoteStream);
    }

    public void addLocalStreamViewAt(int position, VideoStreamView streamView) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), streamView}, this, changeQuickRedirect, false, 2516, new Class[]{Integer.TYPE, VideoStreamView.class}, Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.addVideoStreamViewAt(position, streamView);
    }

    /**
     * 通知视频数据更新，刷新视频列表
     *
     */
    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2517, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.notifyDataSetChanged();
    }

    /**
     * 刷新视频渲染
     *
     */
    public void resetVideoViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2518, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.resetVideoViews();
    }

    /**
     * 更新音量和话筒状态
     *
     */
    public void updateSoundLevel(CCStreamSoundLevelInfo ccStreamSoundLevelInfo) {
        if (PatchProxy.proxy(new Object[]{ccStreamSoundLevelInfo}, this, changeQuickRedirect, false, 2519, new Class[]{CCStreamSoundLevelInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.updateSoundLevel(ccStreamSoundLevelInfo);
    }

    /**
     * 更新一组混音音量和麦克风状态
     *
     */
    public void updateSoundLevels(List<CCStreamSoundLevelInfo> ccStreamSoundLevelInfoList) {
        if (PatchProxy.proxy(new Object[]{ccStreamSoundLevelInfoList}, this, changeQuickRedirect, false, 2520, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.updateSoundLevels(ccStreamSoundLevelInfoList);
    }

    public void setOnVideoTopToDocListerening(CCMeetingVideoLayoutView.VideoTopToDocListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 2521, new Class[]{CCMeetingVideoLayoutView.VideoTopToDocListener.class}, Void.TYPE).isSupported) {
            return;
        }
        videoLayoutView.setOnVideoTopToDocListerening(listener);
    }

    /**
     * Returns the list view's map of subscribed streams, not the presenter window's.
     * refreshMainVideo and setMainVideo search this map for presenter streams.
     */
    public ConcurrentHashMap<String, SubscribeRemoteStream> getAllSubscribeRemoteStream() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2522, new Class[0], ConcurrentHashMap.class);
        if (proxyResult.isSupported) {
            return (ConcurrentHashMap) proxyResult.result;
        }
        return videoLayoutView.getAllSubscribeRemoteStream();
    }

    /**
     * Returns the presenter window's map, which refreshStreamViews empties back into the list on
     * every mode or presenter change.
     */
    public ConcurrentHashMap<String, SubscribeRemoteStream> getAllSubscribeRemoteStream2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2523, new Class[0], ConcurrentHashMap.class);
        if (proxyResult.isSupported) {
            return (ConcurrentHashMap) proxyResult.result;
        }
        return mainModeVideoLayoutView.getAllSubscribeRemoteStream();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 2524, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The down position is stored for every gesture. Only up and cancel compare against it,
        // and the event is always passed on to super, so child views still get it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            moved = false;
            Tools.log("###### MotionEvent == ACTION_DOWN");
            downX = ev.getX();
            downY = ev.getY();
        } else if (MotionEvent.ACTION_UP == ev.getAction()) {
            x = ev.getX();
            y = ev.getY();
            // The listener hears about the end of a gesture only when it moved past the slop on
            // either axis. For example, down at (100,100) and up at (105,115) gives dy 15 > 10, so
            // it is notified.
            if (Math.abs(x - downX) > TOUCH_SLOP || Math.abs(y - downY) > TOUCH_SLOP) {
                if (moveEventListener != null)
                    moveEventListener.onMoveFinished(moved);
                moved = false;
                Tools.log("###### MotionEvent == ACTION_UP");
            }
        } else if (MotionEvent.ACTION_CANCEL == ev.getAction()) {
            x = ev.getX();
            y = ev.getY();
            // Cancel uses the same slop test as up, so an interrupted drag still reports its end.
            if (Math.abs(x - downX) > TOUCH_SLOP || Math.abs(y - downY) > TOUCH_SLOP) {
                if (moveEventListener != null)
                    moveEventListener.onMoveFinished(moved);
                moved = false;
                Tools.log("###### MotionEvent == ACTION_UP");
            }
        }
        // The return value is always super's result; tracking never consumes the event.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnMoveEventListener(DragActivity.DragMoveListener moveEventListener) {
        this.moveEventListener = moveEventListener;
    }

    public interface SingleLineChangeListener {
        /**
         * Receives the side column width in pixels and whether it is single line. Grid mode passes
         * 0 and false.
         */
        void onSingleLineChanged(int videoAreaWidth, boolean isSingleLine);
    }
}
