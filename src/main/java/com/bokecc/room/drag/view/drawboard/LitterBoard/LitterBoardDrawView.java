/*
 * Hosts a timed drawing board: a header with countdown and commit button, the drawing view, a
 * bottom tool bar and a commit confirmation dialog, all built once by the constructors. Outer code
 * first calls initWhiteBoard to fetch a token, then drives the board with openLitterWhiteBoard,
 * reopenLitterWhiteBoard, publishUserWhiteBoard, collectWhiteBoard and closeWhiteBoard, each
 * choosing which header parts and tools show and whether drawing is allowed. Every drawing change
 * is queued in pendingItems and uploaded by a main-looper handler that also ticks the countdown
 * once a second. activityId and token are shared by every history, send and commit request.
 */
package com.bokecc.room.drag.view.drawboard.LitterBoard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.WhiteBoardTokenRequest;
import com.bokecc.room.drag.common.network.SendHistoryRequest;
import com.bokecc.room.drag.common.network.GetSelfHistoryRequest;
import com.bokecc.room.drag.common.network.GetHistoryRequest;
import com.bokecc.room.drag.common.network.CommitWhiteBoardRequest;
import com.bokecc.room.drag.common.utils.ToastUtils;
import com.bokecc.room.drag.view.drawboard.CCLitterBoardWareView;
import com.bokecc.room.drag.view.menu.PaintToolListener;
import com.bokecc.sskt.base.bean.CCCoursewareInfo;
import com.bokecc.sskt.base.common.network.CCRequestCallback;

import java.util.ArrayList;
import java.util.List;

public class LitterBoardDrawView extends FrameLayout {
    public static final int MSG_SEND_HISTORY = 4100;
    /**
     * Both message codes go to the same handler, so they must stay distinct; the countdown code is
     * simply the next value after the send code.
     */
    public static final int MSG_COUNTDOWN = MSG_SEND_HISTORY + 1;
    public static final String TAG = "LitterBoardDrawView";

    private FrameLayout headerContainer, whiteBoardContainer, bottomContainer, commitDialogContainer;
    private CCLitterBoardWareView whiteBoardView;
    private LitterBoardBottomToolsView bottomToolsView;
    private TextView publicNameText, timeText;
    private View publicLayout, timeLayout, timeClockLayout, commitButton, dialogCommitButton, dialogCancelButton, dialogCloseButton;

    /**
     * Seconds left on the countdown, decremented by each MSG_COUNTDOWN before it is shown.
     */
    private int time;
    /**
     * token stays null until a token request succeeds, and every later request is built with
     * whatever value it holds at that moment.
     */
    private String activityId, token;

    private AlbumClickListener albumClickListener;

    // 发送小白板数据缓存
    private List<PendingItem> pendingItems = new ArrayList<>();
    /**
     * Items already handed to a request that has not answered yet; always a subset of
     * pendingItems, used so a second send does not upload them again.
     */
    private List<PendingItem> sendingItems = new ArrayList<>();

