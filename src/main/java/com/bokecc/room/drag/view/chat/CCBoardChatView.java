/*
 * Overlays the most recent chat messages on the board and keeps at most three of them in a list
 * that a RecyclerView adapter renders. Each new message or visibility refresh posts MSG_HIDE to a
 * background HandlerThread. That handler sets full opacity on the UI thread and schedules MSG_SHOW
 * three seconds later, which dims the view to 0.7. The view is shown only when the "is_open_chat"
 * preference is true and roomType is not 1, 2 or 3. History fetched from CCAtlasClient goes
 * through the same add path, and the handler thread is quit on detach and rebuilt on the next
 * attach.
 */
package com.bokecc.room.drag.view.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.model.ChatEntity;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.ChatMsgHistory;
import com.bokecc.sskt.base.bean.ChatPublic;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class CCBoardChatView extends LinearLayout {

    /**
     * Every method below first passes its arguments to PatchProxy with this field and returns at
     * once if the result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cap on kept messages: addChatEntity evicts the oldest entry to stay within it, and history
     * loading takes only the newest this many.
     */
    public static final int MAX_CHAT_COUNT = 3;
    public static final int HIDE_DELAY_MILLIS = 3 * 1000;
    public static final int MSG_SHOW = 4097;
    public static final int MSG_HIDE = 4098;

    /**
     * Handed to the adapter through setChatList in initView; only addChatEntity changes it, and it
     * notifies the adapter after each change.
     */
    private ArrayList<ChatEntity> chatEntities = new ArrayList<>(MAX_CHAT_COUNT);
    private BoardChatAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Bound to a HandlerThread's looper, so handleMessage runs off the UI thread and must post
     * view changes back through runOnUiThread.
     */
    private Handler handler;
    /**
     * Set when onDetachedFromWindow quits the looper, so that onAttachedToWindow knows to build a
     * fresh thread and handler.
     */
    private boolean handlerQuit;
    private int roomType;

    public CCBoardChatView(Context context) {
        super(context);
        initView(context);
    }

    public CCBoardChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CCBoardChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor, so roomType is still 0 when the adapter is built; setRoomType
     * later passes the real value to the adapter.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1457, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        View inflate = View.inflate(context, R.layout.cc_view_board_chat, null);
        recyclerView = inflate.findViewById(R.id.rv_board_chat_view);
        // A stored value of -1 means no size was saved, and the size falls back to 10;
        // setChangeTextSize can change it later.
        int textSize = SharedPreferencesUtils.getInt(context, "chatTextSize", -1);
        if (textSize == -1)
            textSize = 10;
        adapter = new BoardChatAdapter(context, textSize, this.roomType);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setChatList(chatEntities);
        addView(inflate);
        initHandler();
    }

    // MSG_SHOW dims the view, MSG_HIDE restores full opacity and schedules dimming again
    private void initHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1458, new Class[0], Void.TYPE).isSupported)
            return;
        // Each call starts a new thread; onDetachedFromWindow quits it, and onAttachedToWindow
        // calls here again only after such a quit.
        HandlerThread handlerThread = new HandlerThread("chat_alph");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1468, new Class[]{Message.class}, Void.TYPE).isSupported)
                    return;
                super.handleMessage(msg);
                try {
                    if (msg.what == MSG_SHOW) {
                        ((Activity)getContext()).runOnUiThread(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1469, new Class[0], Void.TYPE).isSupported)
                                    return;
                                CCBoardChatView.this.setAlpha(0.7f);
                            }
                        });
                    } else if (msg.what == MSG_HIDE) {
                        ((Activity)getContext()).runOnUiThread(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1470, new Class[0], Void.TYPE).isSupported)
                                    return;
                                CCBoardChatView.this.setAlpha(1);
                                // Dropping a pending MSG_SHOW restarts the timer, so with messages
                                // at 0 s and 2 s the view dims once, at about 5 s rather than at 3
                                // s.
                                handler.removeMessages(MSG_SHOW);
                                handler.sendEmptyMessageDelayed(MSG_SHOW, HIDE_DELAY_MILLIS);
                            }
                        });
                    }
                } catch (Exception e) {
                    Tools.log(Arrays.toString(e.getStackTrace()));
                }
            }
        };
    }

    /**
     * Restarts the fade timer while the view still has its old visibility, recomputes visibility
     * from the preference and roomType, then requests history.
     */
    public void refreshChatView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1459, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        if (getVisibility() == View.VISIBLE)
            handler.sendEmptyMessage(MSG_HIDE);
        boolean value = SharedPreferencesUtils.getBoolean(context, "is_open_chat", false);
        boolean hasChat = value && roomType != 1 && roomType != 2 && roomType != 3;
        setVisibility(hasChat ? VISIBLE : GONE);
        // History entries are appended through addChatEntity onto whatever messages are already
        // held, so the list stays capped at three.
        getHistoryChat();
    }

    public void addChatEntity(ChatEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 1460, new Class[]{ChatEntity.class}, Void.TYPE).isSupported)
            return;
        if (getVisibility() == View.VISIBLE)
            handler.sendEmptyMessage(MSG_HIDE);
        // Drops the oldest entry when the list is full: with three held, adding a fourth removes
        // index 0 and leaves the three newest.
        if (chatEntities.size() >= MAX_CHAT_COUNT) {
            chatEntities.remove(0);
        }
        chatEntities.add(entity);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(chatEntities.size() -1);
    }

    public void getHistoryChat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1461, new Class[0], Void.TYPE).isSupported)
            return;
        // The result is cast to ChatMsgHistory, and each kept entry is converted to a ChatEntity
        // and added one at a time.
        CCAtlasClient.getInstance().getChatHistory(new CCAtlasCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object o) {
                ChatMsgHistory history = (ChatMsgHistory) o;
                handleHistory(history);
            }

            @Override
            public void onFailure(int i, String s) {

            }

            public void handleHistory(ChatMsgHistory history) {
                if (PatchProxy.proxy(new Object[]{history}, this, changeQuickRedirect, false, 1471, new Class[]{ChatMsgHistory.class}, Void.TYPE).isSupported)
                    return;
                // Start index that keeps only the newest MAX_CHAT_COUNT entries: with 5 entries it
                // is 2, so indices 2, 3 and 4 are added; with 2 entries it is 0.
                int size = history.getChatHistoryData().size() > MAX_CHAT_COUNT ? history.getChatHistoryData().size() - MAX_CHAT_COUNT : 0;
                for (int i = size; i < history.getChatHistoryData().size(); i++) {
                    ChatPublic chatPublic = (ChatPublic) history.getChatHistoryData().get(i);
                    ChatEntity entity = new ChatEntity();
                    entity.setType(chatPublic.getMsg().getType());
                    entity.setUserId(chatPublic.getFrom().getUserId());
                    entity.setUserName(chatPublic.getFrom().getUserName());
                    entity.setMsg(chatPublic.getMsg().getMsg());
                    // The message time is multiplied by 1000 and added to liveTime before
                    // formatting, so liveTime 1000 and time 5 give 1000 + 5 * 1000 = 6000; the
                    // time stays unset when either string is null.
                    String time = chatPublic.getMsg().getTime();
                    String liveTime = CCAtlasClient.getInstance().getInteractBean().getLiveTime();
                    if (time != null && liveTime != null)
                        entity.setTime(Tools.getTimeLongToString(Long.parseLong(liveTime) + Long.parseLong(time) * 1000l));
                    // A message counts as the user's own when its sender id equals the user id in
                    // the interact bean.
                    boolean isself = chatPublic.getFrom().getUserId().equals(CCAtlasClient.getInstance().getInteractBean().getUserId());
                    entity.setSelf(isself);
                    entity.setUserRole(chatPublic.getFrom().getUserRole());
                    addChatEntity(entity);
                }
            }
        });
    }

    /**
     * Uses the same visibility rule as refreshChatView, but restarts the fade timer only after the
     * view has ended up visible, and fetches no history.
     */
    public void setBoardChatViewVisiable(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1462, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        boolean value = SharedPreferencesUtils.getBoolean(context, "is_open_chat", false);
        boolean hasChat = value && roomType != 1 && roomType != 2 && roomType != 3;
        setVisibility(hasChat ? VISIBLE : GONE);
        if (getVisibility() == View.VISIBLE)
            handler.sendEmptyMessage(MSG_HIDE);
    }

    public void setRoomType(int roomType) {
        if (PatchProxy.proxy(new Object[]{roomType}, this, changeQuickRedirect, false, 1463, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        this.roomType = roomType;
        // Room types 1, 2 and 3 hide the view outright; every other type follows the is_open_chat
        // preference.
        if (this.roomType == 1 || this.roomType == 2 || this.roomType == 3) {
            setVisibility(View.GONE);
        } else {
            setVisibility(SharedPreferencesUtils.getBoolean(getContext(), "is_open_chat", false) ? View.VISIBLE : View.GONE);
        }
        if (adapter != null)
            adapter.setRoomType(roomType);
    }

    public void setBoardEndMargin(int boardEndMargin) {
        if (PatchProxy.proxy(new Object[]{boardEndMargin}, this, changeQuickRedirect, false, 1464, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // The cast requires the layout params of a FrameLayout parent; handing them back through
        // setLayoutParams requests a new layout with the changed margin.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.rightMargin = boardEndMargin;
        setLayoutParams(layoutParams);
    }

    public void setBoardBottomMargin(int boardBottomMargin) {
        if (PatchProxy.proxy(new Object[]{boardBottomMargin}, this, changeQuickRedirect, false, 1465, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.bottomMargin = boardBottomMargin;
        setLayoutParams(layoutParams);
    }

    /**
     * Forwards the size to the adapter only; the saved chatTextSize preference is not written
     * here.
     */
    public void setChangeTextSize(int textSize) {
        if (PatchProxy.proxy(new Object[]{textSize}, this, changeQuickRedirect, false, 1466, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        adapter.setTextSize(textSize);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach uses the handler made during construction; a new one is built only
        // after a detach has quit the old looper.
        if (handlerQuit) {
            handlerQuit = false;
            initHandler();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1467, new Class[0], Void.TYPE).isSupported)
            return;
        // Pending fade messages are removed before the looper quits, and the flag lets a later
        // attach rebuild the handler.
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quit();
        handlerQuit = true;
        super.onDetachedFromWindow();
    }
}
