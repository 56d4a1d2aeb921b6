package com.bokecc.room.drag.view.activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.model.DocMediaBean;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.model.VideoStreamView;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.video.CCPipView;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.SubscribeRemoteStream;
import com.bokecc.sskt.base.common.log.CCYktLogManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步消息处理: 视频在白板与画中画之间的移动、文档新增/删除/缩放/滚动/最小化等
 */
public abstract class DocVideoSyncActivity extends CCRoomActivity {
    protected VideoStreamView localVideoView;
    protected CCTopView topView;//顶部视频列表
    protected CCPipView pipView;//画中画
    protected CCBoardViewGroup boardViewGroup;//白板列表
    private DocPageCallback docListener;
    protected DocMenuView docMenuView;//资料列表
    private DocLoadListener docLoadListener;
    protected boolean initialized;//是否初始化房间成功
    protected int classType = 0;
    protected ConcurrentHashMap<String, Integer> syncStates = new ConcurrentHashMap<>();
    /**
     * This map is not created here. It must be assigned before setupSubStreamListener or
     * syncStreamDoc run, because they read it without a null check.
     */
    protected ConcurrentHashMap<String, String> domHistoryHashMap;
    protected HashMap<String, Long> receiveTimes = new HashMap<>();

    /**
     * 为true时切到后台不调用releaseOnBackground
     */
    private boolean bluetoothRequested;

    /**
     * 获取用户主键
     */
    private String getUserKey(DomVideoBean bean) {
        // The key is the uid, plus a "-10" suffix when the rid contains "-10-", so one user's two
        // streams get separate entries in syncStates. For example, uid "u1" with rid "x-10-y"
        // gives "u1-10", and a null rid gives plain "u1".
        String userId = bean.getValue().getData().getProperty().getUid();
        if (bean.getValue().getRid() == null) {
            return userId;
        } else {
            if (bean.getValue().getRid().contains("-10-")) {
                userId += "-10";
            }
        }
        return userId;
    }

    /**
     * 把视频放到白板
     *
     * @param bean
     */
    private void placeVideoAtPosition(DomVideoBean bean) {
        // The state is recorded before any early return, so it changes even when the local view is
        // already placed or the remote stream is not subscribed. The values written are 1 (on
        // board), 2 (in pip), 3 (back from board) and 5 (back from pip).
        syncStates.put(getUserKey(bean), 1);

        if (localVideoView.getStream() != null &&
                bean.getValue().getData().getProperty().getUid().equals(localVideoView.getStream().getUserId())) {
            // 判断画面位置，如果已经在白板，则不进行任何操作
            if (localVideoView.getLocalVideoLocation() == 1) {
                return;
            } else {
                localVideoView.setLocalVideoLocation(1);
            }
            topView.setPipUpdate(false);
            topView.setUserPipState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            // 添加到白板
            double width = bean.getValue().getData().getPosition().getWidth();
            double height = bean.getValue().getData().getPosition().getHeight();
            // addVideoView receives top before left, and mode 0 places the view on the board. The
            // pip path passes 1 with zero geometry.
            boardViewGroup.addVideoView(localVideoView, 0, bean.getValue().getData().getPosition().getTop(), bean.getValue().getData().getPosition().getLeft(), width, height);
            return;
        }

        // 加入对方流的处理
        HashMap<String, SubscribeRemoteStream> allStream = topView.getAllSubscribeRemoteStream();
        SubscribeRemoteStream srs = allStream.get(bean.getValue().getData().getProperty().getStreamId());
        // A remote stream that is not in the top view's subscriptions cannot be placed, and
        // nothing is changed.
        if (srs == null) {
            return;
        }

        double width = bean.getValue().getData().getPosition().getWidth();
        double height = bean.getValue().getData().getPosition().getHeight();
        boardViewGroup.addRemoteStream(srs, 0, bean.getValue().getData().getPosition().getTop(), bean.getValue().getData().getPosition().getLeft(), width, height);
        topView.setPipUpdate(false);
        topView.moveRemoteStream(1, srs);
        topView.setStreamPipState(srs.getUserId(), srs.getStreamId(), true, 10);
        // This runs last, after the board and the top view have taken the stream.
        removeStreamView(bean.getValue().getData().getProperty().getStreamId());
    }