    /**
     * Bound to the main looper, so both the upload step and the countdown touch the lists and
     * views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SEND_HISTORY) {
                if (pendingItems.size() == 0) {
                    return;
                }
                // Copying first lets the in-flight subtraction happen without changing
                // pendingItems; PendingItem has no equals override, so removeAll matches by
                // identity.
                final List<PendingItem> batch = new ArrayList<>(pendingItems);
                batch.removeAll(sendingItems);
                if (batch.size() == 0) {
                    return;
                }
                sendingItems.addAll(batch);
                // The request gets batch, a snapshot of the pendingItems not already in flight,
                // taken when this message runs. Items added while it is in flight stay only in pendingItems.
                new SendHistoryRequest(activityId, batch, token, new CCRequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        removeSentItems((String) object);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // On failure the batch leaves sendingItems but stays in pendingItems, so
                        // the next send trigger retries it together with any newer items.
                        sendingItems.removeAll(batch);
                    }

                    private void removeSentItems(String msg) {
                        // Only on success do items leave pendingItems, so nothing is dropped
                        // before the server has accepted it.
                        pendingItems.removeAll(batch);
                        sendingItems.removeAll(batch);
                    }
                });
            } else if (msg.what == MSG_COUNTDOWN) {
                // Decrementing before display means a board opened with 120 seconds shows 01:59 on
                // the first tick, which runs at once.
                time--;
                timeText.setText(formatTime(Long.valueOf(time)));
                if (time > 60) {  // 倒计时大于60秒 时间背景显示橙色
                    timeClockLayout.setBackground(Tools.getGradientDrawable(Color.parseColor("#FF9502"), 9));
                } else {  // 倒计时不大于60秒 时间背景显示红色
                    timeClockLayout.setBackground(Tools.getGradientDrawable(Color.parseColor("#F55757"), 9));
                }
                // A start value of 0 gives -1 on the first tick; formatTime then shows 00:00 and
                // the board clears and hides without scheduling another tick.
                if (time > 0) {
                    sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                } else {
                    // When the time runs out the board is cleared and hidden without a commit.
                    whiteBoardView.clearBoard(false);
                    setVisibility(GONE);
                }
            }
        }
    };

    private LitterBoardDrawView.InitSuccessListener initSuccessListener;

    public LitterBoardDrawView(Context context) {
        super(context);
        initView(context);
    }

    public LitterBoardDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LitterBoardDrawView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout must be inflated into this view before the container lookups, and every child
     * initializer relies on those containers being non-null.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.cc_view_litter_board, this);
        headerContainer = findViewById(R.id.header);
        whiteBoardContainer = findViewById(R.id.white_board);
        bottomContainer = findViewById(R.id.bottom);
        commitDialogContainer = findViewById(R.id.commit_dialog);
        initChildViews(context);
    }

    private void initChildViews(Context context) {
        // The drawing view is created first because the tool-bar listeners and the send listener
        // call into whiteBoardView.
        initWhiteBoard(context);
        initHeadView(context);
        initBottomTools(context);
        initCommitDialog(context);
    }

    private void initCommitDialog(Context context) {
        // Inflated straight into commitDialogContainer, so showing or hiding that container shows
        // or hides the whole dialog.
        View dialogView = View.inflate(context, R.layout.layout_white_board_commit_dialog, commitDialogContainer);
        dialogCommitButton = dialogView.findViewById(R.id.btn_commit);
        dialogCommitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's commit button is the only path in this class that calls
                // commitWhiteBoard.
                commitWhiteBoard();
            }
        });
        dialogCancelButton = dialogView.findViewById(R.id.btn_cancel);
        dialogCancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                commitDialogContainer.setVisibility(GONE);
            }
        });
        dialogCloseButton = dialogView.findViewById(R.id.close_btn);
        dialogCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                commitDialogContainer.setVisibility(GONE);
            }
        });
    }

    private void initBottomTools(Context context) {
        bottomToolsView = new LitterBoardBottomToolsView(context);
        bottomContainer.addView(bottomToolsView);
        // Both listeners handle a paint-tool change the same way, so the result does not depend on
        // which callback the tool bar fires.
        bottomToolsView.setListeners(new PaintToolListener() {
            @Override
            public void onColorChange(String color) {
                whiteBoardView.setColor(color);
            }

            @Override
            public void setStrokeWidth(float width) {
                whiteBoardView.setStrokeWidth(width);
            }

            @Override
            public void settingOnTrigger(boolean isOpen) {

            }

            @Override
            public void onTextSizeChange(int textSize) {
                whiteBoardView.setTextSize(textSize);
            }

            @Override
            public void onOpenResourceLib() {
                Tools.log(TAG, "openResourceLib");
            }

            @Override
            public void onOpenImageToCoursewareView() {
                Tools.log(TAG, "openImageToCoursewareView");
            }

            @Override
            public void onPaintToolChange(int paintTool) {
                // Tool code 3 clears the current selection first; tool code 9 also notifies the
                // album listener if one is set. Either way the tool is then passed to the board.
                if (paintTool == 3) {
                    whiteBoardView.clearSelection();
                } else if (paintTool == 9) {
                    if (albumClickListener != null) {
                        albumClickListener.onAlbumClick();
                    }
                }
                whiteBoardView.setCurrentPaintTool(paintTool);
            }
        }, new LitterBoardBottomToolsView.ToolChangeListener() {
            @Override
            public void onPaintToolChange(int paintTool) {
                if (paintTool == 3) {
                    whiteBoardView.clearSelection();
                } else if (paintTool == 9) {
                    if (albumClickListener != null) {
                        albumClickListener.onAlbumClick();
                    }
                }
                whiteBoardView.setCurrentPaintTool(paintTool);
            }
        });
    }

    private void initHeadView(Context context) {
        // Inflated with no parent so it can be added to headerContainer afterwards; the header
        // fields below keep pointing at this view even if setHeader later replaces it.
        View headView = View.inflate(context, R.layout.cc_white_board_head_view, null);
        commitButton = headView.findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                commitDialogContainer.setVisibility(VISIBLE);
            }
        });
        publicNameText = headView.findViewById(R.id.tv_public_name);
        timeText = headView.findViewById(R.id.tv_time);
        publicLayout = headView.findViewById(R.id.ll_public);
        timeLayout = headView.findViewById(R.id.ll_time);
        timeClockLayout = headView.findViewById(R.id.ll_time_clock);
        headerContainer.addView(headView);
    }

    private void initWhiteBoard(Context context) {
        whiteBoardView = new CCLitterBoardWareView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        whiteBoardView.setLayoutParams(params);
        whiteBoardView.setEditable(true);
        whiteBoardView.setAllowDraw(true);
        whiteBoardContainer.addView(whiteBoardView);
        whiteBoardView.setColor("#FFC107");
        whiteBoardView.setSendMessageListener(new CCLitterBoardWareView.SendMessageListener() {
            @Override
            public void onSendMessage(String type, CCCoursewareInfo coursewareInfo) {
                // Removing an already queued send before posting a new one merges a burst of
                // changes into a single upload of everything pending.
                handler.removeMessages(MSG_SEND_HISTORY);
                PendingItem pendingItem = new PendingItem(type, coursewareInfo);
                pendingItems.add(pendingItem);
                handler.sendEmptyMessage(MSG_SEND_HISTORY);
            }
        });
    }

    private void requestWhiteBoardToken(String accountId, String roomId) {
        new WhiteBoardTokenRequest(accountId, roomId, new CCRequestCallback() {
            @Override
            public void onSuccess(Object object) {
                token = (String) object;
                Tools.log(TAG, "requestWhiteBoardToken Success!");
                // The listener is called at most once and then cleared; one registered after the
                // token has arrived is not called until another token request succeeds.
                if (initSuccessListener != null) {
                    initSuccessListener.onInitSuccess();
                    initSuccessListener = null;
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Tools.loge(TAG, "requestWhiteBoardToken errorMsg = " + errorMsg);
                // On failure token keeps its previous value, null on the first attempt.
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    /**
     * An empty or null publisherId loads the whole activity history; otherwise only that
     * publisher's history is loaded and drawn on a cleared board.
     */
    private void loadHistory(String activityId, String publisherId) {
        if (TextUtils.isEmpty(publisherId)) {
            new GetHistoryRequest(activityId, token, new VisibilityListener() {
                @Override
                public void onVisibilityChange(final boolean hide) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (hide) {
                                LitterBoardDrawView.this.setVisibility(GONE);
                            } else {
                                LitterBoardDrawView.this.setVisibility(VISIBLE);
                            }
                        }
                    });
                }
            }, new CCRequestCallback<List<CCCoursewareInfo>>() {
                @Override
                public void onSuccess(List<CCCoursewareInfo> list) {
                    // This branch does not clear the board first; its callers reset the board
                    // before calling loadHistory.
                    whiteBoardView.setHistory(list);
                }

                @Override
                public void onFailure(int i, String s) {
                    Tools.log(TAG, "getHistory/CCLitterBoardDrawSelfHistoryRequest? 获取小白板历史数据失败");
                    Tools.showToast("获取小白板历史数据失败");
                }
            });
        } else {
            new GetSelfHistoryRequest(activityId, publisherId, token, new CCRequestCallback<List<CCCoursewareInfo>>() {
                @Override
                public void onSuccess(List<CCCoursewareInfo> list) {
                    whiteBoardView.clearBoard(false);
                    whiteBoardView.setHistory(list);
                }

                @Override
                public void onFailure(int i, String s) {
                    Tools.log(TAG, "getHistory/CCLitterBoardDrawSelfHistoryRequest? 获取小白板历史数据失败" + publisherId);
                    Tools.showToast("获取小白板历史数据失败");
                }
            });
        }
    }

    /**
     * Called from the dialog's commit button; flushes unsent changes and then asks the server to
     * commit the board.
     */
    private void commitWhiteBoard() {
        // 发送最后的消息队列
        handler.dispatchMessage(handler.obtainMessage(MSG_SEND_HISTORY));

        new CommitWhiteBoardRequest(activityId, token, new CCRequestCallback() {
            @Override
            public void onSuccess(Object object) {
                whiteBoardView.clearBoard(false);
                setVisibility(GONE);
                // Passing null removes every queued message, which also stops the countdown.
                handler.removeCallbacksAndMessages(null);
                commitDialogContainer.setVisibility(GONE);
            }

            @Override
            public void onFailure(int i, String s) {
                Tools.showToast("提交失败");
            }
        });
    }

    /**
     * Seconds become mm:ss, with an hh: prefix only when there is at least one hour; e.g. 125
     * gives 02:05 and 3725 gives 01:02:05. Hours of 100 or more print all their digits.
     */
    private String formatTime(Long time) {
        if (time == null || time < 0) {
            return "00:00";
        }
        long hour = time / 3600;
        long minute = time % 3600 / 60;
        long second = time % 60;
        String s = "";
        s = hour > 0 ? s + (hour < 10 ? "0" + hour : hour) + ":" : s;
        s = s + ((minute < 10) ? ("0" + minute) : minute) + ":";
        s = s + ((second < 10) ? ("0" + second) : second);
        return s;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the countdown and any queued send so the handler never updates views of a detached
        // board.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Restores the editable defaults set in initWhiteBoard: drawing allowed, the same initial
     * colour, tool 1 and text size 10.
     */
    private void resetWhiteBoard() {
        if (whiteBoardView != null) {
            whiteBoardView.setAllowDraw(true);
            whiteBoardView.setEditable(true);
            whiteBoardView.clearBoard(false);
            whiteBoardView.setColor("#FFC107");
            whiteBoardView.setCurrentPaintTool(1);
            whiteBoardView.setTextSize(10);
        }
    }

    @Override
    public void detachAllViewsFromParent() {
        super.detachAllViewsFromParent();
        if (whiteBoardView != null) {
            whiteBoardView.release();
        }
    }

    /**
     * Replaces the whole header; countdown ticks still write to the original time view even though
     * it is no longer shown.
     */
    public void setHeader(View view) {
        headerContainer.removeAllViews();
        headerContainer.addView(view);
    }

    public void setBottom(View view) {
        bottomContainer.removeAllViews();
        bottomContainer.addView(view);
    }

    public void setWhiteBoardArea(View view) {
        whiteBoardContainer.removeAllViews();
        whiteBoardContainer.addView(view);
    }

    public void addImage(String filePath, int width, int height) {
        // The image is inserted into whiteBoardView even if setWhiteBoardArea has swapped another
        // view into the board area.
        whiteBoardView.insertImage(filePath, width, height);
    }

    public void setOnClickAlbumListener(AlbumClickListener albumClickListener) {
        this.albumClickListener = albumClickListener;
    }

    /**
     * Starts an editable, timed session: resets the board and tools, restarts the countdown from
     * time and loads the whole history. This method does not make the view visible; the history
     * request's visibility callback does that.
     */
    public void openLitterWhiteBoard(String activityId, int time) {
        Tools.log(TAG, "openLitterWhiteBoard/activityId & " + activityId);
        resetWhiteBoard();
        bottomToolsView.resetTools();
        commitDialogContainer.setVisibility(GONE);
        this.time = time;
        this.activityId = activityId;
        timeLayout.setVisibility(VISIBLE);
        commitButton.setVisibility(VISIBLE);
        publicLayout.setVisibility(GONE);
        bottomContainer.setVisibility(VISIBLE);
        // Removing first keeps a second open call from running two countdown chains at once.
        handler.removeMessages(MSG_COUNTDOWN);
        handler.sendEmptyMessage(MSG_COUNTDOWN);
        loadHistory(this.activityId, null);
    }


    /**
     * Must succeed before the history, send and commit requests have a token to use.
     */
    public void initWhiteBoard(String accountId, String roomId) {
        Tools.log(TAG, "initWhiteBoard/accountId = " + accountId + "& roomId = " + roomId);
        requestWhiteBoardToken(accountId, roomId);
    }

    /**
     * Ends the session and discards unsent changes; removeCallbacksAndMessages(null) stops both
     * the countdown and any queued send.
     */
    public void collectWhiteBoard(String activityId) {
        Tools.log(TAG, "collectionWhiteBoard/activityId & " + activityId);
        if (whiteBoardView != null) {
            whiteBoardView.clearBoard(false);
        }
        pendingItems.clear();
        sendingItems.clear();
        setVisibility(GONE);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows one publisher's board read-only: countdown stopped, publisher name shown, drawing and
     * editing disabled and the tool bar hidden.
     */
    public void publishUserWhiteBoard(String activityId, String publisherUserId, String publisherUserName) {
        Tools.log(TAG, "publishUserWhiteBoard/activityId = " + activityId + "& userName = " + publisherUserName);
        handler.removeMessages(MSG_COUNTDOWN);
        whiteBoardView.clearBoard(false);
        commitDialogContainer.setVisibility(GONE);
        this.activityId = activityId;
        setVisibility(VISIBLE);
        loadHistory(activityId, publisherUserId);
        timeLayout.setVisibility(GONE);
        commitButton.setVisibility(GONE);
        publicLayout.setVisibility(VISIBLE);
        publicNameText.setText(publisherUserName);
        whiteBoardView.setAllowDraw(false);
        whiteBoardView.setEditable(false);
        bottomContainer.setVisibility(GONE);
    }

    /**
     * Hides the view and resets it for editing without restarting the countdown; the commit button
     * stays available while the time display is hidden.
     */
    public void reopenLitterWhiteBoard(String activityId) {
        Tools.log(TAG, "reopenLitterWhiteBoard/activityId & " + activityId);
        commitDialogContainer.setVisibility(GONE);
        this.activityId = activityId;
        setVisibility(GONE);
        timeLayout.setVisibility(GONE);
        commitButton.setVisibility(VISIBLE);
        publicLayout.setVisibility(GONE);
        bottomContainer.setVisibility(VISIBLE);
        resetWhiteBoard();
        bottomToolsView.resetTools();
        loadHistory(this.activityId, null);
    }

    // 关闭白板
    public void closeWhiteBoard(String activityId) {
        Tools.log(TAG, "closeWhiteBoard/activityId & " + activityId);
        handler.removeMessages(MSG_COUNTDOWN);
        whiteBoardView.clearBoard(false);
        setVisibility(GONE);
        pendingItems.clear();
        sendingItems.clear();
        resetWhiteBoard();
        bottomToolsView.resetTools();
    }

    public void setLitterBoardDrawViewInitSuccessListener(InitSuccessListener initSuccessListener) {
        this.initSuccessListener = initSuccessListener;
    }

    public String getActivityId() {
        return activityId;
    }

    /**
     * Every step is null-checked, so release can be called more than once.
     */
    public void release() {
        resetWhiteBoard();
        if (bottomToolsView != null) {
            bottomToolsView.resetTools();
        }
        if (whiteBoardView != null) {
            whiteBoardView.release();
        }
        if (sendingItems != null) {
            sendingItems.clear();
        }
        if (pendingItems != null) {
            pendingItems.clear();
        }
    }

    /**
     * hide set to true hides this view, false shows it.
     */
    public interface VisibilityListener {
        void onVisibilityChange(boolean hide);
    }

    public interface AlbumClickListener {
        void onAlbumClick();
    }

    public interface InitSuccessListener {
        /**
         * 小白板初始化成功通知
         */
        void onInitSuccess();
    }

    /**
     * Ties a change type to its courseware payload; without an equals override, two items are
     * equal only when they are the same object.
     */
    public static class PendingItem {
        private CCCoursewareInfo coursewareInfo;
        private String type;

        public PendingItem(String type, CCCoursewareInfo coursewareInfo) {
            this.type = type;
            this.coursewareInfo = coursewareInfo;
        }

        public String getType() {
            return type;
        }

        public CCCoursewareInfo getCoursewareInfo() {
            return coursewareInfo;
        }
    }
}
