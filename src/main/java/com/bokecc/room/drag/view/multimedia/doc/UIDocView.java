/*
 * Hosts a document page view (CCDocPaintView) and runs paging, zoom, page previews and a load
 * timeout around it. initView inflates the layout and wires everything: the DocControlWidget
 * buttons, the paint view's page and animation callbacks, the preview RecyclerView and a
 * GestureViewBinder. After that, user input goes through nextPage, prevPage or showPage into
 * paintView.changePage. The paint view's callbacks then feed currentPage and the page indicator
 * back. The scale lives in mScale, applyScale pushes it to the gesture binder, and
 * notifyScaleChanged reports it. Minimize, maximize, close, refresh and scale changes are passed
 * to a ControlSizeListener, and they have no effect until setControlSizeListener has been called.
 */
package com.bokecc.room.drag.view.multimedia.doc;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bokecc.ccdocview.CCDocPaintView;
import com.bokecc.ccdocview.DocWebView;
import com.bokecc.ccdocview.gestureview.GestureViewBinder;
import com.bokecc.ccdocview.listener.CCValueCallback;
import com.bokecc.ccdocview.model.DocInfo;
import com.bokecc.ccglide.CCGlide;
import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.listener.ItemClickListener;
import com.bokecc.room.drag.listener.DocControlListener;
import com.bokecc.room.drag.listener.RecyclerItemTouchListener;
import com.bokecc.room.drag.model.DocMediaBean;
import com.bokecc.room.drag.model.DocPreviewBean;
import com.bokecc.room.drag.model.DocScrollData;
import com.bokecc.room.drag.model.DomVideoBean;
import com.bokecc.room.drag.view.widget.DocControlWidget;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.log.CCYktLogManager;

import java.util.ArrayList;

/**
 * Each constructor calls initView right after the superclass constructor, so the child views,
 * callbacks and gesture binder exist before the public methods are used.
 */
public class UIDocView extends RelativeLayout implements View.OnClickListener {

    /**
     * Static redirect passed to each PatchProxy.proxy call in this class; guarded methods check
     * the result before running their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zoom bounds shared by three places: the zoom buttons, the binder limits set in bindGesture
     * and the range check in applyOffset. The buttons move mScale by scaleStep, so starting from
     * 1.0 three zoom-out taps give 0.8, 0.6 and then a value under 0.5 that is clamped to
     * minScale.
     */
    public static final float minScale = 0.5F;
    public static final float maxScale = 3F;
    public static final float scaleStep = 0.2F;
    /**
     * A 19 dp size converted to pixels once, when the class loads, through Tools.dipToPixel.
     */
    public static int previewSpacing = Tools.dipToPixel(19.0F);
    private static final String TAG = "UIDocView";
    private DocControlWidget controlWidget;
    private ImageView maximizeButton;
    private View minimizeButton;
    private LinearLayout topLayout;
    private TextView topTitle;
    private View topControlZone;
    private String title;
    /**
     * Set by handleDocControlState. When true, setPageChangeControl keeps page switching off,
     * setPageSwitchEnabled also updates the H5 switch, and setControlVisible keeps the control
     * widget hidden.
     */
    private boolean isH5Ppt = false;

    private RecyclerView previewList;
    private DocPreviewAdapter previewAdapter;
    private ArrayList<DocPreviewBean> previewBeans;

    /**
     * Whether the preview list is shown; togglePreview flips it and hidePreview reads it.
     */
    private boolean previewVisible = false;
    private String docId;

    /**
     * Main-thread handler that owns the load timeout; loadTimeoutRunnable is posted and removed
     * only through it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 当前缩放比例
     */
    private float mScale = 1f;
    /**
     * Parent of the document area: the gesture binder attaches to it, setCanMove sets its
     * clickability and setDocPaintTools sets its touch interception.
     */
    private CCDocRelativeLayout docParentLayout;
    private GestureViewBinder gestureBinder;
    private ControlSizeListener controlSizeListener;
    private DocIdListener docIdListener;

    /**
     * Gates the minimize, maximize and close buttons in onClick; initView sets it to false, so
     * those buttons do nothing until setBottomControl(true) is called.
     */
    private boolean bottomControlEnabled;
    /**
     * Read by togglePreview; it defaults to false, so the preview list is neither built nor shown
     * until setSelectPageEnable(true) is called.
     */
    private boolean selectPageEnabled;
    /**
     * Time of the last accepted flip. nextPage and prevPage share it, so the one-second throttle
     * covers both directions; the starting value of 0 lets the first flip through.
     */
    private long lastFlipTime = 0;
    // 记录笔画工具
    private int paintTools;
    /**
     * Only stored and returned here; the paging decisions read the type from the paint view's
     * DocInfo instead.
     */
    private int docType;
    private CCDocPaintView paintView;

    private View loadingLayout;
    private View loadingFailedLayout;
    private ImageView loadingImage;
    private View mRetryView;// 失败重试的按钮
    /**
     * Zero-based index of the page on screen. showPage and the paint view's onFilp callback write
     * it; the flip logic, preview selection and page indicator read it, and the indicator shows it
     * plus one.
     */
    private int currentPage;
    private DocMediaBean latestMediaData;// 当前最新资源的文档历史对象
    private boolean loadHistoryMedia;// 是否加载过历史资源
    private DocScrollData scrollData;
    /**
     * Step count of the current page, as last parsed from the getTotalStep callback in nextPage or
     * prevPage; the current-step callback in nextPage compares against it.
     */
    private int totalStepCount;

