package com.bokecc.room.drag.view.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjection;
import android.os.IBinder;
import android.text.TextUtils;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.network.HistoryDataRequest;
import com.bokecc.room.drag.model.CCViewComparator;
import com.bokecc.room.drag.model.DocPageInfo;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.chat.CCBoardChatView;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.drawboard.ble.BleLicenseProvider;
import com.bokecc.room.drag.view.menu.CCFeedBackView;
import com.bokecc.room.drag.view.menu.MenuLeftView;
import com.bokecc.room.drag.view.service.CCMediaProjectService;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.bean.CCPracticeInfo;
import com.bokecc.sskt.base.common.util.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tstudy.blepenlib.BlePenStreamManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base activity that replays document and video history, opens the server preview document, and
 * sets up the pen and feedback capture.
 */
public abstract class DocVideoSyncActivity extends CCRoomActivity{
    public static ChangeQuickRedirect changeQuickRedirect;
    protected MenuLeftView menuLeftView;

    protected int classType = 0;//课堂类型
    protected final int roomType; // 房间类型

    // 文档/视频canvas开始同步页面数据
    protected ConcurrentHashMap<String, String> domHistoryHashMap;

    protected LitterBoardDrawView drawView;
    protected CCTopView topView;

    /**
     * The callbacks run later, so the fields they use are read at response time, not at request
     * time.
     */
    public void requestAllViewHistory() {
        // Each method first asks PatchProxy. When a patch handles the call, the original body is
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 329, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Tools.log(TAG, "getAllView request history data");
        new HistoryDataRequest(atlasClient.getRoomId(), atlasClient.getUserId(), CCAtlasClient.getInstance().getInteractBean().getLiveId(), new HistoryDataRequest.HistoryRequestCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object obj) {
                handleHistoryResponse((String) obj);
            }

            public void handleHistoryResponse(String str) {
                if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 483, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log(DocVideoSyncActivity.this.TAG, "getAllView onSuccess" + str);
                try {
                    JSONObject dataJson = new JSONObject(str).getJSONObject("data");

                    //数组(文档媒体的事件集合）
                    JSONArray docsJsonArray = dataJson.getJSONArray("docs");

                    //文档信息数据
                    String docsValueStr = dataJson.optString("doc_latest_pages");
                    // An absent doc_latest_pages becomes an empty string, and JSONArray rejects
                    // that. The whole history then falls to the catch branch, so the isEmpty check
                    // below only matters once this parse has passed.
                    JSONArray pagesJsonArray = new JSONArray(docsValueStr);
                    for (int i = 0; i < pagesJsonArray.length(); i++) {
                        JSONObject jsonObjectData = pagesJsonArray.optJSONObject(i);
                        boardViewGroup.handleH5EventHistory(jsonObjectData);
                    }

                    ArrayList<DocPageInfo> mDocPageInfos = null;
                    if (!TextUtils.isEmpty(docsValueStr)) {
                        mDocPageInfos = new Gson().fromJson(docsValueStr, new TypeToken<List<DocPageInfo>>() {
                        }.getType());
                    }

                    //文档媒体的事件集合
                    String docsStr = dataJson.getString("docs");
                    List<DomVideoBean> domVideoBeanList = new Gson().fromJson(docsStr, new TypeToken<List<DomVideoBean>>() {
                    }.getType());
                    Collections.sort(domVideoBeanList, new CCViewComparator());
                    // 课件页面历史解析
                    parseDocMedias(dataJson);
                    // Only one consumer gets the history. docLoadListener wins over docListener.
                    // Each event is replayed through parseDomSync only when neither listener is
                    // set.
                    if (docLoadListener != null) {
                        docLoadListener.onPagesLoaded(docsJsonArray, mDocPageInfos);
                    } else if(docListener != null) {
                        docListener.onPageInfoUpdated(docsJsonArray, mDocPageInfos);
                    } else {
                        for (int i = 0; i < docsJsonArray.length(); i++) {
                            // Only videoDone events are kept in domHistoryHashMap, keyed by rid. A
                            // later event with the same rid replaces the earlier one, so the map
                            // holds the last state per video.
                            if ("videoDone".equals(((JSONObject)(docsJsonArray.get(i))).optJSONObject("value").optString("type"))) {
                                String rid = ((JSONObject)(docsJsonArray.get(i))).optJSONObject("value").optString("rid");
                                domHistoryHashMap.put(rid, docsJsonArray.getJSONObject(i).toString());
                            }
                            parseDomSync(docsJsonArray.getJSONObject(i).toString(), mDocPageInfos, 0);
                        }
                    }
                    // This runs after the events are dispatched and the map is filled. topView
                    // therefore receives the completed map, and onHistoryLoaded comes last.
                    setupSubStreamListener();
                    if (topView != null) {
                        topView.setDomHistoryHashMap(domHistoryHashMap);
                    }
                    boardViewGroup.onHistoryLoaded();
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.log(DocVideoSyncActivity.this.TAG, "getAllView CCGetAllDialogRequest Exception" + Arrays.toString(e.getStackTrace()));
                    // The failure path re-enables refresh and clears the listener it notified, so
                    // that listener hears about this request only once. The success path keeps
                    // both listeners.
                    boardViewGroup.setAllViewOnRefreshEnable(true);
                    if (docLoadListener != null) {
                        docLoadListener.onError();
                        docLoadListener = null;
                    } else if(docListener != null) {
                        docListener.onPageInfoEmpty();
                        docListener = null;
                    }
                }
            }

            @Override
            public void onFailure(int i, String str) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 484, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Tools.log(DocVideoSyncActivity.this.TAG, str);
                boardViewGroup.setAllViewOnRefreshEnable(true);
                if (docLoadListener != null) {
                    docLoadListener.onError();
                    docLoadListener = null;
                } else if(docListener != null) {
                    docListener.onPageInfoEmpty();
                    docListener = null;
                }
            }
        });
    }

    /**
     * 打开服务端文档预览流程
     */
    public boolean openPreviewDoc() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 330, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            JSONObject previewDocJson = CCAtlasClient.getInstance().getPreviewDocJson();
            if (previewDocJson == null) {
                return false;
            }
            if (previewDocJson.optInt("preview_document_open") != 1 ) {
                return false;
            }
            String fileName = previewDocJson.optString("file_name");
            // docId is kept on the activity because deleteDocument sends it as the rid.
            docId = previewDocJson.optString("doc_id");
            int totalPage = previewDocJson.optInt("total_page");
            String picDomain = previewDocJson.optString("pic_domain");
            String roomId = previewDocJson.optString("rooom_id");
            int mode = previewDocJson.optInt("mode");
            int docFileType = previewDocJson.optInt("doc_file_type");
            // Type 6 builds the address from the parts, as
            // pic_domain/image/rooom_id/doc_id/index.html. Type 5 reads doc_url, and every other
            // type reads url.
            String url = docFileType == 6 ? picDomain + "/image/" + roomId + "/" + docId + "/index.html"
                    : docFileType != 5 ? previewDocJson.optString("url") : previewDocJson.optString("doc_url");
            DocPageInfo docPageInfo = new DocPageInfo();
            docPageInfo.setDocid(docId);
            docPageInfo.setFileName(fileName);
            docPageInfo.setMode(mode);
            docPageInfo.setPage(0);
            docPageInfo.setPageTitle(fileName);
            docPageInfo.setTotalPage(totalPage);
            docPageInfo.setUrl(url);
            docPageInfo.setUseSDK(true);
            docPageInfo.setUserid("YOUR_CC_USER_ID");
            docPageInfo.setDocType(docFileType);
            DomVideoBean domVideoBean = new DomVideoBean();
            domVideoBean.setAction("dom_operate_message");
            domVideoBean.setTime(6L);
            DomVideoBean.ValueBean valueBean = new DomVideoBean.ValueBean();
            valueBean.setOperation("enlarge");
            valueBean.setType("docDone");
            valueBean.setRid(docId);
            valueBean.setMode(0);
            DomVideoBean.ValueBean.DataBean dataBean = new DomVideoBean.ValueBean.DataBean();
            dataBean.setDisplay(3);
            dataBean.setPptDisplay(0);
            // The position covers the whole area: origin 0,0, width and height 1, and zIndex 1.
            DomVideoBean.ValueBean.DataBean.PositionBean positionBean = new DomVideoBean.ValueBean.DataBean.PositionBean();
            positionBean.setTop(0.0d);
            positionBean.setLeft(0.0d);
            positionBean.setWidth(1.0d);
            positionBean.setHeight(1.0d);
            positionBean.setzIndex(1);
            dataBean.setPosition(positionBean);
            valueBean.setData(dataBean);
            domVideoBean.setValue(valueBean);
            ArrayList<DocPageInfo> arrayList = new ArrayList<>();
            arrayList.add(docPageInfo);
            // The built event goes through dispatchDomSync with a one-item page list. Only after
            // that is the document shown for the pusher user.
            dispatchDomSync(new Gson().toJson(domVideoBean), domVideoBean, arrayList, 0);
            boardViewGroup.setDocDisplay(CCAtlasClient.getInstance().getUserIdInPusher(), true);
            showDoc(CCAtlasClient.getInstance().getUserIdInPusher(), true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected CCFeedBackView feedBackView;
    protected CCBoardChatView boardChatView;

    /**
     * Sends a delete event shaped like the one from openPreviewDoc, with the current docId as rid.
     * docId is cleared at the end, so a second call sends a null rid.
     */
    public void deleteDocument() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 331, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DomVideoBean domVideoBean = new DomVideoBean();
        domVideoBean.setAction("dom_operate_message");
        domVideoBean.setTime(6L);
        DomVideoBean.ValueBean valueBean = new DomVideoBean.ValueBean();
        valueBean.setOperation("delete");
        valueBean.setType("docDone");
        valueBean.setRid(docId);
        valueBean.setMode(0);
        DomVideoBean.ValueBean.DataBean dataBean = new DomVideoBean.ValueBean.DataBean();
        dataBean.setDisplay(3);
        dataBean.setPptDisplay(0);
        DomVideoBean.ValueBean.DataBean.PositionBean positionBean = new DomVideoBean.ValueBean.DataBean.PositionBean();
        positionBean.setTop(0.0d);
        positionBean.setLeft(0.0d);
        positionBean.setWidth(1.0d);
        positionBean.setHeight(1.0d);
        positionBean.setzIndex(1);
        dataBean.setPosition(positionBean);
        valueBean.setData(dataBean);
        domVideoBean.setValue(valueBean);
        parseDomSync(new Gson().toJson(domVideoBean).toString(), null, 2);
        // Roles 0 and 4 keep the document display unchanged.
        if (userRole != 0 && userRole != 4) {
            boardViewGroup.setDocDisplay(CCAtlasClient.getInstance().getUserIdInPusher(), false);
            showDoc(CCAtlasClient.getInstance().getUserIdInPusher(), false);
        }
        docId = null;
    }


    protected CCBoardViewGroup boardViewGroup;
    protected int userRole;
    protected boolean initialized;
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        drawView.initDrawSize(boardWidth, boardHeight);
        applyLayout();
        // Class type 1 turns feedback off and hides its menu item. Other class types initialise
        // feedback normally.
        if (classType == 1) {
            feedBackView.setFeedbackEnabled(false);
            menuLeftView.hideFeedbackItem();
        } else {
            feedBackView.initData();
        }
        boardChatView.bindActivity(this);

        //数字笔初始化
        if (userRole == 1) {
            CCPracticeInfo practiceInfo = atlasClient.getInteractBean().getPracticeInfo();
            int practiceFlag = practiceInfo.getRoomPracticingStatus();
            int screenStatus = practiceInfo.getStatus();
            // The key is read from BleLicenseProvider only for this package name. Otherwise
            // whatever bleLicenseKey already holds is used, and null skips pen setup.
            if (TextUtils.equals(context.getPackageName(), "com.bokecc.ccsskt.example")) {
                bleLicenseKey = BleLicenseProvider.getBytes();
            }
            if (bleLicenseKey == null) {
                Tools.logw(TAG, "bleLicenseKey is null");
            } else {
                Tools.log(TAG, "have ble permission");
                initBlePen(bleLicenseKey);
                if (practiceFlag == 1) {
                    isPenEnabled =  true;
                    // Example: a start time of 50000 and an offset of 200 give 51200. The start
                    // time is then zeroed, so later reads of practiceInfo see 0.
                    long bleRoomStudyTime = practiceInfo.getStartTime() + timeOffset + 1000L;
                    practiceInfo.setStartTime(0L);
                    boardViewGroup.setPracticeState(practiceFlag, practiceInfo.getTeacherSubUserId(), bleRoomStudyTime, true);
                    boardViewGroup.setPracticeScreenStatus(screenStatus);
                    // A screen status of 0 closes the pen dialog if it is open.
                    if (screenStatus == 0 && smartPenDialog.isShowing()) smartPenDialog.dismiss();
                }
            }
        } else {
            Tools.logw(TAG,"No Bluetooth device access for mRole:" + userRole);
        }

        int textSize = CCAtlasClient.getInstance().getFontSize();
        // Skipped when the server size is -1 or the user already has a stored chatTextSize.
        // Mapping: 0 gives 10, 1 gives 13, 2 gives 16, and any other value gives 10.
        if (textSize != -1 && SharedPreferencesUtils.getInt(this, "chatTextSize", -1) == -1) {
            if (textSize == 0) {
                textSize = 10;
            } else if (textSize != 1) {
                textSize = textSize != 2 ? 10 : 16;
            } else {
                textSize = 13;
            }
            SharedPreferencesUtils.saveInt(this,"chatTextSize",textSize);
            setChatTextSize(textSize);
        }

        CCInteractBean interactBean = CCAtlasClient.getInstance().getInteractBean();
        // The capture service is bound only when the room allows feedback. A null interactBean
        // skips it.
        if (interactBean != null && interactBean.isAllow_feedback()) {
            screenCaptureIntent = new Intent(this, CCMediaProjectService.class);
            mediaServiceConnection = new ServiceConnection() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    if (PatchProxy.proxy(new Object[]{name, service}, this, changeQuickRedirect, false, 510, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (service != null) {
                        CCMediaProjectService.LocalBinder localBinder = (CCMediaProjectService.LocalBinder) service;
                        if (localBinder.getService() != null) {
                            localBinder.getService().setCallback(new CCMediaProjectService.MediaProjectionListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onProjectionReady(MediaProjection mediaProjection) {
                                    if (PatchProxy.proxy(new Object[]{mediaProjection}, this, changeQuickRedirect, false, 511, new Class[]{MediaProjection.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // A null projection is not passed on, but the service is still
                                    // restarted with flag -1.
                                    if (mediaProjection != null) {
                                        feedBackView.onProjectionResult(mediaProjection, DocVideoSyncActivity.this);
                                    }

                                    Intent intent = new Intent(DocVideoSyncActivity.this, CCMediaProjectService.class);
                                    intent.putExtra("flag", -1);
                                    startService(intent);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            // A flag of 1 is Context.BIND_AUTO_CREATE, so binding also creates the service.
            bindService(screenCaptureIntent, mediaServiceConnection, 1);
        }
    }

    private void initBlePen(byte[] licenseKey) {
        if (PatchProxy.proxy(new Object[]{licenseKey}, this, changeQuickRedirect, false, 333, new Class[]{byte[].class}, Void.TYPE).isSupported) {
            return;
        }
        boolean init = BlePenStreamManager.getInstance().init(context, licenseKey);
        Tools.logw(TAG, "ble pen init start status:" + init);
        // Logging and callbacks are set up only after a successful init. A failed init shows a
        // toast instead.
        if (init) {
            BlePenStreamManager.getInstance().enableLog(false);
            initPenCallbacks();
            return;
        }
        Tools.showToast(R.string.cc_pan_init_fail, true);
    }

    private CCSmartPenDialog smartPenDialog;
    private boolean isPenEnabled;
    private ServiceConnection mediaServiceConnection;
    private Intent screenCaptureIntent;
    private DocLoadListener docLoadListener;
    private DocPageCallback docListener;

    private String docId;
}
