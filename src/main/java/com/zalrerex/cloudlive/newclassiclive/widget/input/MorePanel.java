/*
 * Shows a four-column grid of extra actions. Its entries are chosen each time the panel becomes
 * visible, from the SDK's playback flag, module switches, live status and screen orientation.
 * Items are fixed MorePanelBean instances added at most once through contains checks, and only the
 * network and report items are ever removed. A tap is routed by the item's label text to the
 * matching OnMorePanelClickListener method, so the labels in the fields and in the switch must
 * stay identical.
 */
package com.zalrerex.cloudlive.newclassiclive.widget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicLayoutMoreBinding;
import com.zalrerex.cloudlive.newclassiclive.live.adapter.MorePanelAdapter;
import com.zalrerex.cloudlive.newclassiclive.live.bean.MorePanelBean;
import com.zalrerex.common.utils.DensityUtils;
import com.zalrerex.comon_ui.util.ScreenSwitchUtils;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.module.ModuleConfigHelper;
import com.zalrerex.sdk.module.PlaybackInfo;
import com.zalrerex.widget.recycleview.SpaceItemDecoration;
import com.zalrerex.widget.util.DensityUtil;

public class MorePanel extends ConstraintLayout {
    /**
     * Each entry is one shared instance, so the contains checks find it again on every show and
     * keep it from being listed twice.
     */
    private final MorePanelBean noticeItem = new MorePanelBean(R.mipmap.new_classic_icon_notice, "公告");
    private final MorePanelBean netWorkItem = new MorePanelBean(R.mipmap.new_classic_icon_select_net, "网络选择");
    private final MorePanelBean questionItem = new MorePanelBean(R.mipmap.new_classic_icon_land_more_question, "提问记录");
    private final MorePanelBean albumItem = new MorePanelBean(R.mipmap.new_classic_album, "专辑");
    private final MorePanelBean docDownloadItem = new MorePanelBean(R.mipmap.new_classic_icon_doc_download, "课件下载");
    private final MorePanelBean reportItem = new MorePanelBean(R.mipmap.new_classic_icon_report, "举报");
    private final Runnable mMorePanelInvisibleRunnable = () -> {
        setVisibility(GONE);
    };
    private int panelHeight;
    private int panelWidth;
    private NewClassicLayoutMoreBinding mViewBinding;
    private MorePanelAdapter morePanelAdapter;
    private OnMorePanelClickListener onMorePanelClickListener;

    public MorePanel(@NonNull Context context) {
        this(context, null);
    }

