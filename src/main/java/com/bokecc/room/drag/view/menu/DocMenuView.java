/*
 * Hosts a document-list toggle icon, a DocListView and a tools button. List events go to a
 * DocMenuListener and tool picks go to a ToolsListener. init must run before setAuthTeacher,
 * resetAuthTeacher or releaseViewData, because init creates the DocMenuPresenter that those
 * methods call. Whether the icon shows depends on the authTeacher flag and on whether DocListView
 * holds data. Every add, remove, clear and release ends with refreshDocListVisibility, so the icon
 * follows the list contents. The tools dialog is built on first use and reused afterwards.
 */
package com.bokecc.room.drag.view.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bokecc.common.utils.Tools;
import com.bokecc.room.drag.R;
import com.bokecc.room.drag.common.utils.ToastUtils;
import com.bokecc.room.drag.model.DocListBean;
import com.bokecc.room.drag.view.dialog.ToolsDialog;
import com.bokecc.room.drag.view.interact.InteractHelper;
import com.bokecc.room.drag.view.multimedia.doc.DocListView;

public class DocMenuView extends RelativeLayout implements View.OnClickListener {
    /**
     * Receives doc taps and list visibility changes, and may stay null; every call site checks it
     * before use.
     */
    private DocMenuListener docMenuListener;
    private ImageView docListIcon;
    private DocListView docListView;

    private View toolsView;

    /**
     * Created on the first showToolsDialog call and kept afterwards, so its dismiss listener is
     * attached only once.
     */
    private ToolsDialog toolsDialog;
    private ToolsListener toolsListener;

    private DocMenuPresenter docMenuPresenter;

    /**
     * Only setAuthTeacher writes this field, and refreshDocListVisibility reads it to decide
     * whether the doc list icon may show.
     */
    private boolean authTeacher;
    private InteractHelper interactHelper;

    private Activity mActivity;
    private final String TAG = "DocMenuView";

    public DocMenuView(Context context) {
        super(context);
        initView(context);
    }

    public DocMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DocMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The presenter's pre-click callback closes the doc list before the presenter handles a click.
     * isTrigger shows the tools button and resets the presenter offset to zero. The same isTrigger
     * value is also passed as the presenter's auth flag, while this view's own authTeacher stays
     * untouched. Calling init again replaces the presenter.
     */
    public void init(Activity activity, boolean isTrigger, PaintToolListener paintToolListener) {
        this.mActivity = activity;
        docMenuPresenter = new DocMenuPresenter(activity, this, new DocMenuPresenter.DocMenuPresenterListener() {
            @Override
            public void onBeforeClick() {
                Tools.loge(TAG, "beforeClick");
                hideDocList();
            }
        });
        docMenuPresenter.setDocMenuListener(paintToolListener);
        if (isTrigger) {
            toolsView.setVisibility(VISIBLE);
            DocMenuPresenter docMenuPresenter = this.docMenuPresenter;
            if (null != docMenuPresenter) {
                docMenuPresenter.setOffset(Float.valueOf(0));
            }
        } else {
            toolsView.setVisibility(GONE);
        }
        docMenuPresenter.setTrigger(isTrigger);
        docMenuPresenter.setAuthTeacher(isTrigger);
    }

    public void setListener(DocMenuListener docMenuListener) {
        this.docMenuListener = docMenuListener;
    }