    public DocScrollData getScrollData() {
        return scrollData;
    }

    public void setScrollData(DocScrollData scrollData) {
        this.scrollData = scrollData;
    }

    public DocMediaBean getmLatestMediaData() {
        return latestMediaData;
    }

    public boolean isLoadHistoryMedia() {
        return loadHistoryMedia;
    }

    public String getTitle() {
        return title;
    }

    public String getDocID() {
        return docId;
    }

    public CCDocPaintView getCCDocPaintView() {
        return paintView;
    }

    public void setDocIDListener(DocIdListener listener) {
        this.docIdListener = listener;
    }

    public interface DocIdListener {
        void onDocId(String id);
    }

    public void setDocTitle(String topText) {
        // When PatchProxy.proxy reports isSupported the method returns at once, so its body runs
        // only otherwise. Here the title goes both into the TextView and into the field returned
        // by getTitle.
        if (PatchProxy.proxy(new Object[]{topText}, this, changeQuickRedirect, false, 3127, new Class[]{String.class}, void.class).isSupported) return;
        topTitle.setText(topText);
        this.title = topText;
    }

    /**
     * GONE removes the top control zone from layout entirely rather than just hiding it.
     */
    public void setTopControlShow(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3128, new Class[]{boolean.class}, void.class).isSupported)
            return;
        topControlZone.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * In the small state both the minimize and maximize buttons are set to GONE; otherwise both
     * are shown.
     */
    public void setTopControlStatus(boolean isSmall) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSmall ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3129, new Class[]{boolean.class}, void.class).isSupported)
            return;
        if (isSmall) {
            minimizeButton.setVisibility(GONE);
            maximizeButton.setVisibility(GONE);
        } else {
            minimizeButton.setVisibility(VISIBLE);
            maximizeButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Uses the in icon when isBiged is true and the out icon otherwise.
     */
    public void setMaximizeIcon(boolean isBiged) {
        if (PatchProxy.proxy(new Object[]{new Byte(isBiged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3130, new Class[]{boolean.class}, void.class).isSupported)
            return;
        if (isBiged) {
            this.maximizeButton.setImageResource(R.mipmap.ic_doc_in_btn);
        } else {
            maximizeButton.setImageResource(R.mipmap.ic_doc_out_btn);
        }
    }

    public void setDocType(int type) {
        this.docType = type;
    }

    public int getDocType() {
        return docType;
    }

    /**
     * Inverts canMove into the document parent's clickable flag, so the parent stops being
     * clickable while the view can be moved.
     */
    public void setCanMove(boolean canMove) {
        if (PatchProxy.proxy(new Object[]{new Byte(canMove ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3131, new Class[]{boolean.class}, void.class).isSupported)
            return;
        docParentLayout.setClickable(!canMove);
    }

    public void setLoadHistoryMedia(boolean loadHistoryMedia) {
        this.loadHistoryMedia = loadHistoryMedia;
    }

    public void setLatestMediaData(DocMediaBean latestMediaData) {
        this.latestMediaData = latestMediaData;
    }

    public void setSelectPageEnable(boolean enable) {
        this.selectPageEnabled = enable;
    }

    public UIDocView(Context context) {
        super(context);
        initView(context);
    }

    public UIDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UIDocView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every findViewById needs the layout inflated first. bindGesture runs last because it needs
     * both docParentLayout and paintView to be assigned.
     */
    private void initView(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3132, new Class[]{Context.class}, void.class).isSupported)
            return;
        LayoutInflater.from(context).inflate(R.layout.cc_doc_ui_docview_layout, this);
        controlWidget = (DocControlWidget) findViewById(R.id.doc_control_widget);

        // Widget callbacks: refresh hands off to the ControlSizeListener, flip maps to prevPage or
        // nextPage, and zoom changes mScale within the bounds.
        controlWidget.setDocControlListener(new DocControlListener() {
            @Override
            public void refresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3166, new Class[0], void.class).isSupported)
                    return;
                // With no listener, nothing happens and the refresh button stays enabled. With
                // one, the button is disabled after onRefresh until setOnRefreshEnable(true) turns
                // it back on.
                if (controlSizeListener != null) {
                    controlSizeListener.onRefresh();
                    setOnRefreshEnable(false);
                }
            }

            @Override
            public void onFlip(boolean prev) {
                if (PatchProxy.proxy(new Object[]{new Byte(prev ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3167, new Class[]{boolean.class}, void.class).isSupported)
                    return;
                if (prev) {
                    prevPage();
                } else {
                    nextPage();
                }
            }

            @Override
            public void onZoom(boolean out) {
                if (PatchProxy.proxy(new Object[]{new Byte(out ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3168, new Class[]{boolean.class}, void.class).isSupported)
                    return;
                // When out is true, mScale drops by scaleStep and is clamped at minScale with a
                // toast. Otherwise it rises and is clamped at maxScale; for example, 2.9 would
                // reach 3.1 and is held at 3.
                if (out) {
                    mScale -= scaleStep;
                    if (mScale < minScale) {
                        mScale = minScale;
                        Toast.makeText(getContext(), "不能再缩小了", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mScale += scaleStep;
                    if (mScale > maxScale) {
                        mScale = maxScale;
                        Toast.makeText(getContext(), "不能再放大了", Toast.LENGTH_SHORT).show();
                    }
                }
                // The new scale goes to the gesture binder first; the listener is told afterwards,
                // and only if the role and zoom switch allow it.
                applyScale();
                notifyScaleChanged();
            }
        });
        loadingLayout = findViewById(R.id.layout_loading);
        loadingFailedLayout = findViewById(R.id.fl_loading_failed);
        loadingImage = (ImageView) findViewById(R.id.ppt_loading);
        // Plays the animated loading image into loadingImage through CCGlide.
        CCGlide.with(context)
                .asGif()
                .load(R.mipmap.group_join_loading)
                .into(loadingImage);
        mRetryView = findViewById(R.id.btn_ppt_retry);
        // Retry is handled in onClick before the bottomControlEnabled gate, so it works even while
        // the top buttons are ignored.
        mRetryView.setOnClickListener(this);

        topLayout = (LinearLayout) findViewById(R.id.topLayout);
        topTitle = (TextView) findViewById(R.id.topTitle);
        topControlZone = findViewById(R.id.topControlZone);
        minimizeButton = findViewById(R.id.top_minimize_btn);
        maximizeButton = (ImageView) findViewById(R.id.top_maximize_btn);
        paintView = (CCDocPaintView) findViewById(R.id.ccDocPaintView);
        // Callbacks from the paint view's web content keep the page total, the current page and
        // the animation step in sync with this view.
        paintView.setH5TotlePageListener(new DocWebView.H5TotlePageListener() {
            @Override
            public void getH5TotlePage(final int totlePage) {
                if (PatchProxy.proxy(new Object[]{totlePage}, this, changeQuickRedirect, false, 3175, new Class[]{int.class}, void.class).isSupported)
                    return;
                // The total is applied 100 ms later on the main thread and written into DocInfo,
                // so later indicator updates such as the one in onFilp read the same count.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3179, new Class[0], void.class).isSupported)
                            return;
                        Tools.log("DocWebView", "getH5TotlePage?totlePage=" + totlePage);
                        paintView.getDocInfo().setPageTotalNum(totlePage);
                        updatePageIndicator(currentPage + 1, totlePage);
                    }
                }, 100);
            }

            @Override
            public void onFilp(int index, String url, int step) {
                if (PatchProxy.proxy(new Object[]{index, url, step}, this, changeQuickRedirect, false, 3176, new Class[]{int.class, String.class, int.class}, void.class).isSupported)
                    return;
                // The paint view is moved first, then currentPage follows the reported index. The
                // indicator update is posted through the context cast to Activity, so this view
                // must live in an Activity.
                paintView.changePage(index, url, step);
                currentPage = index;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3180, new Class[0], void.class).isSupported)
                            return;
                        // Here the zero-based index is shown one-based, as on the other paths.
                        // The total comes from the DocInfo updated by getH5TotlePage.
                        updatePageIndicator(currentPage + 1, paintView.getDocInfo().getPageTotalNum());
                    }
                });
            }

            @Override
            public void onAimate(int step) {
                if (PatchProxy.proxy(new Object[]{step}, this, changeQuickRedirect, false, 3177, new Class[]{int.class}, void.class).isSupported)
                    return;
                // Forwards the animation step for the current page, using the id and name held in
                // the paint view's DocInfo.
                paintView.pptAnimationChange(paintView.getDocInfo().getDocId(),
                        paintView.getDocInfo().getName(), step, currentPage);

            }

            @Override
            public void onHandleEventData(String socketData) {
                if (PatchProxy.proxy(new Object[]{socketData}, this, changeQuickRedirect, false, 3178, new Class[]{String.class}, void.class).isSupported)
                    return;
                // Raw event strings from the web content are passed straight to the CCAtlasClient
                // singleton.
                CCAtlasClient.getInstance().socketHandleEventData(socketData);
            }
        });
        docParentLayout = (CCDocRelativeLayout) findViewById(R.id.doc_parent);
        minimizeButton.setOnClickListener(this);
        maximizeButton.setOnClickListener(this);
        docParentLayout.setOnClickListener(this);
        findViewById(R.id.top_close_btn).setOnClickListener(this);
        // In a big room where the client role is 7, page switching is turned off at creation.
        if (CCAtlasClient.getInstance().isBigRoom() && CCAtlasClient.getInstance().getRole() == 7) {
            setPageSwitchEnabled(false);
        }

        previewList = (RecyclerView) findViewById(R.id.doc_preview_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        previewList.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) previewList.getItemAnimator()).setSupportsChangeAnimations(false);
        previewAdapter = new DocPreviewAdapter(context);
        previewBeans = new ArrayList<>();
        currentPage = 0;
        previewAdapter.setData(previewBeans);
        previewList.setAdapter(previewAdapter);
        previewList.addOnItemTouchListener(new RecyclerItemTouchListener(previewList, new ItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 3181, new Class[]{RecyclerView.ViewHolder.class}, void.class).isSupported)
                    return;
                // The adapter position of the tapped row is the zero-based page index, because
                // togglePreview adds one bean per page in order.
                int position = previewList.getChildAdapterPosition(viewHolder.itemView);
                // 点击的是当前页,不处理
                if (currentPage == position) {
                    return;
                }
                // Passing true makes showPage also move the paint view, unlike setCurrentPage,
                // which only syncs the selection.
                showPage(position, true);
            }
        }));
        // When the paint view reports its document id, the id is copied into docId and handed to
        // the DocIdListener if one is set.
        paintView.setDocIDListener(new CCDocPaintView.DocIDListener() {
            @Override
            public void getDocID() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3182, new Class[0], void.class).isSupported)
                    return;
                docId = paintView.getDocId();
                if (docIdListener != null)
                    docIdListener.onDocId(docId);
            }
        });
        // Starting state: top buttons ignored, page switching off, gestures bound and enabled.
        setBottomControl(false);
        setPageChangeControl(false);
        bindGesture(true);
    }

    /**
     * Creates the GestureViewBinder once, on the first call, and links the document parent to the
     * paint view's web view. Later calls only switch gestures on or off. The binder's scale limits
     * come from minScale and maxScale.
     */
    private void bindGesture(boolean gestureEnable) {
        if (PatchProxy.proxy(new Object[]{new Byte(gestureEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3133, new Class[]{boolean.class}, void.class).isSupported)
            return;
        if (gestureBinder == null) {
            gestureBinder = GestureViewBinder.bind(getContext(), docParentLayout, paintView.getmDocWebView());
            // 需要支持垂直方向滚动
            gestureBinder.setSupportVerticalScroll(true);
            // 默认不支持双击缩放
            gestureBinder.setSupportDoubleTap(false);
            gestureBinder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3183, new Class[]{View.class}, void.class).isSupported)
                        return;
                    // A tap on the document advances the page only while page switching is enabled
                    // and the paint tool value is 8.
                    if (controlWidget.isPageSwitchEnabled() && paintTools == 8) {
                        nextPage();
                    }
                }
            });
            gestureBinder.setOnScaleListener(new GestureViewBinder.OnScaleListener() {
                @Override
                public void onScale(float scale) {
                    if (PatchProxy.proxy(new Object[]{scale}, this, changeQuickRedirect, false, 3184, new Class[]{float.class}, void.class).isSupported)
                        return;
                    // A pinch writes straight into mScale, so the zoom buttons continue from the
                    // pinched value; only offset changes notify the listener.
                    UIDocView.this.mScale = scale;
                }

                @Override
                public void offsetChange() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3185, new Class[0], void.class).isSupported)
                        return;
                    notifyScaleChanged();
                }
            });
            gestureBinder.setFullGroup(true);
            gestureBinder.setBigBack();
            gestureBinder.setScaleMin(minScale);
            gestureBinder.setScaleMax(maxScale);
        }
        gestureBinder.setGestureEnable(gestureEnable);
    }

    /**
     * Moves the preview selection from currentPage to position, then records position and shows
     * position + 1 against the paint view's total; for example, position 2 of 10 pages shows 3/10.
     * The paint view itself changes only when refreshCurrentPage is true.
     */
    private void showPage(int position, boolean refreshCurrentPage) {
        if (PatchProxy.proxy(new Object[]{position, new Byte(refreshCurrentPage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3134, new Class[]{int.class, boolean.class}, void.class).isSupported)
            return;
        try {
            // With no previews built, the selection step is skipped. An index outside the list
            // throws, the exception is caught below, and currentPage is left unchanged.
            if (!previewBeans.isEmpty()) {
                DocPreviewBean previousPage = previewBeans.get(currentPage);
                previousPage.setSelected(false);
                previewAdapter.updateItem(currentPage, previousPage);

                DocPreviewBean currPage = previewBeans.get(position);
                currPage.setSelected(true);
                previewAdapter.updateItem(position, currPage);
            }
            currentPage = position;
            updatePageIndicator(position + 1, paintView.getTotalPage());
            if (refreshCurrentPage) {
                paintView.changePage(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the gesture binder that bindGesture creates during initView.
     */
    private void applyScale() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3135, new Class[0], void.class).isSupported)
            return;
        gestureBinder.setScale(mScale);
    }

    /**
     * Retry is checked first and asks the listener to refresh. The minimize, maximize and close
     * buttons act only while bottomControlEnabled is true. A click on the document parent matches
     * no branch.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3136, new Class[]{View.class}, void.class).isSupported)
            return;
        int id = view.getId();
        if (id == R.id.btn_ppt_retry) {
            if (controlSizeListener != null) {
                controlSizeListener.onRefresh();
            }
        }
        if (!bottomControlEnabled) {
            return;
        }
        if (id == R.id.top_minimize_btn) {
            // A minimize from the button passes send2Server as true.
            dispatchMinimize(true);
        } else if (id == R.id.top_maximize_btn) {
            if (controlSizeListener != null) {
                controlSizeListener.onMaximizeClick(true);
            }
        } else if (id == R.id.top_close_btn) {
            if (controlSizeListener != null) {
                controlSizeListener.onCloseClick();
            }
        }
    }

    /**
     * The dispatch methods hand the action and its send2Server flag to the ControlSizeListener;
     * with no listener set they do nothing.
     */
    public void dispatchMinimize(boolean send2Server) {
        if (PatchProxy.proxy(new Object[]{new Byte(send2Server ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3137, new Class[]{boolean.class}, void.class).isSupported)
            return;
        if (controlSizeListener != null) {
            controlSizeListener.onMinimize(send2Server);
        }
    }

    public void dispatchMaximize(boolean send2Server) {
        if (PatchProxy.proxy(new Object[]{new Byte(send2Server ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3138, new Class[]{boolean.class}, void.class).isSupported)
            return;
        if (controlSizeListener != null) {
            controlSizeListener.onMaximize(send2Server);
        }
    }

    public void dispatchClose(boolean send2Server) {
        if (PatchProxy.proxy(new Object[]{new Byte(send2Server ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3139, new Class[]{boolean.class}, void.class).isSupported)
            return;
        if (controlSizeListener != null) {
            controlSizeListener.onClose(send2Server);
        }
    }

    /**
     * Builds the preview beans on the first call that finds the list empty: one per image URL in
     * DocInfo, with 1-based page numbers and the bean at DocInfo.getPosition() selected. For
     * example, three URLs with position 1 give pages 1, 2 and 3 with page 2 selected. Each call
     * then flips the list's visibility.
     */
    private void togglePreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3140, new Class[0], void.class).isSupported)
            return;
        // While page selection is disabled, nothing is built or toggled.
        if (!selectPageEnabled) {
            Tools.log("canSelectPage false");
            return;
        }
        if (previewBeans.isEmpty()) {
            DocInfo docInfo = paintView.getDocInfo();
            for (int i = 0; i < docInfo.getAllImgUrls().size(); i++) {
                DocPreviewBean docPreviewBean = new DocPreviewBean();
                docPreviewBean.setPage(i + 1);
                docPreviewBean.setUrl(docInfo.getAllImgUrls().get(i));
                docPreviewBean.setSelected(i == docInfo.getPosition());
                previewBeans.add(docPreviewBean);
            }
            previewAdapter.notifyDataSetChanged();
        }
        previewVisible = !previewVisible;
        if (previewVisible) {
            previewList.setVisibility(View.VISIBLE);
        } else {
            previewList.setVisibility(View.GONE);
        }
    }

    /**
     * Advances by one animation step or one page, depending on the DocInfo type and mode, after a
     * throttle of one accepted flip per second.
     */
    public void nextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3141, new Class[0], void.class).isSupported)
            return;
        // 防止快速点击造成短时间内刷新多次
        long currentTimeMillis = System.currentTimeMillis();
        // Elapsed milliseconds go through integer division by 1000, so 999 ms gives 0 and the flip
        // is dropped, while 1000 ms gives 1 and it goes ahead.
        if ((currentTimeMillis - lastFlipTime) / 1000 < 1) {
            return;
        }
        lastFlipTime = currentTimeMillis;

        DocInfo docInfo = paintView.getDocInfo();
        if (docInfo != null) {
            // Type 5 content is stepped inside the web page by calling its nextAnim() script,
            // which needs KitKat or later; older SDKs only log.
            if (docInfo.getDocType() == 5) {
                docInfo.getStep();
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    paintView.controlH5Ppt("nextAnim()");
                } else {
                    Tools.log("UIDocView", "SDK 版本过低，无法局部翻页");
                }
            } else if (docInfo.getDocType() == 6) {
                // Type 6 moves a whole page and stops on the last index, total - 1; a document
                // whose id is WhiteBorad is not flipped. The flip log records the target index.
                if (currentPage < docInfo.getPageTotalNum() - 1 && !docInfo.getDocId().equals("WhiteBorad")) {
                    paintView.changePage(currentPage + 1);
                    CCYktLogManager.filpDocLog(docInfo.getName(), currentPage + 1, docId);
                }
            } else {
                // A non-zero mode means pages carry animation steps. The total and current step
                // are read from the paint view through callbacks before the code chooses between a
                // step and a page turn.
                if (docInfo.getDocMode() != 0) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        paintView.getTotalStep(new CCValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {
                                onTotalStepReceived((String) value);
                            }

                            public void onTotalStepReceived(String totalStep) {
                                if (PatchProxy.proxy(new Object[]{totalStep}, this, changeQuickRedirect, false, 3186, new Class[]{String.class}, void.class).isSupported)
                                    return;
                                if (totalStep != null) {
                                    try {
                                        // A total that does not parse as a number is printed and
                                        // leaves the previous totalStepCount in place.
                                        totalStepCount = Integer.valueOf(totalStep);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        paintView.getCurrentStep(new CCValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {
                                onCurrentStepReceived((String) value);
                            }

                            public void onCurrentStepReceived(String currentStep) {
                                if (PatchProxy.proxy(new Object[]{currentStep}, this, changeQuickRedirect, false, 3187, new Class[]{String.class}, void.class).isSupported)
                                    return;
                                if (currentStep != null) {
                                    try {
                                        // The next step is current + 1, and when it reaches
                                        // totalStepCount the page turns instead. For example, step
                                        // 2 with 3 steps gives 3 >= 3, so the view moves to
                                        // currentPage + 1 unless it is already on the last page.
                                        // Step 0 would give 1 and is applied on the same page.
                                        Integer integer = Integer.valueOf(currentStep) + 1;
                                        if (integer >= totalStepCount) {
                                            if (currentPage == docInfo.getPageTotalNum() - 1) {
                                                return;
                                            }
                                            paintView.changePage(currentPage + 1);
                                            CCYktLogManager.filpDocLog(docInfo.getName(), currentPage + 1, docId);
                                        } else {
                                            paintView.pptAnimationChange(docInfo.getDocId(),
                                                    docInfo.getName(), integer, currentPage);
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    } else {
                        // Below KitKat the steps cannot be read, so this fallback turns a whole
                        // page, again stopping on the last one.
                        Tools.log("UIDocView", "SDK 版本过低，无法局部翻页");
                        // 向下翻页
                        if (currentPage == docInfo.getPageTotalNum() - 1) {
                            return;
                        }
                        paintView.changePage(currentPage + 1);
                    }
                } else {
                    // Mode 0 has no steps and turns pages the same way as type 6.
                    if (currentPage < docInfo.getPageTotalNum() - 1 && !docInfo.getDocId().equals("WhiteBorad")) {
                        paintView.changePage(currentPage + 1);
                        CCYktLogManager.filpDocLog(docInfo.getName(), currentPage + 1, docId);
                    }
                }
            }
        }
    }

    /**
     * Mirrors nextPage with the same throttle and branches, moving back one step or page and
     * stopping at page 0.
     */
    public void prevPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3142, new Class[0], void.class).isSupported)
            return;
        // 防止快速点击造成短时间内刷新多次
        long currentTimeMillis = System.currentTimeMillis();
        if ((currentTimeMillis - lastFlipTime) / 1000 < 1) {
            return;
        }
        lastFlipTime = currentTimeMillis;
        final DocInfo docInfo = paintView.getDocInfo();
        if (docInfo != null) {
            if (docInfo.getDocType() == 5) {
                docInfo.getStep();
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Type 5 content steps back through the page's prevAnim() script.
                    paintView.controlH5Ppt("prevAnim()");
                } else {
                    Tools.log("UIDocView", "SDK 版本过低，无法局部翻页");
                }
            } else if (docInfo.getDocType() == 6) {
                // A whole-page move back happens only above page 0, and not for the WhiteBorad id.
                if (currentPage > 0 && !docInfo.getDocId().equals("WhiteBorad")) {
                    paintView.changePage(currentPage - 1);
                    CCYktLogManager.filpDocLog(docInfo.getName(), currentPage - 1, docId);
                }
            } else {
                if (docInfo.getDocMode() != 0) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        paintView.getTotalStep(new CCValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {
                                onTotalStepReceived((String) value);
                            }

                            public void onTotalStepReceived(String totalStep) {
                                if (PatchProxy.proxy(new Object[]{totalStep}, this, changeQuickRedirect, false, 3188, new Class[]{String.class}, void.class).isSupported)
                                    return;
                                if (totalStep != null) {
                                    try {
                                        totalStepCount = Integer.valueOf(totalStep);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        paintView.getCurrentStep(new CCValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {
                                onCurrentStepReceived((String) value);
                            }

                            public void onCurrentStepReceived(String currentStep) {
                                if (PatchProxy.proxy(new Object[]{currentStep}, this, changeQuickRedirect, false, 3169, new Class[]{String.class}, void.class).isSupported)
                                    return;
                                if (currentStep != null) {
                                    try {
                                        // The previous step is current - 1, and below zero the
                                        // page turns back instead. For example, step 0 gives -1,
                                        // so the view moves to currentPage - 1 unless it is on
                                        // page 0, while step 1 gives 0 and is applied on the same
                                        // page.
                                        Integer integer = Integer.valueOf(currentStep) - 1;
                                        if (integer < 0) {
                                            if (currentPage == 0) {
                                                return;
                                            }
                                            paintView.changePage(currentPage - 1);
                                            CCYktLogManager.filpDocLog(docInfo.getName(), currentPage - 1, docId);
                                        } else {
                                            paintView.pptAnimationChange(docInfo.getDocId(),
                                                    docInfo.getName(), integer, currentPage);
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    } else {
                        Tools.log("UIDocView", "SDK 版本过低，无法局部翻页");
                        // 向上翻页
                        if (currentPage == 0) {
                            return;
                        }
                        paintView.changePage(currentPage - 1);
                    }
                } else {
                    if (currentPage > 0 && !docInfo.getDocId().equals("WhiteBorad")) {
                        paintView.changePage(currentPage - 1);
                        CCYktLogManager.filpDocLog(docInfo.getName(), currentPage - 1, docId);
                    }
                }
            }
        }
    }

    /**
     * Keeps the id both here and in the paint view, so getDocID and the flip logs report the same
     * value.
     */
    public void setDocID(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 3143, new Class[]{String.class}, void.class).isSupported)
            return;
        this.docId = s;
        this.paintView.setDocId(s);
    }

    public void setBottomControl(boolean enable) {
        bottomControlEnabled = enable;
    }

    /**
     * Roles 4 and 0 get page switching whenever enable is true and the content is not H5. Other
     * roles also need a non-null interact bean whose allow_page_switch is true.
     */
    public void setPageChangeControl(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3144, new Class[]{boolean.class}, void.class).isSupported)
            return;
        if (CCAtlasClient.getInstance().getRole() == 4
                || CCAtlasClient.getInstance().getRole() == 0) {
            setPageSwitchEnabled(enable && !isH5Ppt);
        } else {
            setPageSwitchEnabled(enable && CCAtlasClient.getInstance().getInteractBean() != null &&
                    CCAtlasClient.getInstance().getInteractBean().isAllow_page_switch() && !isH5Ppt);
            // The log line dereferences getInteractBean() directly; when the bean is null, the
            // exception is caught and printed instead of ending the call.
            try {
                Tools.log(UIDocView.class.getSimpleName(), "setPageChangeControl " +
                        "CCAtlasClient.getInstance().getInteractBean().isAllow_page_switch()" + CCAtlasClient.getInstance()
                        .getInteractBean().isAllow_page_switch() + "& isH5PPt = " + isH5Ppt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hidePreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3145, new Class[0], void.class).isSupported)
            return;
        // Hides the preview list only when previewVisible is true.
        if (previewVisible) {
            previewList.setVisibility(View.GONE);
        }
    }

    public void setTopLayoutShow(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3146, new Class[]{boolean.class}, void.class).isSupported)
            return;
        topLayout.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Syncs the preview selection and indicator to a page the paint view is already on, without
     * calling changePage.
     */
    public void setCurrentPage(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 3147, new Class[]{int.class}, void.class).isSupported)
            return;
        showPage(position, false);
    }

    public void setControlSizeListener(ControlSizeListener controlSizeListener) {
        this.controlSizeListener = controlSizeListener;
    }

    /**
     * Receives the window, refresh and scale actions that this view passes on instead of handling
     * itself.
     */
    public interface ControlSizeListener {
        void onCloseClick();

        void onRestoreSize();

        void onResetSize();

        void onRefresh();

        void onScaleChange();

        void onMinimize(boolean dispatch);

        void onMaximize(boolean dispatch);

        void onClose(boolean dispatch);

        void onMaximizeClick(boolean maximize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the redirect supports the call, its result becomes the touch result; otherwise the
        // event is logged and handled as RelativeLayout would handle it.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 3148, new Class[]{MotionEvent.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        Tools.log(TAG, "onTouchEvent");
        return super.onTouchEvent(event);
    }

    public void setOnRefreshEnable(boolean onRefreshEnable) {
        if (PatchProxy.proxy(new Object[]{new Byte(onRefreshEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3149, new Class[]{boolean.class}, void.class).isSupported)
            return;
        // Enables or disables the widget's refresh button; the refresh callback in initView
        // disables it after each request.
        controlWidget.setRefreshEnable(onRefreshEnable);
    }

    public void resetScale() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3150, new Class[0], void.class).isSupported)
            return;
        // Returns to 100% scale, reapplies the binder's full-group and back settings, and then
        // turns gestures off.
        mScale = 1f;
        applyScale();
        gestureBinder.setFullGroup(true);
        gestureBinder.setBigBack();
        setGestureEnabled(false);
    }

    public void setGestureEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3151, new Class[]{boolean.class}, void.class).isSupported)
            return;
        bindGesture(enable);
    }

    public void setDocPaintTools(int drawTools) {
        if (PatchProxy.proxy(new Object[]{drawTools}, this, changeQuickRedirect, false, 3152, new Class[]{int.class}, void.class).isSupported)
            return;
        Tools.log(TAG, "setDocPaintTools " + drawTools);
        paintTools = drawTools;
        // Tool values -1, 8 and 6 let the document parent intercept touches and the binder scroll,
        // so the page can be panned; any other value turns both off. The value is also kept for
        // the tap-to-advance check in bindGesture.
        if (drawTools == -1 || drawTools == 8 || drawTools == 6) {
            docParentLayout.setIntercept(true);
            if (gestureBinder != null)
                gestureBinder.setCanScroll(true);
        } else {
            docParentLayout.setIntercept(false);
            if (gestureBinder != null)
                gestureBinder.setCanScroll(false);
        }
    }

    /**
     * Arms the load timeout on the UI thread; the cast requires getContext() to be an Activity.
     */
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3153, new Class[0], void.class).isSupported)
            return;
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3170, new Class[0], void.class).isSupported)
                    return;
                //设置页面等待超时时长 单位 秒
                int dp_renderer_timeout = CCAtlasClient.getInstance().getInteractBean().getDp_renderer_timeout();
                // A configured timeout of 0 means the default of 15000 ms; otherwise seconds
                // become milliseconds, so 10 gives 10000. Any pending timeout is removed before
                // posting, so repeated calls restart the timer instead of stacking.
                int loadingTimeout = (dp_renderer_timeout == 0) ? 15000 : dp_renderer_timeout * 1000;
                handler.removeCallbacks(loadTimeoutRunnable);
                handler.postDelayed(loadTimeoutRunnable, loadingTimeout);
                Tools.log(TAG, "showLoading");
            }
        });
    }

    /**
     * Cancels the pending load timeout once loading has completed.
     */
    public void notifyLoadingComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3154, new Class[0], void.class).isSupported)
            return;
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3171, new Class[0], void.class).isSupported)
                    return;
                handler.removeCallbacks(loadTimeoutRunnable);
                Tools.log(TAG, "pptLoadingCompelet");
            }
        });
    }

    /**
     * Cancels any pending timeout on the UI thread and logs the document id and page; the timeout
     * runnable also calls it when it fires.
     */
    public void onPptLoadFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3155, new Class[0], void.class).isSupported)
            return;
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3172, new Class[0], void.class).isSupported)
                    return;
                handler.removeCallbacks(loadTimeoutRunnable);
                Tools.log(TAG, "showPPtLoadingFailed docId = " + docId + ",currentPage = " + currentPage);
            }
        });
    }

    /**
     * Records whether the content is H5. For H5, the refresh and zoom controls are hidden and page
     * switching is turned off. Otherwise zoom is shown, and refresh is shown only when it was
     * requested and the room is live.
     */
    public void handleDocControlState(boolean isH5Ppt, boolean showRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isH5Ppt ? (byte) 1 : (byte) 0), new Byte(showRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3156, new Class[]{boolean.class, boolean.class}, void.class).isSupported)
            return;
        Tools.log(TAG, "handleDocControlState isH5PPt=" + isH5Ppt + " isShowRefresh=" + showRefresh);
        this.isH5Ppt = isH5Ppt;
        if (isH5Ppt) {
            controlWidget.setRefreshVisible(false);
            controlWidget.setZoomVisible(false);
            setPageSwitchEnabled(false);
        } else {
            controlWidget.setRefreshVisible(showRefresh && CCAtlasClient.getInstance().isRoomLive());
            controlWidget.setZoomVisible(true);
        }
    }

    /**
     * 分页超时时间
     */
    private Runnable loadTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3173, new Class[0], void.class).isSupported)
                return;
            Tools.log(TAG, "pPtLoadTimeOutRunnable showPPtLoadingFailed");
            // An expired timeout goes through onPptLoadFailed, the same path as a reported
            // failure.
            onPptLoadFailed();
        }
    };

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3157, new Class[0], void.class).isSupported)
            return;
        super.onDetachedFromWindow();
        // Removes a pending timeout so it cannot run after the view has left the window.
        handler.removeCallbacks(loadTimeoutRunnable);
    }

    /**
     * All page-number display goes through here to the control widget as a one-based current page
     * and a total.
     */
    private void updatePageIndicator(int current, int total) {
        if (PatchProxy.proxy(new Object[]{current, total}, this, changeQuickRedirect, false, 3158, new Class[]{int.class, int.class}, void.class).isSupported)
            return;
        controlWidget.updatePage(current, total);
    }

    private void setPageSwitchEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3159, new Class[]{boolean.class}, void.class).isSupported)
            return;
        // H5 content also updates the widget's H5 switch; the regular switch is updated in both
        // cases.
        if (isH5Ppt) {
            controlWidget.setH5PageSwitchEnabled(enabled);
        }
        controlWidget.setPageSwitchEnabled(enabled);
    }

    public void setControlVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3160, new Class[]{boolean.class}, void.class).isSupported)
            return;
        // For H5 content, a request to show the controls still leaves them hidden.
        if (visible) {
            if (isH5Ppt) {
                controlWidget.setVisibility(GONE);
            } else {
                controlWidget.setVisibility(VISIBLE);
            }
        } else {
            controlWidget.setVisibility(GONE);
        }
    }

    /**
     * Applies a remote scale and offset on the paint view's message queue. s is a percentage: 150
     * gives 1.5, inside the bounds, so it becomes mScale, while 40 gives 0.4 and leaves the scale
     * unchanged. The x and y offset is applied only when s is at least 100.
     */
    public void applyOffset(DomVideoBean.ValueBean.DataBean.Offset offset) {
        if (PatchProxy.proxy(new Object[]{offset}, this, changeQuickRedirect, false, 3161, new Class[]{DomVideoBean.ValueBean.DataBean.Offset.class}, void.class).isSupported)
            return;
        Tools.log(TAG, "offset " + offset.toString());
        if (this.paintView == null) return;
        this.paintView.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3174, new Class[0], void.class).isSupported)
                    return;
                float scale = offset.getS() / 100.0F;
                if (scale >= minScale && scale <= maxScale) {
                    mScale = scale;
                    applyScale();
                }
                if (offset.getS() >= 100.0F) {
                    gestureBinder.offset(offset.getX(), offset.getY());
                }
            }
        });
    }

    private void notifyScaleChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3162, new Class[0], void.class).isSupported)
            return;
        // Only roles 0 and 4 report a scale change, and only while the interact bean's doc zoom
        // switch is 1.
        if ((CCAtlasClient.getInstance().getRole() == 0 || CCAtlasClient.getInstance().getRole() == 4) &&
                CCAtlasClient.getInstance().getInteractBean().getDocZoomSwitch() == 1) {
            if (controlSizeListener != null) {
                controlSizeListener.onScaleChange();
            }
        }
    }

    /**
     * The scale and the scroll positions below are read from the gesture binder as integer
     * percentages.
     */
    public int getScalePercent() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3163, new Class[0], int.class);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        return gestureBinder.getScalePercent();
    }

    public int getXScrollPercent() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3164, new Class[0], int.class);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        return gestureBinder.getXScrollPercent();
    }

    public int getYScrollPercent() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3165, new Class[0], int.class);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        return gestureBinder.getYScrollPercent();
    }
}
