package com.bokecc.room.drag.view.activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.bokecc.ccglide.CCGlide;
import com.bokecc.common.utils.DensityUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.interact.InteractGroupListener;
import com.bokecc.room.drag.view.video.CCPipView;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.room.drag.view.video.widget.PipVideoView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 文档视频同屏显示基类
 * 同屏的布局和间隙在这里处理
 */
public abstract class DocVideoSyncActivity extends CCRoomActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected CCTopView topView;
    protected CCPipView pipView;
    protected ImageView backgroundImage;
    protected CCBoardViewGroup boardViewGroup;
    protected InteractGroupListener interactView;
    protected int boardWidth, boardHeight;
    private int interactSize;

    protected int classType = 0;

    protected ConcurrentHashMap<String, Integer> syncStates = new ConcurrentHashMap<>();// 音视频同屏的显示屏设定

    protected VideoStreamView localVideoView;
    // 画中画视频原来所在位置：1 白板，0 顶部视频栏，-1 已还原
    private int pipLocationState;

    protected int boardLeftMargin;
    protected int boardWidth2, boardHeight2;

    protected boolean initialized;

    protected int contentWidth, contentHeight;

    /**
     * Lays out the top video bar and board for the current classType, then wires the pip listeners
     * and room background. Any exception aborts the remaining steps and is only printed, so a
     * failure early on leaves the later listeners and background unset.
     */
    public void setupRoomLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FrameLayout.LayoutParams topViewParams = null;
        try {
            int classType = this.classType;
            if (classType == 1) {
                if (topView != null && roomType != 3) {
                    topViewParams = new FrameLayout.LayoutParams(boardWidth2, boardHeight2);
                    topViewParams.gravity = Gravity.RIGHT;
                    topViewParams.rightMargin = boardLeftMargin;
                } else if (topView != null) {
                    // In roomType 3 the top bar gets zero height, so it takes no vertical space
                    // while keeping the right-aligned width and margin.
                    topViewParams = new FrameLayout.LayoutParams(boardWidth2, 0);
                    topViewParams.gravity = Gravity.RIGHT;
                    topViewParams.rightMargin = boardLeftMargin;
                }
                topViewParams.topMargin =DensityUtil.dp2px(context, 34.0F);

                // Two users with role 0 (teacher) and role 1 (assistant) are added to the top bar
                // before any stream arrives.
                CCUser nickOne = new CCUser();
                nickOne.setUserRole(0);//老师
                CCUser nickTwo = new CCUser();
                nickTwo.setUserRole(1);//助教
                topView.addUser(nickOne);
                topView.addUser(nickTwo);

                Tools.log(TAG, "W_DOC:"+contentWidth+", H_DOC:"+contentHeight);
                // Content sizes are computed lazily, only when either is still zero, so sizes set
                // earlier are kept.
                if (contentWidth == 0 || contentHeight == 0) {
                    calculateLayoutSizes();
                }
                Tools.log(TAG, "W_DOC:"+contentWidth+", H_DOC:"+contentHeight);
                boardViewGroup.setContentSize(contentWidth, contentHeight);

                // The cast assumes the board sits in a LinearLayout; any other parent throws here
                // and ends the layout step through the outer catch.
                LinearLayout.LayoutParams temp = (LinearLayout.LayoutParams) boardViewGroup.getLayoutParams();
                temp.leftMargin = boardLeftMargin;
                boardViewGroup.setLayoutParams(temp);
                boardViewGroup.setVisibility(View.VISIBLE);
            } else if (classType == 0) {
                calculateVideoSize();
                // The interact area height is the real screen height minus the board and top video
                // heights, plus 35dp.
                interactView.setLayoutSize(interactSize, interactSize,
                        DensityUtil.getRealHeight(this).y-boardHeight
                                -topView.getTopVideoHeight()
                                +Tools.dipToPixel(35.0F));
                topViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        topView.getTopVideoHeight());
                topViewParams.gravity = Gravity.CENTER_HORIZONTAL;
                boardViewGroup.setContentSize(boardWidth, boardHeight);
                boardViewGroup.setVisibility(View.VISIBLE);
            }
            // Any classType other than 0 or 1 passes null params here.
            showViewWithParams(topView, topViewParams);
            topView.setOnPipTopVideoListerening(new CCTopView.OnPipTopVideoListener() {
                @Override
                public void onPipTopVideo(VideoStreamView streamViewer, int state) {
                    if (PatchProxy.proxy(new Object[]{streamViewer, Integer.valueOf(state)}, this, changeQuickRedirect, false, 463, new Class[]{VideoStreamView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        showStreamInPip(streamViewer);
                    } catch (Exception e) {
                        Tools.handleException(e);
                    }
                }
            });
            // The restore listener is registered only for roles other than 0 and 4.
            if (CCAtlasClient.getInstance().getRole() != 0 && 4 != CCAtlasClient.getInstance().getRole()) {
                pipView.setOnRestorePipListerening(new CCPipView.OnRestorePipListener() {

                    @Override
                    public void onRestorePip(PipVideoView pipVideo) {
                        if (PatchProxy.proxy(new Object[]{pipVideo}, this, changeQuickRedirect, false, 464, new Class[]{PipVideoView.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            restoreFromPip(pipVideo);
                        } catch (Exception e) {
                            Tools.handleException(e);
                        }
                    }
                });
            }
            CCInteractBean bean = CCAtlasClient.getInstance().getInteractBean();
            String backgoundUrl = bean.getRoomBackgroundUrl();
            String backgroundColor = bean.getRoomBackgroundColor();
            // The background is applied only when both color and URL are present. An unparsable
            // color makes parseColor throw, so the image is then not loaded either.
            if (!TextUtils.isEmpty(backgroundColor) &&
                    !TextUtils.isEmpty(backgoundUrl)) {
                backgroundImage.setBackgroundColor(Color.parseColor(backgroundColor));
                CCGlide.with(context).load(backgoundUrl).into(backgroundImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示View并设置布局参数
     *
     * @param view
     * @param params
     */
    public void showViewWithParams(View view, ViewGroup.MarginLayoutParams params) {
        if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 360, new Class[]{View.class, ViewGroup.MarginLayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        view.setLayoutParams(params);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Moves one video into the picture-in-picture window. Only role 1 does this, and only one
     * stream is shown there at a time.
     */
    public void showStreamInPip(final VideoStreamView model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 361, new Class[]{VideoStreamView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CCAtlasClient.getInstance().getRole() != 1) {
            return;
        }
        if (TextUtils.isEmpty(model.getUserName())) {
            return;
        }

        PipVideoView pipVideoView = pipView.getPipVideoView();
        // Without a pip view there is nothing to compare or restore, so the shown state is reset.
        if (pipVideoView == null) {
            initialized = false;
        }
        // The same user is already in pip, so nothing changes.
        if (initialized && model.getUserId() != null &&
                model.getUserId().equals(pipVideoView.getUserId()))
            return;

        // Whatever occupies pip now goes back to its place before the new one takes over.
        if (initialized) {
            restoreFromPip(pipView.getPipVideoView());
        }
        boardViewGroup.setPipMode(true, model.getUserId());
        model.setShowPipTip(true);
        initialized = true;
        // The local stream is matched by user id. pipLocationState records where the video came
        // from: 1 for the board and 0 for the top bar.
        if (localVideoView.getStream() != null && model.getUserId() != null &&
                model.getUserId().equals(localVideoView.getStream().getUserId())) {
            if (localVideoView.getLocalVideoLocation() == 1) {
                boardViewGroup.removeLocalVideo(localVideoView, 2);
                topView.updateVideoState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 12);
                pipLocationState = 1;
            } else {
                topView.setPipUpdate(true);
                topView.updateVideoState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 12);
                pipLocationState = 0;
            }
            // The pip window is 280x157 dp, roughly 16:9.
            pipView.showLocalVideo(localVideoView, 0, 0, Tools.dipToPixel(280.0F), Tools.dipToPixel(157.0F));
            return;
        } else {
            // A remote user without a stream cannot be shown, so initialized is cleared again.
            if (model.getStream() == null) {
                initialized = false;
                return;
            }
            SubscribeRemoteStream cache = null;
            if (model.getLocalVideoLocation() == 1) {
                cache = boardViewGroup.findRemoteStream(model.getStream().getStreamId());
                pipLocationState = 1;
            } else {
                cache = (SubscribeRemoteStream) topView.getAllSubscribeRemoteStream().get(model.getStream().getStreamId());
                pipLocationState = 0;
            }
            if (cache == null) return;
            if (pipLocationState == 1) {
                boardViewGroup.removeRemoteVideo(cache, 2);
                topView.updateVideoState(cache.getUserId(), true, 12);
            } else {
                topView.setPipUpdate(true);
                topView.updateVideoState(cache.getUserId(), true, 12);
            }
            pipView.showRemoteVideo(cache, 0, 0, Tools.dipToPixel(280.0F), Tools.dipToPixel(157.0F));
        }
    }

    /**
     * Returns the pip video to the board or the top bar, based on the user's entry in syncStates.
     */
    public void restoreFromPip(PipVideoView pipVideo) {
        if (PatchProxy.proxy(new Object[]{pipVideo}, this, changeQuickRedirect, false, 362, new Class[]{PipVideoView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pipVideo == null) return;
        boardViewGroup.setPipMode(false, pipVideo.getUserId());

        // This is cleared first, so the next showStreamInPip call does not try to restore this
        // video again.
        initialized = false;
        // A user missing from syncStates makes the unboxing throw, so the default 3 (top bar)
        // stays.
        int state = 3;
        try {
            state = syncStates.get(pipVideo.getUserId());
        } catch (Exception e) {
            Tools.log("默认是top");
        }

        if (localVideoView.getStream() != null && pipVideo.getUserId().equals(localVideoView.getStream().getUserId())) {
            // States 1, 2 and 4 put the video back on the board. Every other state returns it to
            // the top bar.
            if (state == 1 || state == 2 || state == 4) {
                // An existing texture is kept. The pip surface is reused only when none is set.
                if (localVideoView.getTexture() == null) {
                    localVideoView.setTexture(pipVideo.getStreamVideoViewSurfaceView());
                }
                boardViewGroup.addLocalVideo(localVideoView, 2, 0.0, 0.0, 0.0, 0.0);
                topView.updateVideoState(CCAtlasClient.getInstance().getUserIdInPusher(), false, 12);
                pipLocationState = 1;
            } else {
                topView.setPipUpdate(true);
                topView.updateVideoState(CCAtlasClient.getInstance().getUserIdInPusher(), false, 12);
                topView.updateVideoState(CCAtlasClient.getInstance().getUserIdInPusher(), false, 10);
                pipLocationState = 0;
            }
            pipView.closeLocalVideo(localVideoView);
            return;
        }
        // Remote path: the pip window is closed before the stream is re-added. Placement uses the
        // same state rule as the local path.
        SubscribeRemoteStream model = pipView.getPipVideoView().getSubscribeRemoteStream();
        if (model == null) {
            return;
        }
        pipView.closeRemoteVideo();
        if (state == 1 || state == 2 || state == 4) {
            boardViewGroup.addRemoteVideo(model, 2, 0.0, 0.0, 0.0, 0.0);
            topView.updateVideoState(model.getUserId(), false, 12);
        } else {
            topView.setPipUpdate(true);
            topView.updateVideoState(model.getUserId(), false, 12);
            topView.updateVideoState(model.getUserId(), false, 10);
        }
        pipLocationState = -1;
    }

}
