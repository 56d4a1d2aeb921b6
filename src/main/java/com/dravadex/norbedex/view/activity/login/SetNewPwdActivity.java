/*
 * Lets the user type a new password twice and, when both entries are equal, hands it with mMobile
 * and mCode to the injected presenter's resetPwd. The injected fields are filled from the
 * application component in createComponent, and onCreate binds the views before initView
 * configures them. Each text change re-runs checkNext, so the confirm button stays disabled and
 * gray until every shown password field holds text. Each eye checkbox switches its own field
 * between dots and plain text. initView registers with EventBus and the presenter, onDestroy
 * releases both, and any SetPasswordEvent closes the screen.
 */
package com.dravadex.norbedex.view.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.KeyboardUtils;
import com.norbedex.edu.YunApplation;
import com.norbedex.edu.util.CommonUtil;
import com.norbedex.edu.util.DrawableUtils;
import com.norbedex.edu.view.event.SetPasswordEvent;
import com.norbedex.edu.ysk.R;
import com.norbedex.edu.ysk.net.NetManager;
import com.dravadex.norbedex.basemodule.router.ARouterUtils;
import com.dravadex.norbedex.basemodule.util.CheckUtil;
import com.dravadex.norbedex.basemodule.util.StringUtils;
import com.dravadex.norbedex.database.dao.DaoSession;
import com.dravadex.norbedex.view.activity.base.BaseActivity;
import com.dravadex.norbedex.view.activity.component.SetNewPwdContract;
import com.dravadex.norbedex.view.activity.presenter.SetNewPwdPressenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetNewPwdActivity extends BaseActivity implements SetNewPwdContract.View {
    static String YDHXSTRING="示例机构";
    @BindView(com.gartaro.video.R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(com.dravadex.norbedex.R.id.edit_pwd_confirm)
    EditText editPwdConfirm;
    @BindView(com.dravadex.norbedex.R.id.edit_pwd)
    EditText editPwd;
    @BindView(com.dravadex.norbedex.R.id.btn_pwd_visible)
    CheckBox btnPwdVisible;
    @BindView(com.dravadex.norbedex.R.id.btn_pwd_visible_confirm)
    CheckBox btnPwdVisibleConfirm;



    /**
     * Passed unchanged, together with the typed password, to the presenter's resetPwd.
     */
    String mMobile;
    String mCode;

    /**
     * The three injected fields are package-private so SetNewPwdActivity_MembersInjector can
     * assign them directly.
     */
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    @Inject
    SetNewPwdPressenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dravadex.norbedex.R.layout.activity_setnew_pwd);

        // Must run before initView, which writes to mTitle and btnNext; before binding, those
        // fields are still null.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void createComponent() {
        ((YunApplation)this.getApplication()).getAppComponent().inject(this);
    }

    private void initView() {
        ARouterUtils.getARouter().inject(this);
        EventBus.getDefault().register(this);
        // Attaching the view here lets a later confirm click reach a presenter that knows this
        // screen; onDestroy detaches it with dropView.
        mPresenter.takeView(this);
        mTitle.setText("设置新密码");
        btnNext.setText(getString(com.dravadex.norbedex.R.string.ok));
        // Start disabled and gray; checkNext is the only place that enables the button and swaps
        // it to the theme color.
        btnNext.setEnabled(false);
        DrawableUtils.setGradientDrawableWithColor(btnNext, CommonUtil.getSysColor(com.dravadex.norbedex.R.color.gray_login_btn));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.dropView();
        // Unregister only if the earlier register actually took effect.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @OnClick(com.dravadex.norbedex.R.id.img_back)
    void back(){
        KeyboardUtils.hideSoftInput(this);
        finish();
    }
    @OnClick(R.id.btn_next)
    void confirmOrNext(){
        // Both values are compared with String.equals, so a one-character difference (for example
        // "abc1" against "abC1") shows the mismatch notice and sends nothing. No length or
        // strength check is done here; emptiness is prevented only because the button stays
        // disabled.
        String pw1 = StringUtils.getEditTextText(editPwd);
        String pw2 = StringUtils.getEditTextText(editPwdConfirm);
        if(pw1.equals(pw2))
            mPresenter.resetPwd(mMobile, pw1, mCode);
        else
            noticeError("两次密码输入不同");
    }

    @OnCheckedChanged(com.dravadex.norbedex.R.id.btn_pwd_visible)
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        isShowPwd(isChecked,editPwd);

    }
    @OnCheckedChanged(com.dravadex.norbedex.R.id.btn_pwd_visible_confirm)
    void onCheckedChangedPwdConfirm(CompoundButton buttonView, boolean isChecked){
        isShowPwd(isChecked,editPwdConfirm);

    }

    @OnTextChanged(com.dravadex.norbedex.R.id.edit_pwd)
    void pwdChanged(Editable ed){
        // INVISIBLE rather than GONE keeps the checkbox's layout space, so the field does not
        // shift when the first character is typed.
        btnPwdVisible.setVisibility(ed.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        checkNext();
    }
    @OnTextChanged(com.dravadex.norbedex.R.id.edit_pwd_confirm)
    void pwdConfirmChanged(Editable ed){
        btnPwdVisibleConfirm.setVisibility(ed.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        checkNext();
    }

    public void checkNext(){
        boolean hasInput = isNotEmptyContent();
        btnNext.setEnabled(hasInput);
        if(hasInput)
            DrawableUtils.setGradientDrawableWithThemeColor(btnNext);
        else
            DrawableUtils.setGradientDrawableWithColor(btnNext, CommonUtil.getSysColor(com.dravadex.norbedex.R.color.gray_login_btn));
    }

    /**
     * A field that is not shown counts as filled. Example: both fields visible, edit_pwd holding
     * "a" and the confirm field empty gives pw1 = true, pw2 = false, so the result is false.
     */
    private boolean isNotEmptyContent() {
        boolean pw1 = true;
        boolean pw2 = true;

        if (editPwd.isShown() && !CheckUtil.isNotEmpty(editPwd.getText().toString()))
            pw1 = false;
        if (editPwdConfirm.isShown() && !CheckUtil.isNotEmpty(editPwdConfirm.getText().toString()))
            pw2 = false;
        boolean result = pw1 && pw2;
        return result;
    }

    private void isShowPwd(boolean isChecked, EditText edit) {
        // The selection is read before the swap and restored afterwards, so the caret stays where
        // the user left it when visibility is toggled.
        int selBegin = edit.getSelectionStart();
        int selEnd = edit.getSelectionEnd();
        // Checked shows plain text; unchecked masks the characters with dots.
        if (isChecked)
            edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        else
            edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        edit.setSelection(selBegin, selEnd);
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread. Any posted SetPasswordEvent
     * closes this screen, whatever its sender.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetPasswordEvent(SetPasswordEvent event) {
        finish();
    }

    /**
     * Satisfies the contract's view interface by returning this activity itself.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

}