    /**
     * 视频从白板还原
     */
    public void resetVideoToBoard(DomVideoBean bean) {
        syncStates.put(getUserKey(bean), 3);
        // In class type 1, the board's play state is reset before the video returns.
        if (classType == 1) {
            boardViewGroup.resetPlayState();
        }
        if (localVideoView.getStream() != null &&
                bean.getValue().getData().getProperty().getUid().equals(localVideoView.getStream().getUserId())) {
            localVideoView.setLocalVideoLocation(0);
            boardViewGroup.removeVideoView(localVideoView, 0);
            //同步画中画状态来动态切换
            topView.setPipUpdate(false);
            // Because of the && order, pipView is only consulted after the room is initialised.
            // The pip flag stays on only when this user is the one shown in the board pip.
            if (initialized && bean.getValue().getData().getProperty().getUid().equals(pipView.getPipVideoView().getUserId())) { //是否为白板画中画
                topView.setUserPipState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            } else {
                topView.setUserPipState(CCAtlasClient.getInstance().getUserIdInPusher(), false, 10);
            }
            return;
        }

        SubscribeRemoteStream srs = null;
        Set<String> keySet1 = boardViewGroup.getSubscribeRemoteStreams().keySet();
        // Keys are unique, so at most one entry matches.
        for (String key : keySet1) {
            if (bean.getValue().getData().getProperty().getStreamId().equals(key)) {
                srs = boardViewGroup.getSubscribeRemoteStreams().get(key);
            }
        }
        if (srs == null) {
            return;
        }

        boardViewGroup.removeRemoteStream(srs, 0);

        topView.setPipUpdate(false);
        topView.moveRemoteStream(0, srs);
        if (initialized && bean.getValue().getData().getProperty().getUid().equals(pipView.getPipVideoView().getUserId())) { //是否为白板画中画
            topView.setStreamPipState(srs.getUserId(), srs.getStreamId(), true, 10);
        } else {
            topView.setStreamPipState(srs.getUserId(), srs.getStreamId(), false, 10);
        }

    }

    /**
     * 为消息提供把一个video放到画中画的方法
     **/
    public void moveVideoToPip(DomVideoBean bean) {
        syncStates.put(getUserKey(bean), 2);
        if (localVideoView.getStream() != null &&
                bean.getValue().getData().getProperty().getUid().equals(localVideoView.getStream().getUserId())) {
            // 判断画面位置，如果已经移出，则不进行任何操作
            if (localVideoView.getLocalVideoLocation() == 1) {
                return;
            } else {
                localVideoView.setLocalVideoLocation(1);
            }
            topView.setPipUpdate(false);
            topView.moveVideoView(1, localVideoView);
            topView.setUserPipState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            // 移动到画中画
            boardViewGroup.addVideoView(localVideoView, 1, 0d, 0d, 0d, 0d);
            return;
        }

        SubscribeRemoteStream srs = null;
        HashMap<String, SubscribeRemoteStream> allStream = topView.getAllSubscribeRemoteStream();
        srs = allStream.get(bean.getValue().getData().getProperty().getStreamId());
        if (srs == null) {
            return;
        }

        boardViewGroup.addRemoteStream(srs, 1, 0d, 0d, 0d, 0d);
        topView.setPipUpdate(false);
        topView.moveRemoteStream(1, srs);
        topView.setStreamPipState(srs.getUserId(), srs.getStreamId(), true, 10);
        removeStreamView(bean.getValue().getData().getProperty().getStreamId());
    }