    public MorePanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MorePanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BigWatchMorePanel);
        // A missing attribute yields -1, which equals ViewGroup.LayoutParams.MATCH_PARENT, so an
        // unset size fills the parent when onVisibilityChanged applies it.
        panelHeight = typedArray.getDimensionPixelSize(R.styleable.BigWatchMorePanel_panelHeight, -1);
        panelWidth = typedArray.getDimensionPixelSize(R.styleable.BigWatchMorePanel_panelWidth, -1);
        typedArray.recycle();
        // Inflates with attachToRoot true, so the layout's views become children of this panel and
        // bind finds them there.
        mViewBinding = NewClassicLayoutMoreBinding.bind(LayoutInflater.from(context).inflate(R.layout.new_classic_layout_more, this, true));

        init();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only becoming visible rebuilds; hiding leaves size and items as they were.
        if (visibility == View.VISIBLE) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = panelWidth;
            layoutParams.height = panelHeight;
            setLayoutParams(layoutParams);

            // Guards against a visibility callback that arrives before init has created the
            // adapter.
            if (morePanelAdapter == null) {
                return;
            }
            // For playback, the question item needs both the playback text module and its QA
            // module, the network item is always added, and the album item only for album
            // playback; nothing listed earlier is removed in this branch.
            if (HtSdk.getInstance().isPlayback()) {
                ModuleConfigHelper moduleConfigHelper = HtSdk.getInstance().getModuleConfigHelper();
                if (moduleConfigHelper != null) {
                    if (moduleConfigHelper.getModuleEnable(ModuleConfigHelper.KEY_MOD_TEXT_PLAYBACK)) {
                        if (moduleConfigHelper.getModuleEnable(ModuleConfigHelper.KEY_MOD_TEXT_PLAYBACK_QA)) {
                            addQuestionItem();
                        }
                    }
                }
                addPlaybackNetWorkItem();
                addAlbumItem();
            } else {
                // The live order is notice, question, network, document download, report; a first
                // show appends in that order, but addLiveNetWorkItem can later insert the network
                // item out of sequence.
                addNoticeItem();
                ModuleConfigHelper moduleConfigHelper = HtSdk.getInstance().getModuleConfigHelper();
                if (moduleConfigHelper != null) {
                    if (moduleConfigHelper.getModuleEnable(ModuleConfigHelper.KEY_MOD_TEXT_LIVE_QA)) {
                        addQuestionItem();
                    }
                }
                addLiveNetWorkItem();
                addDocDownloadItem();
                addReportItem();
            }
        }
    }

    private void init() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mViewBinding.recyclerview.setLayoutManager(layoutManager);
        morePanelAdapter = new MorePanelAdapter();
        mViewBinding.recyclerview.setAdapter(morePanelAdapter);
        // Passes spacing values of 0 dp and 24 dp to SpaceItemDecoration.
        mViewBinding.recyclerview.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getContext(), 0), DensityUtil.dip2px(getContext(), 24)));
        morePanelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Matching is by label text; a label absent from the switch does nothing, and so
                // does any tap while no listener is set.
                String resName = morePanelAdapter.getItem(position).getResName();
                switch (resName) {
                    case "公告":
                        if (onMorePanelClickListener != null) {
                            onMorePanelClickListener.onNoticeClick();
                        }
                        break;
                    case "提问记录":
                        if (onMorePanelClickListener != null) {
                            onMorePanelClickListener.onQuestionClick();
                        }
                        break;
                    case "网络选择":
                        if (onMorePanelClickListener != null) {
                            onMorePanelClickListener.onNetClick();
                        }
                        break;
                    case "课件下载":
                        if (onMorePanelClickListener != null) {
                            onMorePanelClickListener.onDocDownloadClick();
                        }
                        break;
                    case "举报":
                        if (onMorePanelClickListener != null) {
                            onMorePanelClickListener.onReportClick();
                        }
                        break;
                    case "专辑":
                        if (onMorePanelClickListener != null) {
                            onMorePanelClickListener.onAlbumClick();
                        }
                        break;
                }
            }
        });
    }

    private void addNoticeItem() {
        if (!morePanelAdapter.getData().contains(noticeItem)) {
            morePanelAdapter.addData(noticeItem);
        }
    }

    private void addQuestionItem() {
        // Added only when not in portrait; once added it stays, even after rotating back to
        // portrait.
        if (!ScreenSwitchUtils.getInstance(getContext()).isPortrait()) {
            if (!morePanelAdapter.getData().contains(questionItem)) {
                morePanelAdapter.addData(questionItem);
            }
        }
    }

    private void addLiveNetWorkItem() {
        // An empty or null status leaves the list untouched; "start" adds the item, and any other
        // value removes it.
        String initLiveStatus = HtSdk.getInstance().getInitLiveStatus();
        if (!TextUtils.isEmpty(initLiveStatus)) {
            if ("start".equals(initLiveStatus)) {
                if (!morePanelAdapter.getData().contains(netWorkItem)) {
                    // Index 1 is valid because the list holds at least the download item. Example:
                    // live, landscape, QA on, report on and "start" gives notice, question,
                    // network, download, report; a later show with another status drops network;
                    // when "start" returns, network goes to index 1, giving notice, network,
                    // question, download, report.
                    if (morePanelAdapter.getData().contains(docDownloadItem)) {
                        morePanelAdapter.addData(1, netWorkItem);
                    } else {
                        morePanelAdapter.addData(netWorkItem);
                    }
                }
            } else {
                if (morePanelAdapter.getData().contains(netWorkItem)) {
                    morePanelAdapter.removeData(netWorkItem);
                }
            }
        }
    }

    private void addPlaybackNetWorkItem() {
        // Playback never removes the network item, whatever the live status.
        if (!morePanelAdapter.getData().contains(netWorkItem)) {
            morePanelAdapter.addData(netWorkItem);
        }
    }

    private void addDocDownloadItem() {
        ModuleConfigHelper moduleConfigHelper = HtSdk.getInstance().getModuleConfigHelper();
        // Without a module config the download item is neither added nor removed, and once added
        // it stays even if the switch turns off.
        if (moduleConfigHelper == null) {
            return;
        }

        boolean moduleEnable = moduleConfigHelper.getModuleEnable(ModuleConfigHelper.KEY_MOD_DOCUMENT_DOWNLOAD_LIVE);
        if (moduleEnable) {
            if (!morePanelAdapter.getData().contains(docDownloadItem)) {
                morePanelAdapter.addData(docDownloadItem);
            }
        }
    }

    private void addReportItem() {
        ModuleConfigHelper moduleConfigHelper = HtSdk.getInstance().getModuleConfigHelper();
        if (moduleConfigHelper == null) {
            return;
        }

        // The report item follows the switch both ways: added when enabled, removed when disabled,
        // but left as is when the config is null.
        boolean moduleEnable = moduleConfigHelper.getModuleEnable(ModuleConfigHelper.KEY_REPORT);
        if (moduleEnable) {
            if (!morePanelAdapter.getData().contains(reportItem)) {
                morePanelAdapter.addData(reportItem);
            }
        } else {
            if (morePanelAdapter.getData().contains(reportItem)) {
                morePanelAdapter.removeData(reportItem);
            }
        }
    }

    private void addAlbumItem() {
        if(PlaybackInfo.getInstance().isAlbum()){
            if (!morePanelAdapter.getData().contains(albumItem)) {
                morePanelAdapter.addData(albumItem);
            }
        }
    }

    public void reset() {
        // Zero delay still defers hiding to a later pass of the UI thread's queue.
        postDelayed(mMorePanelInvisibleRunnable, 0);
    }

    public int getPanelHeight() {
        // A fixed 130 dp, independent of the panelHeight attribute that onVisibilityChanged
        // applies.
        return (int) DensityUtils.dip2px(getContext(), 130);
    }

    public void setOnMorePanelClickListener(OnMorePanelClickListener onMorePanelClickListener) {
        this.onMorePanelClickListener = onMorePanelClickListener;
    }

    public interface OnMorePanelClickListener {
        void onNoticeClick();

        void onQuestionClick();

        void onNetClick();

        void onDocDownloadClick();

        void onReportClick();

        void onAlbumClick();
    }
}
