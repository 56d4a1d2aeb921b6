package com.bokecc.room.drag.view.activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.bokecc.ccdocview.SPUtil;
import com.bokecc.common.utils.DensityUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.ImageUploader;
import com.bokecc.room.drag.common.utils.ToastUtils;
import com.bokecc.room.drag.manager.ScreenConfigManager;
import com.bokecc.room.drag.view.base.CCRoomActivity;
import com.bokecc.room.drag.view.board.CCBoardViewGroup;
import com.bokecc.room.drag.view.chat.CCBoardChatView;
import com.bokecc.room.drag.view.chat.SimpleChatView;
import com.bokecc.room.drag.view.dialog.CCLowBatteryDialog;
import com.bokecc.room.drag.view.dialog.CCSmartPenDialog;
import com.bokecc.room.drag.view.drawboard.LitterBoard.LitterBoardDrawView;
import com.bokecc.room.drag.view.interact.InteractGroupListener;
import com.bokecc.room.drag.view.menu.DocMenuView;
import com.bokecc.room.drag.view.menu.MenuView;
import com.bokecc.room.drag.view.multimedia.doc.DocPaintSuperView;
import com.bokecc.room.drag.view.video.CCTopView;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.bokecc.sskt.base.common.dialog.BottomMenuDialog;
import com.example.ccbarleylibrary.CCBarLeyCallBack;
import com.tstudy.blepenlib.BlePenStreamManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Base room activity that lays out the document board, the drawing layer and the video and chat
 * areas for classType 0 and 1, and handles leaving the room and board permissions.
 */