    /**
     * 画中画视频还原
     */
    public void resetStreamToBoard(DomVideoBean bean) {
        syncStates.put(getUserKey(bean), 5);
        if (classType == 1) {
            boardViewGroup.resetPlayState();
        }

        if (localVideoView.getStream() != null &&
                bean.getValue().getData().getProperty().getUid().equals(localVideoView.getStream().getUserId())) {
            localVideoView.setLocalVideoLocation(0);
            boardViewGroup.removeVideoView(localVideoView, 1);
            //同步画中画状态来动态切换
            topView.setPipUpdate(false);
            topView.moveVideoView(0, localVideoView);
            if (initialized && bean.getValue().getData().getProperty().getUid().equals(pipView.getPipVideoView().getUserId())) { //是否为白板画中画
                topView.setUserPipState(CCAtlasClient.getInstance().getUserIdInPusher(), true, 10);
            } else {
                topView.setUserPipState(CCAtlasClient.getInstance().getUserIdInPusher(), false, 10);
            }
            return;
        }

        //加入对方流的处理
        VideoStreamView vsv = null;
        List<VideoStreamView> videoStreamViews = boardViewGroup.getVideoStreamViews();
        for (VideoStreamView videoView : videoStreamViews) {
            if (videoView.getStream().getRemoteStream() != null &&
                    bean.getValue().getData().getProperty().getStreamId().equals(videoView.getStream().getRemoteStream().getStreamId())) {
                vsv = videoView;
                break;
            }
        }
        if (vsv == null) {
            return;
        }

        boardViewGroup.removeRemoteStream(vsv.getStream(), 1);
        topView.setPipUpdate(false);
        topView.moveVideoView(0, vsv);
        String streamId = "";
        if (vsv.getStream() != null) {
            streamId = vsv.getStream().getStreamId();
        }
        if (initialized && bean.getValue().getData().getProperty().getUid().equals(pipView.getPipVideoView().getUserId())) { //是否为白板画中画
            topView.setStreamPipState(vsv.getUserId(), streamId, true, 10);
        } else {
            topView.setStreamPipState(vsv.getUserId(), streamId, false, 10);
        }
    }

    public void setupSubStreamListener() {
        CCTopView.OnSubStreamStateListener subStreamListener = new CCTopView.OnSubStreamStateListener() {
            @Override
            public void onSubStreamStateChanged(SubscribeRemoteStream remoteStream) {
                // When a subscribed stream's state changes, the last stored sync message for that
                // stream is replayed, so its board or pip placement is applied once the stream
                // exists.
                if (domHistoryHashMap.get(remoteStream.getRemoteStream().getStreamId()) == null) {
                    return;
                }
                if (domHistoryHashMap.containsKey(remoteStream.getRemoteStream().getStreamId())) {
                    String recent = domHistoryHashMap.get(remoteStream.getRemoteStream().getStreamId());
                    parseDomSync(recent, null, 0);
                }
            }
        };
        topView.setOnSubStreamStateListener(subStreamListener);
    }

    /**
     * 消息同步
     *
     * @param streamId 流号
     */
    public void syncStreamDoc(String streamId) {
        // This replays the latest stored message for the stream, with no page list and state 0, so
        // the receive-time check in syncDocOperation is skipped.
        if (domHistoryHashMap.get(streamId) == null) {
            return;
        }
        parseDomSync(domHistoryHashMap.get(streamId), null, 0);
    }

    @Deprecated
    public void handleInsetOperation(DomVideoBean bean, String str) {
        if ("insetChangeBig".equals(bean.getValue().getOperation())
                || "insetChangeSmall".equals(bean.getValue().getOperation())
                || "insetMove".equals(bean.getValue().getOperation())) {
            //视频控件大小位置移动，
        } else if ("insetChangeHide".equals(bean.getValue().getOperation())) {
            Tools.loge(TAG, "insetChangeHide:  setSVVVisibility");
        } else if ("insetChangeShow".equals(bean.getValue().getOperation())) {
            Tools.loge(TAG, "insetChangeShow:  setSVVVisibility");
        }
        if (!TextUtils.isEmpty("insetDone")) {
            if (domHistoryHashMap.containsKey("insetDone")) {
                domHistoryHashMap.remove("insetDone");
            }
        }
    }

    /**
     * 分享桌面
     *
     * @param bean
     * @param str
     */
    @Deprecated
    public void handleShareScreen(DomVideoBean bean, String str) {
        Tools.log(TAG, "synDomShareVideo " + "\n" + str);
        boardViewGroup.syncShareScreen(bean);
        if (!TextUtils.isEmpty("shareScreenDone")) {
            if (domHistoryHashMap.containsKey("shareScreenDone")) {
                domHistoryHashMap.remove("shareScreenDone");
            }
        }
    }