    /**
     * Runs from every constructor, so the child views found here are non-null for all later
     * methods, including those called before init.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cc_saas_view_menu_doc_layout, this, true);
        docListIcon = (ImageView) findViewById(R.id.menu_doc_list_iv);
        docListIcon.setOnClickListener(this);
        docListView = (DocListView) findViewById(R.id.menu_doc_list_view);

        this.toolsView = findViewById(R.id.cc_room_tools);
        this.toolsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolsDialog();
            }
        });

        docListView.setOnVisiableCLickListener(new DocListView.DocListListener() {
            @Override
            public void onItemClick(DocListBean docInfoBean) {
                if (null != docMenuListener) {
                    docMenuListener.onDocClick(docInfoBean);
                }
            }

            @Override
            public void onShown() {
                if (null != docMenuListener) {
                    docMenuListener.onVisibilityChanged(true);
                }
            }

            @Override
            public void onHidden() {
                if (null != docMenuListener) {
                    docMenuListener.onVisibilityChanged(false);
                }
            }
        });
    }

    /**
     * Marks the tools button selected until the dialog is dismissed, and does nothing if the
     * dialog is already showing.
     */
    private void showToolsDialog() {
        if (toolsDialog == null) {
            toolsDialog = new ToolsDialog(mActivity, new ToolsDialog.ToolsDialogListener() {
                @Override
                public void onToolOne() {
                    if (null != toolsListener) {
                        toolsListener.onToolOne();
                    }
                }

                @Override
                public void onToolTwo() {
                    if (null != toolsListener) {
                        toolsListener.onToolTwo();
                    }
                }

                @Override
                public void onToolThree() {
                    if (null != toolsListener) {
                        toolsListener.onToolThree();
                    }
                }

                @Override
                public void onToolFour() {
                    if (null != toolsListener) {
                        toolsListener.onToolFour();
                    }
                }
            });
            toolsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    toolsView.setSelected(false);
                }
            });
        }
        if (!toolsDialog.isShowing()) {
            toolsView.setSelected(true);
            int[] location = new int[2];
            toolsView.getLocationOnScreen(location);
            // x is a fixed 35dp whatever the button's position, while y is the button's vertical
            // centre on screen; with the button's top at 400px and a height of 60px, y is 400 +
            // (60 >> 1) = 430.
            int x = Tools.dipToPixel(35F);
            int y = location[1] + (toolsView.getHeight() >> 1);
            toolsDialog.show(x, y);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.menu_doc_list_iv) {
            if (docListView.getVisibility() == GONE) {
                Tools.loge(TAG, "show 文档列表");
                docListIcon.setImageResource(R.mipmap.menu_doc_list_click);
                docListView.setVisibility(VISIBLE);
                if (null != docMenuListener) docMenuListener.onVisibilityChanged(true);
            } else {
                Tools.loge(TAG, "关闭 文档列表");
                hideDocList();
            }
        }
    }

    /**
     * Resets the icon and notifies false on every call, even when the list was already hidden, so
     * listeners can receive repeated false events.
     */
    public void hideDocList() {
        docListIcon.setImageResource(R.mipmap.menu_doc_list);
        docListView.setVisibility(GONE);
        if (null != docMenuListener) docMenuListener.onVisibilityChanged(false);
    }

    /**
     * Acts once the presenter exists, so the presenter's auth flag is cleared even when it was set
     * by init and this view's own flag is still false.
     */
    public void resetAuthTeacher() {
        if (null != docMenuPresenter) setAuthTeacher(false);
    }

    /**
     * 查找文档数据
     *
     * @param fileId
     * @return
     */
    public DocListBean findDocListBean(String fileId) {
        return docListView.findDocListBean(fileId);
    }

    /**
     * Fires onDocClick as if the user had tapped the item, without changing list or icon
     * visibility.
     */
    public void notifyDocSelected(DocListBean docListBean) {
        if (null != docMenuListener) docMenuListener.onDocClick(docListBean);
    }

    public interface DocMenuListener {
        void onDocClick(DocListBean docInfoBean);

        /**
         * Fired by this view's icon toggle and hideDocList, and when DocListView shows or hides
         * itself.
         */
        void onVisibilityChanged(boolean isVisible);

        void onDrawClick();

        void onViewClick();
    }

    /**
     * Needs init first, since docMenuPresenter is used without a null check. The local flag is set
     * before the refresh so the icon decision uses the new value.
     */
    public void setAuthTeacher(boolean authTeacher) {
        this.authTeacher = authTeacher;
        refreshDocListVisibility();
        docMenuPresenter.setAuthTeacher(authTeacher);
    }

    /**
     * For example, authTeacher true with an empty list gives GONE and also closes an open list,
     * while authTeacher false hides the icon whatever the data.
     */
    public void refreshDocListVisibility() {
        // 没有权限,不显示文档
        docListIcon.setVisibility(authTeacher && docListView.hasData() ? VISIBLE : GONE);
        if (docListIcon.getVisibility() == GONE) hideDocList();
    }


    public void addDocList(DocListBean docInfoBean) {
        docListView.addDocList(docInfoBean);
        refreshDocListVisibility();
    }

    @Deprecated
    public void addDocListItem(String url, DocListBean docInfoBean) {
        docListView.addDocListItem(url, docInfoBean);
        refreshDocListVisibility();
    }

    public void removeDocList(String fileId) {
        docListView.removeDocList(fileId);
        refreshDocListVisibility();
    }

    public void removeDocItem(String id) {
        docListView.removeDocItem(id);
        refreshDocListVisibility();
    }

    public void clearDocList() {
        docListView.clearDocList();
        refreshDocListVisibility();
    }

    public int getDocListCount() {
        return docListView.getDocListCount();
    }

    /**
     * This and reloadDocList leave the icon as it is; only the data-changing methods recompute it.
     */
    public void setDocListEnabled(boolean isEnabled) {
        docListView.setDocListEnabled(isEnabled);
    }

    public void reloadDocList() {
        docListView.reloadDocList();
    }

    public interface ToolsListener {
        void onToolOne();

        void onToolTwo();

        void onToolThree();

        void onToolFour();
    }

    /**
     * Tool picks made before this is set are dropped by the null checks in the dialog listener
     * built in showToolsDialog.
     */
    public void setToolsSelectListener(ToolsListener toolsListener) {
        this.toolsListener = toolsListener;
    }

    /**
     * Dismisses the tools dialog, releases the presenter and list data, then recomputes the icon
     * from whatever data DocListView still reports.
     */
    public void releaseViewData() {
        ToastUtils.dismissDialogs(new Dialog[]{toolsDialog});
        //释放presenter数据
        docMenuPresenter.releaseViewData();
        //释放view数据
        docListView.releaseViewData();
        refreshDocListVisibility();
    }
}
