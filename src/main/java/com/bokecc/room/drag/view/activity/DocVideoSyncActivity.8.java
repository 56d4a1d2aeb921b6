package com.bokecc.room.drag.view.activity;

import android.media.SoundPool;
import android.text.TextUtils;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.PptRefreshRequest;
import com.bokecc.room.drag.common.utils.ToastUtils;
import com.bokecc.room.drag.common.utils.UserComparator;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DocMediaBean;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.menu.MenuView;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.room.drag.view.video.widget.StreamVideoView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.PPTRefreshInfo;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.exception.StreamException;
import com.bokecc.sskt.base.common.network.CCRequestCallback;
import com.bokecc.stream.bean.CCStream;
import com.example.ccbarleylibrary.CCBarLeyCallBack;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies synced document, inset and video-layout messages to the board, and tracks hands-up and
 * mic-queue state for the local user.
 */
public abstract class DocVideoSyncActivity extends CCRoomActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected int classType = 0;
    protected VideoStreamView localVideoView;
    protected CCBoardViewGroup boardViewGroup;
    protected CCTopView topView;
    protected DocMenuView docMenuView;
    protected MenuView menuView;
    /**
     * Keyed by stream id, with one extra fixed key, "insetDone", used in class type 1.
     */
    protected ConcurrentHashMap<String, String> domHistoryHashMap;
    protected int handsUpStatus; // 举手状态
    protected boolean exiting;
    /**
     * 1-based position of this user in the mic queue, set by updateMicQueuePosition.
     */
    protected int micQueuePosition; //麦序
    private boolean isPenEnabled;
    private SoundPool soundPool;
    private CCSmartPenDialog smartPenDialog; //智能笔弹窗

    private void requestPptRefresh(PPTRefreshInfo pptRefreshInfo, String str, int docType) {
        if (PatchProxy.proxy(new Object[]{pptRefreshInfo, str, new Integer(docType)}, this, changeQuickRedirect, false, 364, new Class[]{PPTRefreshInfo.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        new PptRefreshRequest(pptRefreshInfo, atlasClient.getRoomId(), atlasClient.getmSessionId(), str, atlasClient.getUserIdInPusher(), atlasClient.getUserName(), docType, new CCRequestCallback<JSONObject>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(JSONObject object) {
            }

            @Override
            public void onFailure(int code, String error) {
            }
        });
    }

    private void playStarSound() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (this.soundPool == null) {
                // Up to 5 streams on AudioManager.STREAM_MUSIC. The pool is created on first use
                // and kept for later calls.
                this.soundPool = new SoundPool(5, 3, 0);
                this.soundPool.load(context, R.raw.star, 100);
                this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        if (PatchProxy.proxy(new Object[]{soundPool, new Integer(sampleId), new Integer(status)}, this, changeQuickRedirect, false, 472, new Class[]{SoundPool.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The first call plays from the load callback, because playing before
                        // loading finishes would be silent. The return below stops a second, early
                        // play.
                        soundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                });
                return;
            }
            // Sample ID 1 assumes the star sound is the only sample ever loaded into this pool.
            this.soundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setSmartPenMode(int penMode) {
        boolean isPagePenEnabled = true;
        if (PatchProxy.proxy(new Object[]{new Integer(penMode)}, this, changeQuickRedirect, false, 366, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The pen is treated as enabled only for mode 1. The dialog is closed only for mode 0, so
        // other modes leave it open.
        if (penMode != 1) {
            isPagePenEnabled = false;
        }
        this.isPenEnabled = isPagePenEnabled;
        this.boardViewGroup.setPenMode(penMode, "", 0L, false);
        if (penMode == 0 && this.smartPenDialog != null) {
            this.smartPenDialog.close();
        }
    }

    public void unpublishVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The placeholder is hidden before the result arrives. Both outcomes below end in
        // restoreVideoViews, so the views are reset even when unpublishing fails.
        this.localVideoView.setShowPlaceHolder(false);
        atlasClient.unpublish(new CCAtlasCallBack<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 473, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Lowering the hand is sent only after the stream has been unpublished. Only class
                // type 0 also clears the local view's stream.
                DocVideoSyncActivity.this.handsDown2();
                if (DocVideoSyncActivity.this.classType == 0) {
                    DocVideoSyncActivity.this.localVideoView.setStream((CCStream) null);
                }
                DocVideoSyncActivity.this.restoreVideoViews();
            }

            public void onFailure(int code, String error) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 474, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.showToast(error);
                DocVideoSyncActivity.this.restoreVideoViews();
            }
        });
    }


    public void restoreVideoViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 368, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The status resets before the views do. Both updates are posted to the UI thread in this
        // order.
        setHandsUpStatus(0);
        runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 475, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Skipped while exiting, or when views are not yet created, so a late callback
                // does not touch torn-down views.
                if (!DocVideoSyncActivity.this.exiting && DocVideoSyncActivity.this.topView != null && DocVideoSyncActivity.this.localVideoView != null) {
                    DocVideoSyncActivity.this.topView.resetLocalVideo(DocVideoSyncActivity.this.localVideoView);
                }
                if (!DocVideoSyncActivity.this.exiting && DocVideoSyncActivity.this.boardViewGroup != null) {
                    // Both board slots, 0 and 1, are reset, so the local view is restored wherever
                    // it was placed.
                    DocVideoSyncActivity.this.boardViewGroup.resetVideoView(DocVideoSyncActivity.this.localVideoView, 0);
                    DocVideoSyncActivity.this.boardViewGroup.resetVideoView(DocVideoSyncActivity.this.localVideoView, 1);
                }
            }
        });
    }

    public void handsDown2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loading indicator is dismissed on both success and failure.
        showLoading();
        CCAtlasClient.getInstance().handsDown(new CCBarLeyCallBack<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(Void aVoid) {
                if (PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 476, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                // menuView can be null here, so the hand state is updated only when it exists.
                if (DocVideoSyncActivity.this.menuView != null) {
                    DocVideoSyncActivity.this.menuView.setHandsUp(false);
                }
                DocVideoSyncActivity.this.dismissLoading();
            }

            public void onFailure(String error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 477, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                DocVideoSyncActivity.this.dismissLoading();
                ToastUtils.showToast(error);
            }
        });
    }


    private void handleDocMessage(JSONObject docMessage) {
        if (PatchProxy.proxy(new Object[]{docMessage}, this, changeQuickRedirect, false, 370, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // getString throws if "handler" is missing. The catch below then just logs, and the
            // doc list is left unchanged.
            String handleData = docMessage.getString("handler");
            // 65535 means no match, which falls to the default case. A case is taken only when
            // both the hash matches and equals() confirms the string, so a hash collision cannot
            // select the wrong case.
            char c = 65535;
            int hashCode = handleData.hashCode();
            if (hashCode != 3237136) {
                if (hashCode == 94756344 && handleData.equals("close")) {
                    c = 1;
                }
            } else if (handleData.equals("init")) {
                c = 0;
            }
            switch (c) {
                case 0:
                    if (this.classType == 0) {
                        String filename = docMessage.getJSONObject("msg").getString("filename");
                        DocListBean docListBean = new DocListBean();
                        // "init" adds this id and "close" removes the same id, so both must stay
                        // equal. Both act only when classType is 0.
                        docListBean.setId("videokey");
                        docListBean.setName(filename);
                        docListBean.setType(1);
                        this.docMenuView.addDocList(docListBean);
                        return;
                    }
                    return;
                case 1:
                    if (this.classType == 0) {
                        this.docMenuView.removeDocList("videokey");
                        return;
                    }
                    return;
                default:
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void removeStreamView(String streamId) {
        if (PatchProxy.proxy(new Object[]{streamId}, this, changeQuickRedirect, false, 371, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both containers are null-checked, so this can run before they are set up or after they
        // are torn down.
        if (this.domHistoryHashMap != null) {
            this.domHistoryHashMap.remove(streamId);
        }
        if (this.topView != null) {
            this.topView.removeStream(streamId);
        }
    }

    public void updateMicQueuePosition(ArrayList<CCUser> ccUsers) {
        if (PatchProxy.proxy(new Object[]{ccUsers}, this, changeQuickRedirect, false, 372, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList micQueueUsers = new ArrayList();
        for (CCUser ccUser : ccUsers) {
            // Only users whose lianmai status is 1 or 2 are counted in the queue.
            if (ccUser.getLianmaiStatus() == 1 || ccUser.getLianmaiStatus() == 2) {
                micQueueUsers.add(ccUser);
            }
        }
        Collections.sort(micQueueUsers, new UserComparator());
        // The position is 1-based and counts the users ahead of this one in the sorted queue.
        // Example: a sorted list [A, B, self] gives 3. If this user is absent, the value ends at
        // the list size plus 1 and the hands-up status is left unchanged.
        this.micQueuePosition = 1;
        Iterator it = micQueueUsers.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            if (((CCUser) it.next()).getUserId().equals(atlasClient.getUserIdInPusher())) {
                setHandsUpStatus(2);
                break;
            }
            this.micQueuePosition++;
        }
    }

    public void setHandsUpStatus(final int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 373, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 478, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The status is written on the UI thread. A read made right after this call on
                // another thread can still see the old value.
                DocVideoSyncActivity.this.handsUpStatus = status;
                if (status == 3) {
                    ToastUtils.showToast(Tools.getString(R.string.cc_saas_mai_suc));
                }
            }
        });
    }


    @Deprecated
    public void subscribeRemoteStream(final SubscribeRemoteStream stream) throws StreamException {
        // A successful subscribe only logs on the UI thread. A failure shows the error as a toast.
        atlasClient.SubscribeStream(stream.getRemoteStream(), 2, new CCAtlasCallBack<CCStream>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(CCStream remoteStream) {
                if (PatchProxy.proxy(new Object[]{remoteStream}, this, changeQuickRedirect, false, 479, new Class[]{CCStream.class}, Void.TYPE).isSupported) {
                    return;
                }
                DocVideoSyncActivity.this.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 481, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Tools.log(DocVideoSyncActivity.this.TAG, "SubscribeStream ：onSuccess getStreamId=" + stream.getRemoteStream().getStreamId() + ", getUserid=" + stream.getRemoteStream().getUserid() + ",getSubRenderId= " + stream.getRemoteStream().getSubRenderId());
                    }
                });
            }

            public void onFailure(int code, String error) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, changeQuickRedirect, false, 480, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log(DocVideoSyncActivity.this.TAG, "SubscribeStream ：onFailure");
                ToastUtils.showToast(error);
            }
        });
    }


    private void onDocDomOperationSync(JSONArray domArray) {
        if (PatchProxy.proxy(new Object[]{domArray}, this, changeQuickRedirect, false, 374, new Class[]{JSONArray.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty array is ignored. Each entry is parsed on its own, so one bad entry is
        // logged and the rest still apply.
        if (domArray != null && domArray.length() != 0) {
            for (int i = 0; i < domArray.length(); i++) {
                try {
                    JSONObject domObject = domArray.getJSONObject(i);
                    domObject.optJSONObject("value");
                    // Entries from this array carry no page list and use data status 2.
                    parseDomSync(domObject.toString(), (ArrayList<DocPageInfo>) null, 2);
                } catch (Exception e) {
                    Tools.handleException(e);
                }
            }
        }
    }

    /**
     * 解析同步来的dom数据
     */
    private void parseDomSync(String data, ArrayList<DocPageInfo> docPageInfos, int dataStatus) {
        if (PatchProxy.proxy(new Object[]{data, docPageInfos, new Integer(dataStatus)}, this, changeQuickRedirect, false, 375, new Class[]{String.class, ArrayList.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, dataStatus + "   Dom同步" + data);
        DomVideoBean bean = (DomVideoBean) new Gson().fromJson(data, DomVideoBean.class);
        if (dataStatus == 1) {
            try {
                // With status 1 the nested handleData is read from the raw JSON as a string and
                // written over whatever Gson put there. A missing "data" object leaves the Gson
                // value as it is.
                JSONObject handleDataJson = new JSONObject(data).optJSONObject("value").optJSONObject("data");
                if (handleDataJson != null) {
                    bean.getValue().getData().setHandleData(handleDataJson.optString("handleData"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The rid is updated for every message, including the user's own, because dispatchDomSync
        // filters those out only after this point.
        this.boardViewGroup.updateRid(bean.getValue().getRid(), true);
        // Only live status-3 "docDone" messages get a local receive time. Messages from the other
        // statuses keep the value Gson gave them.
        if (dataStatus == 3 && "docDone".equals(bean.getValue().getType())) {
            bean.getValue().setReceiveTime(System.currentTimeMillis());
        }
        dispatchDomSync(data, bean, docPageInfos, dataStatus);
    }

    private void dispatchDomSync(String data, DomVideoBean domBean, ArrayList<DocPageInfo> docPageInfos, int domSynStatus) {
        if (PatchProxy.proxy(new Object[]{data, domBean, docPageInfos, new Integer(domSynStatus)}, this, changeQuickRedirect, false, 376, new Class[]{String.class, DomVideoBean.class, ArrayList.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "Dom同步 DomVideoBean" + data);
        if (domBean == null) {
            Tools.log(TAG, "domBean==null");
            return;
        }
        try {
            DomVideoBean.ValueBean valueBean = domBean.getValue();
            // Messages this user sent come back through the same channel and are dropped here, so
            // a local drag or resize is never applied twice. The rid update in parseDomSync has
            // already run for them.
            if (TextUtils.equals(domBean.getMessage_from(), CCAtlasClient.getInstance().getUserIdInPusher())) {
                Tools.log(TAG, "receive self send msg");
                return;
            }
            // Status 0 needs a non-null docPageInfos. Pages of doc type 5 are tagged with the
            // "history" user id before any doc sync runs.
            if (domSynStatus == 0) {
                for (int i = 0; i < docPageInfos.size(); i++) {
                    DocPageInfo docPageInfo = docPageInfos.get(i);
                    if (docPageInfo.getDocType() == 5) {
                        docPageInfo.setUserid("history");
                    }
                }
            }
            Tools.log(TAG, "domSync data  from dataStatus :" + domSynStatus);
            if ("docDone".equals(valueBean.getType())) {
                syncDocOperation(domBean, data, (ArrayList<DocPageInfo>) docPageInfos, domSynStatus);
            } else if ("h5MediaDone".equals(valueBean.getType())) {
                this.boardViewGroup.syncH5Media(valueBean);
            } else if ("h5EventDone".equals(valueBean.getType())) {
                // H5 events that this viewer started are not replayed onto its own board.
                if (!valueBean.getViewerid().equals(CCAtlasClient.getInstance().getUserIdInPusher())) {
                    this.boardViewGroup.syncH5Event(valueBean);
                }
            } else if (TextUtils.equals(valueBean.getType(), "docMediaDone")) {
                // Media messages are parsed again from the raw JSON, not taken from the Gson bean.
                DocMediaBean docMediaBean = parseDocMedia(new JSONObject(data), false);
                this.boardViewGroup.syncDocMedia(docMediaBean);
            }
            // This operation chain runs after the type chain above and is independent of it, so
            // one message can trigger both. getOperation() must be non-null here; otherwise the
            // exception is caught below and none of the later branches run.
            if (domBean.getValue().getOperation().equals("videoDragToDoc")) {
                placeVideoAtPosition(domBean);
            } else if (domBean.getValue().getOperation().equals("videoDragToDefault")) {
                resetVideoToBoard(domBean);
            } else if (domBean.getValue().getOperation().equals("videoDoubleClickToDoc")) {
                moveVideoToPip(domBean);
            } else if (domBean.getValue().getOperation().equals("videoDoubleClickToDefault")) {
                resetStreamToBoard(domBean);
            } else if (domBean.getValue().getType().equals("shareScreenDone")) {
                this.boardViewGroup.syncShareScreen(domBean);
            } else if (domBean.getValue().getType().equals("insetDone")) {
                try {
                    if ("insetChangeBig".equals(domBean.getValue().getOperation()) || "insetChangeSmall".equals(domBean.getValue().getOperation()) || "insetMove".equals(domBean.getValue().getOperation()) || "insetChangeShow".equals(domBean.getValue().getOperation())) {
                        this.boardViewGroup.updateInsetPosition(domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                    } else if ("insetChangeHide".equals(domBean.getValue().getOperation())) {
                        this.boardViewGroup.hideInset();
                    } else if ("add".equals(domBean.getValue().getOperation())) {
                        this.boardViewGroup.addInset();
                    }
                    // In class type 1 the cached "insetDone" entry is cleared once an inset
                    // message has been handled. The history map holds this fixed key alongside the
                    // stream ids.
                    if (this.classType == 1 && this.domHistoryHashMap.containsKey("insetDone")) {
                        this.domHistoryHashMap.remove("insetDone");
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (domBean.getValue().getOperation().equals("videoMove")) {
                // A remote stream that is subscribed in the top bar but has no board view yet is
                // placed fresh instead of moved. Only streams that already have a board view are
                // repositioned.
                if (this.topView.getAllSubscribeRemoteStream().containsKey(domBean.getValue().getData().getProperty().getStreamId()) && !this.boardViewGroup.getStreamVideoViews().containsKey(domBean.getValue().getData().getProperty().getStreamId())) {
                    placeVideoAtPosition(domBean);
                } else if (this.localVideoView.getStream() == null || !domBean.getValue().getData().getProperty().getUid().equals(this.localVideoView.getStream().getUserId())) {
                    StreamVideoView streamVideoView = null;
                    for (String key : this.boardViewGroup.getStreamVideoViews().keySet()) {
                        if (domBean.getValue().getData().getProperty().getStreamId().equals(key)) {
                            streamVideoView = (StreamVideoView) this.boardViewGroup.getStreamVideoViews().get(key);
                        }
                    }
                    if (streamVideoView != null) {
                        // updatePosition takes top before left, while updateInsetPosition takes
                        // left before top. Keep the argument order when editing either call.
                        streamVideoView.updatePosition(domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                        this.boardViewGroup.setHierarchy(streamVideoView);
                    }
                } else {
                    this.boardViewGroup.getStreamVideoLocalView().updatePosition(domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                    this.boardViewGroup.setHierarchy(this.boardViewGroup.getStreamVideoLocalView());
                }
            } else if (domBean.getValue().getOperation().equals("videoChangeSize")) {
                // Same matching as videoMove, but without the placement step. A size change for a
                // stream with no board view is ignored.
                if (this.localVideoView.getStream() == null || !domBean.getValue().getData().getProperty().getUid().equals(this.localVideoView.getStream().getUserId())) {
                    StreamVideoView streamVideoView2 = null;
                    for (String key2 : this.boardViewGroup.getStreamVideoViews().keySet()) {
                        if (domBean.getValue().getData().getProperty().getStreamId().equals(key2)) {
                            streamVideoView2 = (StreamVideoView) this.boardViewGroup.getStreamVideoViews().get(key2);
                        }
                    }
                    if (streamVideoView2 != null) {
                        streamVideoView2.updatePosition(domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                        CCBoardViewGroup boardViewGroup3 = this.boardViewGroup;
                        boardViewGroup3.setHierarchy(streamVideoView2);
                        return;
                    }
                    return;
                }
                this.boardViewGroup.getStreamVideoLocalView().updatePosition(domBean.getValue().getData().getPosition().getTop(), domBean.getValue().getData().getPosition().getLeft(), domBean.getValue().getData().getPosition().getWidth(), domBean.getValue().getData().getPosition().getHeight());
                this.boardViewGroup.setHierarchy(this.boardViewGroup.getStreamVideoLocalView());
            } else if (domBean.getValue().getOperation().equals("voteMove")) {
                onDomVideoChanged(domBean);
            }
        } catch (Exception e3) {
            Tools.handleException(e3);
        }
    }

}