    /**
     * 处理文档操作消息
     */
    private void syncDocOperation(final DomVideoBean scaleBean, String str,
                                  ArrayList<DocPageInfo> docListWithPage, int state) {
        try {
            DomVideoBean.ValueBean element = scaleBean.getValue();
            // For states other than 0 and 3, a message is dropped unless its receiveTime is newer
            // than the last one accepted for the same rid. For example, after 1000 is stored, 1000
            // is dropped and 1001 is applied and stored. A stored 0 or null never blocks. States 0
            // and 3 skip the check and leave the record unchanged.
            if (state != 0 && state != 3) {
                if (receiveTimes.containsKey(element.getRid())) {
                    Long latestTime = receiveTimes.get(element.getRid());
                    if (latestTime != null && latestTime != 0
                            && element.getReceiveTime() <= latestTime) {
                        Tools.log(TAG, "domSync docDone add not latest data");
                        return;
                    }
                }
                receiveTimes.put(element.getRid(), element.getReceiveTime());
            }
            DocPageInfo docPageInfo = null;
            // With no page list, or for a delete, the message's operation decides the action.
            // Otherwise the message is treated as a doc to add from the list.
            if (docListWithPage == null || docListWithPage.isEmpty() || "delete".equals(element.getOperation())) {
                String operation = element.getOperation();
                if (TextUtils.equals(operation, "drag") || TextUtils.equals(operation, "zoom")) {
                    boardViewGroup.moveDoc(element);
                } else if (TextUtils.equals(operation, "zoomIn")) {
                    boardViewGroup.zoomInDoc(element);
                } else if (TextUtils.equals(operation, "enlarge")) {
                    int fullPage = element.getData().getPptDisplay();
                    boardViewGroup.setDocDisplay(element.getRid(), fullPage);
                } else if (TextUtils.equals(element.getOperation(), "scroll")) {
                    boardViewGroup.scrollDoc(element);
                } else if (scaleBean.getValue().getOperation().equals("zoom")) {
                    boardViewGroup.moveDoc(element);
                } else if (TextUtils.equals(operation, "delete")) {
                    boardViewGroup.removeDoc(element.getRid());
                    // The doc menu is kept in step only for class type 0.
                    if (classType == 0) {
                        docMenuView.removeDoc(element.getRid());
                    }
                } else if (TextUtils.equals(operation, "add")) {
                    if (docListWithPage != null && !docListWithPage.isEmpty()) {
                        for (DocPageInfo docpageInfo : docListWithPage) {
                            if (TextUtils.equals(docpageInfo.getDocid(), element.getRid())) {
                                docPageInfo = docpageInfo;
                                break;
                            }
                        }
                    }
                    // When the page list has no entry for this rid, the page info comes from the
                    // message's own property.
                    if (docPageInfo == null) {
                        docPageInfo = element.getData().getProperty();
                    }
                    if (classType == 0 && docMenuView != null) {
                        DocListBean docListBean = new DocListBean();
                        docListBean.setId(element.getRid());
                        docListBean.setName(docPageInfo.getFileName());
                        docListBean.setType(3);
                        docMenuView.addDoc(docListBean);
                    }
                    // The last argument is false here and true in the list-driven branch below.
                    boardViewGroup.addDoc(element, docPageInfo, false);
                } else if (TextUtils.equals("minimize", element.getOperation())) {
                    boardViewGroup.minimizeDoc(element.getRid());
                } else if (TextUtils.equals("restore", element.getOperation())) {
                    //文档最小化还原
                    String playing = element.getData().getProperty().getFlag();
                    boardViewGroup.restoreDoc(element, element.getRid(), playing, false);
                } else if (TextUtils.equals("docZoomRatio", element.getOperation())) {
                    boardViewGroup.setDocZoomRatio(element);
                }

            } else {
                for (DocPageInfo docpageInfo : docListWithPage) {
                    if (TextUtils.equals(docpageInfo.getDocid(), element.getRid())) {
                        docPageInfo = docpageInfo;
                        break;
                    }
                }
                if (docPageInfo == null) {
                    // A doc missing from the supplied page list is ignored, not added.
                    return;
                }
                // The menu entry is added here only when neither listener is set and the class
                // type is 0.
                if (docLoadListener == null && docListener == null && classType == 0 && docMenuView != null) {
                    DocListBean docListBean = new DocListBean();
                    docListBean.setId(element.getRid());
                    docListBean.setName(docPageInfo.getFileName());
                    docListBean.setType(3);
                    docMenuView.addDoc(docListBean);
                }
                boardViewGroup.addDoc(element, docPageInfo, true);
            }
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 处理doc_medias消息
     *
     * @param jsonArray
     */
    private void parseDocMedias(JSONObject jsonArray) {
        try {
            JSONArray datajsonArray = jsonArray.optJSONArray("doc_medias");
            if (datajsonArray == null || datajsonArray.length() == 0) {
                Tools.log(TAG, "have no docMedias");
                return;
            }

            HashMap<String, DocMediaBean> docMediHashMap = new HashMap<>();
            for (int i = 0; i < datajsonArray.length(); i++) {
                DocMediaBean docMediaBean = parseDocMedia(datajsonArray.optJSONObject(i), true);
                // A single entry without a value array aborts the whole batch, so setDocMedias is
                // not called and earlier entries are discarded.
                if (docMediaBean == null) {
                    return;
                }
                // The map is keyed by docId, so a later entry with the same docId replaces an
                // earlier one.
                docMediHashMap.put(docMediaBean.getDocId(), docMediaBean);
            }
            boardViewGroup.setDocMedias(docMediHashMap);
        } catch (Exception e) {
            Tools.handleException(e);
        }
    }

    /**
     * 解析docMedia 数据
     *
     * @param jsonObject
     * @return
     */
    public DocMediaBean parseDocMedia(JSONObject jsonObject, boolean isVideoValue) throws JSONException {
        JSONObject valueObject = jsonObject.optJSONObject("value");
        JSONArray jsonArray = valueObject.optJSONArray("value");
        if (jsonArray == null || jsonArray.length() == 0) {
            Tools.log(TAG, "handleDocMedia jsonArray ==null");
            return null;
        }
        JSONObject elementObject = jsonArray.optJSONObject(0);
        DocMediaBean docMediaBean = new DocMediaBean();
        // The progress is reset on the first element before the array is serialised at setDpData,
        // so the stored string carries progress 0. Moving this after toString would keep the old
        // progress.
        if (isVideoValue) {
            //重置进度
            elementObject.put("progress", 0);
        }
        docMediaBean.setDocId(valueObject.optString("docId"));
        // A missing pageNum becomes 0.
        docMediaBean.setPageNum(valueObject.optInt("pageNum"));
        docMediaBean.setDpData(jsonArray.toString());
        docMediaBean.setHandle(elementObject.optString("handle"));
        return docMediaBean;
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Saving state also releases background resources, without the checks applied in onStop.
        releaseOnBackground();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Tools.log(getLocalClassName(), "onLifeRecycle onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tools.log(getLocalClassName(), "onLifeRecycle onResume");
        CCYktLogManager.onLifeRecycleLog("onResume");
        // boardViewGroup may still be null before the room view is built.
        if (boardViewGroup != null) {
            boardViewGroup.onResume();
        }
    }

    @Override
    public void onStart() {
        Tools.log(getLocalClassName(), "onLifeRecycle onStart");
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        Tools.log(getLocalClassName(), "onLifeRecycle onPause");
        CCYktLogManager.onLifeRecycleLog("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Tools.log(getLocalClassName(), "onLifeRecycle onStop");
        CCYktLogManager.onLifeRecycleLog("onStop");
        // History is cleared only when the activity is finishing, so a stop on going to the
        // background keeps messages for replay on return.
        if (this.isFinishing()) {
            if (domHistoryHashMap!=null) {
                domHistoryHashMap.clear();
            }
        }
        if (boardViewGroup != null) {
            boardViewGroup.onStop();
        }
        // Release is skipped when bluetooth was requested, when finishing, or when the room allows
        // switching to the background.
        if (bluetoothRequested || isFinishing() || roomClient.getInteractBean().isSwitch_background()) {
            return;
        }
        releaseOnBackground();
    }
}