public abstract class DocVideoSyncActivity extends CCRoomActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected int classType = 0;//课堂类型，决定文档区的布局方式
    protected MenuView menuView;
    protected DocMenuView docMenuView;//文档菜单栏
    protected int userRole;
    protected SimpleChatView simpleChatView;//聊天区
    protected CCBoardChatView boardChatView;//小板书上聊天区

    protected CCBoardViewGroup boardViewGroup;//文档容器
    protected LitterBoardDrawView drawView;//画图容器

    private DocVideoSyncActivity.BleScanHandler penScanCallback;//蓝牙笔扫描回调
    private CCSmartPenDialog smartPenDialog; //智能笔弹窗
    private CCLowBatteryDialog lowBatteryDialog; //低电量弹窗
    private RelativeLayout contentLayout;//外层容器
    private DocVideoSyncActivity.BoardEventHandler boardListener;//白板回调
    private DocPaintSuperView.PaintListener paintListener;//画笔改变回调

    protected InteractGroupListener interactView;//互动区
    protected CCTopView topView;//视频区
    private boolean pendingRejoin; //PPT权限
    private boolean drawAuthorized; //画笔权限
    private boolean bluetoothRequested;
    protected boolean exiting; //离开中
    protected int boardWidth, boardHeight;//文档及白板的尺寸
    private int topVideoHeight;//视频的高度
    private int interactSize;//文档区左右边距
    //以下属性由calculateLayoutSizes计算
    protected int boardLeftMargin;//画图容器左侧边距
    protected int boardWidth2, boardHeight2;
    protected int contentWidth;//文档的尺寸
    protected int contentHeight;//文档的尺寸
    protected double aspectRatio;//分屏比例4:3或16:9

    /**
     * 自己下麦/断开推流
     */
    private void stopPublish() {
        // When PatchProxy reports the call as supported, the redirected handler has already run
        // and this body is skipped; every method here starts with that check.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Role 1 takes the unpublish chain and ends with handsDown before leaving; every other
        // role only stops local publishing and leaves directly.
        if (this.userRole == 1) {
            this.atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onSuccess(Void result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 447, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DocVideoSyncActivity.this.atlasClient.unpublish(new CCAtlasCallBack<Void>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onSuccess(Void result2) {
                            if (PatchProxy.proxy(new Object[]{result2}, this, changeQuickRedirect, false, 449, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            CCAtlasClient.getInstance().handsDown(new CCBarLeyCallBack<Void>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onSuccess(Void result3) {
                                    if (PatchProxy.proxy(new Object[]{result3}, this, changeQuickRedirect, false, 451, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    DocVideoSyncActivity.this.leaveRoom();
                                    DocVideoSyncActivity.this.restoreVideoViews();
                                }

                                public void onFailure(String errMsg) {
                                    if (PatchProxy.proxy(new Object[]{errMsg}, this, changeQuickRedirect, false, 452, new Class[]{String.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    DocVideoSyncActivity.this.dismissLoading();
                                    ToastUtils.showToast(errMsg);
                                }
                            });
                            // restoreVideoViews runs right after each request is issued as well as
                            // in its callbacks, so it can run several times during one stop and
                            // must tolerate repeats.
                            DocVideoSyncActivity.this.restoreVideoViews();
                        }

                        public void onFailure(int errCode, String errMsg) {
                            if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 450, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ToastUtils.showToast(errMsg);
                            DocVideoSyncActivity.this.restoreVideoViews();
                        }
                    });
                    DocVideoSyncActivity.this.restoreVideoViews();
                }

                public void onFailure(int errCode, String errMsg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 448, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ToastUtils.showToast(errMsg);
                    DocVideoSyncActivity.this.restoreVideoViews();
                }
            });
        } else {
            this.atlasClient.unLocalPublish(new CCAtlasCallBack<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onSuccess(Void result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 453, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    DocVideoSyncActivity.this.leaveRoom();
                    DocVideoSyncActivity.this.restoreVideoViews();
                }

                public void onFailure(int errCode, String errMsg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 454, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ToastUtils.showToast(errMsg);
                    DocVideoSyncActivity.this.restoreVideoViews();
                }
            });
        }
    }

    /**
     * 离开房间
     */
    public void leaveRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The user cache is kept, and exiting is set before the request, so exiting already reads
        // true while leave is still pending.
        CCAtlasClient.getInstance().setClearUserCache(false);
        this.exiting = true;
        CCAtlasClient.getInstance().leave(new CCAtlasCallBack<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(Void result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 455, new Class[]{Void.class}, Void.TYPE).isSupported) {
                    return;
                }
                DocVideoSyncActivity.this.exiting = true;
                DocVideoSyncActivity.this.inRoom = false;
                DocVideoSyncActivity.this.dismissLoading();
                DocVideoSyncActivity.this.releaseViewData();
                Intent intent = new Intent();
                // The role picks the room activity to start again: 1 student, 0 teacher, 3
                // inspector, 4 assistant.
                if (DocVideoSyncActivity.this.userRole == 1) {
                    intent.setClass(DocVideoSyncActivity.this.getApplicationContext(), SaasStudentRoomActivity.class);
                } else if (DocVideoSyncActivity.this.userRole == 0) {
                    intent.setClass(DocVideoSyncActivity.this.getApplicationContext(), SaasTeacherRoomActivity.class);
                } else if (DocVideoSyncActivity.this.userRole == 3) {
                    intent.setClass(DocVideoSyncActivity.this.getApplicationContext(), SaasInspectorRoomActivity.class);
                } else if (DocVideoSyncActivity.this.userRole == 4) {
                    intent.setClass(DocVideoSyncActivity.this.getApplicationContext(), SaasAssistantRoomActivity.class);
                }
                // Session, room, account, area code and layout mode are carried over so the new
                // room activity can rejoin the same room.
                intent.putExtra("SeesionidKey", CCAtlasClient.getInstance().getmSessionId());
                intent.putExtra("RoomIdKey", CCAtlasClient.getInstance().getRoomId());
                intent.putExtra("UserAccountKey", CCAtlasClient.getInstance().getAccountId());
                intent.putExtra("AreaCodeKey", DocVideoSyncActivity.this.areaCode);
                intent.putExtra("KeyLayoutMode", DocVideoSyncActivity.this.roomType);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed because the intent targets
                // the application context.
                intent.addFlags(268435456);
                DocVideoSyncActivity.this.startActivity(intent);
            }

            // On failure exiting stays true, inRoom is untouched and no new activity is started.
            public void onFailure(int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 456, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                DocVideoSyncActivity.this.dismissLoading();
                Tools.log(DocVideoSyncActivity.this.TAG, "refreshRoomStatus leave onFailure errCode = " + errCode + "& errMsg = " + errMsg);
            }
        });
    }

    public void startPenScan() { //开始扫描蓝牙笔
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 345, new Class[0], Void.TYPE).isSupported) {
            this.bluetoothRequested = false;
            // The scan callback is created once and reused for every later scan.
            if (this.penScanCallback == null) {
                this.penScanCallback = new BleScanHandler();
            }
            BlePenStreamManager.getInstance().scan(this.penScanCallback);
        }
    }

    public void showNoPermissionToast() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 346, new Class[0], Void.TYPE).isSupported) {
            this.bluetoothRequested = false;
            Tools.showToast(R.string.cc_pan_no_permissions_no_find, false);
        }
    }

    private void setChatTextSize(int textSizeType) { //设置聊天区字体大小
        if (PatchProxy.proxy(new Object[]{new Integer(textSizeType)}, this, changeQuickRedirect, false, 347, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each chat view and the menu are updated only when present, so the size can be set before
        // all views exist.
        if (this.simpleChatView != null) {
            this.simpleChatView.setChatViewTextSize(textSizeType);
        }
        if (this.menuView != null) {
            this.menuView.setChangeChatTextSize(textSizeType);
        }
        if (this.boardChatView != null) {
            this.boardChatView.setChangeTextSize(textSizeType);
        }
    }

    private void setBoardDrawing(boolean drawing) { //设置画笔状态
        // Does nothing when there is no board; the tool bar is refreshed after the mode changes.
        if (!PatchProxy.proxy(new Object[]{new Byte(drawing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 348, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.boardViewGroup != null) {
            this.boardViewGroup.setDrawing(drawing);
            this.boardViewGroup.refreshToolState(false, false);
        }
    }

    private void setBoardViewing(boolean viewing) { //设置浏览状态
        if (!PatchProxy.proxy(new Object[]{new Byte(viewing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 349, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.boardViewGroup != null) {
            // Same as setBoardDrawing, but the first refreshToolState flag is true for viewing
            // mode.
            this.boardViewGroup.setViewing(viewing);
            this.boardViewGroup.refreshToolState(true, false);
        }
    }

    /**
     * 设置尺寸
     */
    public void calculateLayoutSizes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int screenWidth = DensityUtil.getWidth(this);//屏幕宽
        int screenHeight = DensityUtil.getHeight(this);//屏幕高
        int contentHeight2 = screenHeight - DensityUtil.dp2px(context, 34.0f);//总体高度
        this.boardWidth2 = Tools.dipToPixel(4.0f);
        // This local shadows the boardWidth field and holds the height of one side video, not a
        // board width.
        int boardWidth = (int) (ScreenConfigManager.getInstance().getVideoHeightRatio() * contentHeight2);
        // boardWidth2 starts as the 4dp gap and then gains the side video column, which is 4/3 of
        // one video height. Worked example: screen 1920x1080, 34dp = 68px, ratio 0.25 and 4dp =
        // 8px give contentHeight2 1012, video 253, column 337, boardWidth2 345.
        this.boardWidth2 = (4 * boardWidth) / 3 + this.boardWidth2;
        this.boardHeight2 = (2 * boardWidth) + (2 * Tools.dipToPixel(4.0f));
        this.contentHeight = contentHeight2 - (2 * Tools.dipToPixel(4.0f)); //设置总体高度
        // Only roomType 1, 2 and 3 set contentWidth and aspectRatio; any other value keeps
        // whatever they held before.
        if (this.roomType == 1) {
            this.contentWidth = (16 * this.contentHeight) / 9; //设置分屏像素宽度
            this.aspectRatio = 1.7777777777777777d;
        } else if (this.roomType == 2 || this.roomType == 3) {
            this.aspectRatio = 1.3333333333333333d;
            this.contentWidth = (4 * this.contentHeight) / 3;
        }
        int max = (screenWidth - this.boardWidth2) - (2 * Tools.dipToPixel(4.0f));
        // When the 16:9 or 4:3 width does not fit beside the column, width is clamped and height
        // is recomputed from it. In the example: 16*996/9 = 1770 exceeds 1920-345-16 = 1559, so
        // the size becomes 1559x876.
        if (this.contentWidth > max) { //根据屏幕宽高对齐进行计算
            this.contentWidth = max;
            if (this.roomType == 1) {
                this.contentHeight = (this.contentWidth * 9) / 16;
            } else if (this.roomType == 2 || this.roomType == 3) {
                this.contentHeight = (this.contentWidth * 3) / 4;
            }
        }
        // Centres the document in the space left of the video column. In the example:
        // (1920-345-1559)/2 = 8.
        this.boardLeftMargin = ((screenWidth - this.boardWidth2) - this.contentWidth) / 2;
    }

    /**
     * 计算视频区下方文档区域的尺寸
     */
    private void calculateVideoSize() {
        int i;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.topVideoHeight = this.topView.getTopVideoHeight();
        int i2 = DensityUtil.getRealHeight(this).y;
        Tools.log(this.TAG, "screenHeight:" + i2 + ", topMargin:" + this.topVideoHeight);
        if (DensityUtil.getRealHeight(this).y >= 1080) {
            i = DensityUtil.dp2px(this, 20.0f); //高度不低于1080时预留20dp
        } else {
            i = 0;
        }
        // Worked example: height 1200, video 300 and 20dp at density 2 (40px) give 860; at 16:9
        // that is 1528 wide, leaving (1920-1528)/2 = 196 on each side.
        this.boardHeight = (i2 - this.topVideoHeight) - i;
        this.boardWidth = (int) (this.boardHeight * this.aspectRatio);
        int width = DensityUtil.getWidth(this);
        // If the height-derived width overflows the screen, width is clamped and height is taken
        // back from the ratio.
        if (this.boardWidth > width) {
            this.boardWidth = width;
            this.boardHeight = (int) (width / this.aspectRatio);
        }
        this.interactSize = (width - this.boardWidth) / 2;
    }

    /**
     * 设置布局
     */
    public void applyLayout() {
        int i;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 352, new Class[0], Void.TYPE).isSupported) {
            // classType 1 places the board beside the video column with a left margin; classType 0
            // places it under the top video, centred.
            if (this.classType == 1) {
                calculateLayoutSizes();
                this.interactView.updateLayout(this.boardLeftMargin, this.boardLeftMargin + this.boardWidth2, Tools.dipToPixel(39.0f));
                this.boardViewGroup.initLayout(context, this.userRole, true, this.contentWidth, this.contentHeight, this.aspectRatio, this.paintListener);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.drawView.getLayoutParams();
                layoutParams2.width = this.contentWidth;
                layoutParams2.height = this.contentHeight;
                layoutParams2.leftMargin = this.boardLeftMargin;
                layoutParams2.topMargin = DensityUtil.dp2px(context, 38.0f);
                this.drawView.setLayoutParams(layoutParams2); //设置画笔容器边距
                int i3 = this.contentWidth;
                // The dialogs are sized to the document width and aligned to its left margin so
                // they cover only the document area.
                if (this.smartPenDialog != null) {
                    this.smartPenDialog.updateLayout(i3, this.boardLeftMargin);
                }
                if (this.lowBatteryDialog != null) {
                    this.lowBatteryDialog.updateLayout(i3, this.boardLeftMargin);
                }
            } else if (this.classType == 0) {
                int topVideoHeight2 = this.topView.getTopVideoHeight();
                int i4 = DensityUtil.getRealHeight(this).y;
                Tools.log(this.TAG, "screenHeight:" + i4 + ", topMargin:" + topVideoHeight2);
                if (DensityUtil.getRealHeight(this).y >= 1080) {
                    i = DensityUtil.dp2px(this, 20.0f); //高度不低于1080时预留20dp
                } else {
                    i = 0;
                }
                int i5 = (i4 - topVideoHeight2) - i;
                // aspectRatio is not computed on this path and must already be set; with 0 the
                // board gets zero width.
                int i6 = (int) (i5 * this.aspectRatio);
                int dimenWidth = DensityUtil.getWidth(this);
                int dimenHeight = 0;
                // The board is width-bound here, so the leftover height is split into equal top
                // and bottom padding. Worked example: height 1200, video 300, reserve 40 give 860
                // at 16:9, i.e. 1528 wide; that fits in 1920, so padding stays 0.
                if (i6 > dimenWidth) {
                    i6 = dimenWidth;
                    i5 = (int) (dimenWidth / this.aspectRatio);
                    dimenHeight = (i4 - topVideoHeight2 - i5) / 2;
                }
                this.boardViewGroup.initLayout(context, this.userRole, false, i6, i5, this.aspectRatio, this.paintListener);
                RelativeLayout.LayoutParams layoutParams22 = (RelativeLayout.LayoutParams) this.drawView.getLayoutParams();
                layoutParams22.width = i6;
                layoutParams22.height = i5;
                layoutParams22.topMargin = topVideoHeight2;
                // 14 is RelativeLayout.CENTER_HORIZONTAL, so this layout centres the board
                // horizontally instead of using a left margin.
                layoutParams22.addRule(14);
                this.drawView.setLayoutParams(layoutParams22); //设置画笔容器边距
                this.contentLayout.setPadding(0, dimenHeight, 0, dimenHeight);
            }
            // The listener and background colour are applied after initLayout in both layouts.
            this.boardViewGroup.setBoardListener(context, this.boardListener);
            this.boardViewGroup.setWhiteboardBgColor(CCAtlasClient.getInstance().getInteractBean().getWhiteboardBgColor());
        }
    }

    public void showBoardTools() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 353, new Class[0], Void.TYPE).isSupported) {
            ActivityHelper.start(this);
        }
    }

    public void onSetTeacherStatus(String message, boolean on) {
        if (!PatchProxy.proxy(new Object[]{message, new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 354, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            try {
                // The flag is stored before the views are updated, so it persists even when an
                // update below throws and the exception is swallowed.
                SPUtil.getIntsance().put("setTeacherPermission", on);
                this.topView.updateAuthStatus(message, on, false, 4);
                this.boardViewGroup.setViewClickable(on);
                // Only classType 0 shows the doc menu, so the teacher authorisation reaches those
                // views only in that layout.
                if (this.classType == 0) {
                    if (this.docMenuView != null) {
                        this.docMenuView.setAuthTeacher(on);
                    }
                    if (this.boardViewGroup != null) {
                        this.boardViewGroup.setAuthTeacher(on);
                    }
                    if (this.menuView != null) {
                        this.menuView.refreshMenu();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onDrawAuthChanged(String userId, boolean draw) {
        if (!PatchProxy.proxy(new Object[]{userId, new Byte(draw ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 355, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            try {
                boolean equals = TextUtils.equals(userId, CCAtlasClient.getInstance().getUserIdInPusher());
                if (this.classType == 1) {
                    // Only a notice about this user that changes the stored value reaches the
                    // board, so repeated identical notices are ignored.
                    if (equals && this.boardViewGroup != null && draw != this.drawAuthorized) {
                        this.drawAuthorized = draw;
                        this.boardViewGroup.setAuthDraw(draw);
                    }
                } else if (this.classType == 0) {
                    // In classType 0 the menu is refreshed for a notice about any user, not only
                    // this one.
                    if (this.menuView != null) {
                        this.menuView.refreshMenu();
                    }
                    if (equals && this.boardViewGroup != null && draw != this.drawAuthorized) {
                        this.drawAuthorized = draw;
                        this.boardViewGroup.setAuthDraw(draw);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showDoc(String userId, boolean ppt) {
        if (!PatchProxy.proxy(new Object[]{userId, new Byte(ppt ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 356, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            boolean equals = TextUtils.equals(userId, CCAtlasClient.getInstance().getUserIdInPusher());
            if (this.classType == 1) {
                // pendingRejoin holds the last PPT permission value for this user; the trigger
                // only fires on a change.
                if (equals && this.boardViewGroup != null && ppt != this.pendingRejoin) {
                    this.pendingRejoin = ppt;
                    this.boardViewGroup.setPPTTrigger(ppt);
                }
            } else if (this.classType == 0) {
                if (this.menuView != null) {
                    this.menuView.refreshMenu();
                }
                if (equals && this.boardViewGroup != null && ppt != this.pendingRejoin) {
                    this.pendingRejoin = ppt;
                    this.boardViewGroup.setPPTTrigger(ppt);
                }
            }
        }
    }

    public void showPhotoMenu() {
        List<String> items;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 357, new Class[0], Void.TYPE).isSupported) {
            // Photos can only be added once the room is live; otherwise a toast is shown and
            // nothing opens.
            if (!CCAtlasClient.getInstance().isRoomLive()) {
                Tools.showToast(Tools.getString(R.string.cc_saas_first_open_live));
                return;
            }
            // bluetoothRequested is raised before leaving for the camera or album; startPenScan
            // and showNoPermissionToast lower it again.
            this.bluetoothRequested = true;
            items = new ArrayList<>();
            items.add(Tools.getString(R.string.cc_saas_take_photo));
            items.add(Tools.getString(R.string.cc_saas_photo_album));
            new BottomMenuDialog(this, items, true).setOnMenuItemClickListener(new BottomMenuDialog.OnMenuItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(String text, int tag) {
                    if (PatchProxy.proxy(new Object[]{text, new Integer(tag)}, this, changeQuickRedirect, false, 462, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Tag 0 is the first item (camera) and tag 1 the second (album), matching the
                    // order the items were added.
                    if (tag == 0) {
                        // Video is switched off before the camera opens; request codes are 2 for
                        // the camera, 1 for the album from this menu and 4 for pickPhotoFromAlbum.
                        CCAtlasClient.getInstance().disableVideo(false);
                        ImageUploader.takePhoto(DocVideoSyncActivity.this, 2);
                    } else if (tag == 1) {
                        ImageUploader.pickFromAlbum(DocVideoSyncActivity.this, 1);
                    }
                }
            });
        }
    }

    public void pickPhotoFromAlbum() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 358, new Class[0], Void.TYPE).isSupported) {
            if (!CCAtlasClient.getInstance().isRoomLive()) {
                Tools.showToast(Tools.getString(R.string.cc_saas_first_open_live));
                return;
            }
            this.bluetoothRequested = true;
            ImageUploader.pickFromAlbum(this, 4);
        }
    }
}
