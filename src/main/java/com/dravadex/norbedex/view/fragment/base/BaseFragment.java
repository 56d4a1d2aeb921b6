/*
 * A base fragment that builds its content view once and reuses it across view recreations, sets or
 * clears the window's FLAG_SECURE from the first stored system config row, and turns lifecycle and
 * visibility-hint calls into first-visible, visible and invisible hooks for subclasses.
 * initPrepare is the meeting point: onCreateView sets isPrepared, and initPrepare is called from
 * onActivityCreated and on the first visible hint, so onFirstUserVisible runs once the view
 * exists. It also lazily supplies the progress dialog required by IProgressDialog. On detach it
 * unbinds ButterKnife, unregisters from EventBus and usually releases ProtocolManager.
 */
package com.dravadex.norbedex.view.fragment.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.Unbinder;

import com.norbedex.edu.YunApplation;
import com.norbedex.edu.data.ProtocolManager;
import com.norbedex.edu.net.subsciber.IProgressDialog;
import com.norbedex.edu.view.dialog.ProgressDialog;
import com.dravadex.norbedex.R;
import com.dravadex.norbedex.basemodule.ktx.Jtx;
import com.dravadex.norbedex.basemodule.ktx.RxDisposable;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.YDToastUtil;
import com.dravadex.norbedex.database.bean.SysConfigService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment extends Fragment implements IProgressDialog {

    /**
     * When non-null, onDetach unbinds it and sets it back to null.
     */
    protected Unbinder butterKnifeUnBinder;
    public String TAG;
    /**
     * Captured in onAttach and used later to inflate the layout, build the progress dialog and
     * show toasts, so those calls need the fragment to be attached first.
     */
    public Activity context;
    protected View mContentView;
    public final int PAGESIZE = 20;
    /**
     * Pages are counted from 1.
     */
    public int currentDataPage = 1;//当前列表加载第几页的数据
    protected int moreSpanCount=4;
    protected int oneSpanCount=1;

    String pageTagName = this.getClass().getSimpleName();

    protected void noticeError(String msg) {
        YDToastUtil.show(msg);
    }

    @Override
    public void onAttach(Activity activity) {
        // Set before super.onAttach, so both fields are ready by the time any later lifecycle hook
        // runs.
        context = activity;
        TAG = this.getClass().getSimpleName();
        super.onAttach(activity);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extension hook called after the framework's onCreate and before any view exists; the
        // default does nothing.
        onCreateComponent();
    }

    protected void onCreateComponent() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first of initPrepare's two callers; because onCreateView has already set isPrepared
        // by now, this call normally fires onFirstUserVisible(true).
        initPrepare();
    }

    /**
     * Becomes true the first time the view is built (or on the first initPrepare call) and is
     * never reset in this class.
     */
    public boolean isPrepared = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built only once. On later calls the cached view is detached from its old
        // parent, because a View can have only one parent and adding it again would throw
        // IllegalStateException.
        if (mContentView == null) {
            // Subclasses are expected to call setContentView here; otherwise mContentView stays
            // null and this method returns null.
            initView(savedInstanceState);
            setListener();
            isPrepared = true;
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        // Runs on every view creation, so a changed screen-capture setting takes effect the next
        // time the view is created.
        setIsSecure();
        return mContentView;
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void setListener() {
    }

    protected abstract void initView(Bundle savedInstanceState);

    private boolean isFirstResume = true;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    private boolean isFirstUserVisible = true;

    private void setIsSecure() {

        // Loads every row, but only the first row is read.
        List<SysConfigService> allSysConfigService = YunApplation.getYunApplation().getMDaoSession().getSysConfigServiceDao().loadAll();

        if (CheckUtil.isNotEmpty(allSysConfigService)) {
            // A value of 0 allows screenshots and recording by clearing FLAG_SECURE; any other
            // value blocks them. An empty table also clears the flag.
            if (allSysConfigService.get(0).getAllowcreencap() == 0) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        }
    }


    /**
     * Falls back to the decor view when nothing has focus, because hideSoftInputFromWindow needs a
     * window token.
     */
    protected void hideKeyboard() {
        View focus = getActivity().getCurrentFocus();
        hideKeyboard(focus != null ? focus : getActivity().getWindow().getDecorView());
    }

    protected void hideKeyboard(View v) {
        ((InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first resume is ignored so that onUserVisible fires only when the fragment comes
        // back, for example after another activity closes, and only while its visible hint is
        // true.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: a fragment that is currently marked visible reports that it is
        // leaving the screen.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    /**
     * Four cases: the first true hint calls initPrepare, later true hints call onUserVisible, the
     * first false hint calls onFirstUserInvisible, and later false hints call onUserInvisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //fragment可见时
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }

    public void onFirstUserInvisible() {
    }

    /**
     * Trace: onCreateView sets isPrepared, onActivityCreated calls this and fires
     * onFirstUserVisible(true), then the first visible hint calls it again and fires
     * onFirstUserVisible(false). If a hint arrives before the view exists, this only sets
     * isPrepared and fires nothing.
     */
    public synchronized void initPrepare() {
        if (isPrepared) {
            onFirstUserVisible(isFirstUserVisible);
            isFirstUserVisible = false;
        } else {
            isPrepared = true;
        }
    }

    /**
     * The argument is true only on the first call and false on every later one.
     */
    public abstract void onFirstUserVisible(boolean isFirstUserVisible);

    protected void setContentView(int layoutId) {
        // Inflated without a parent, so the root view does not attach to a container. The view
        // returned by Jtx.showThisName replaces the inflated one.
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        mContentView = Jtx.showThisName(mContentView, this.getClass().getSimpleName());
        // A clickable root consumes touches, so taps do not fall through to views under this
        // fragment.
        mContentView.setClickable(true);
    }


    private ProgressDialog mLoadDialog;

    @Override
    public Dialog getIProgressDialog() {
        // Created once on first request from the attached context, then reused.
        if (mLoadDialog == null) {
            mLoadDialog = new ProgressDialog(context);
        }
        return mLoadDialog;
    }

    public void notice() {
        // Toasts only when context is set, which means the fragment has been attached at least
        // once.
        if (CheckUtil.isNotEmpty(context)) {
            YDToastUtil.showToast(context, R.string.network_data_error);
        }
    }

    public void notice(String msg) {
        if (CheckUtil.isNotEmpty(context)) {
            YDToastUtil.showStringToast(context, msg);
        }
    }


    @Override
    public void onDetach() {
        // Unbinds before super.onDetach, which nulls the ButterKnife-bound views such as mTitle.
        if (butterKnifeUnBinder != null) {
            butterKnifeUnBinder.unbind();
            butterKnifeUnBinder = null;
        }

        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // ProtocolManager is released unless the host activity's class name contains
        // "CourseDetailSearchActivity". A null context also leads to a release.
        if (context == null || !context.getClass().getName().contains("CourseDetailSearchActivity")) {
            ProtocolManager.release();
        }

    }

    @BindView(R.id.title)
    protected TextView mTitle;

    @Override
    public void onDestroyView() {
        RxDisposable.clearDispose(this);
        super.onDestroyView();
    }

    public void popSelf() {

        // Returns early while detached or being removed. Exceptions are caught because
        // getParentFragmentManager throws when the fragment has no manager, and
        // popBackStackImmediate throws after the state has been saved.
        try {
            if (this.isDetached() || this.isRemoving()) {
                return;
            }
            getParentFragmentManager().popBackStackImmediate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private View.OnKeyListener backlistener = (v, keyCode, event) -> {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    };
}
