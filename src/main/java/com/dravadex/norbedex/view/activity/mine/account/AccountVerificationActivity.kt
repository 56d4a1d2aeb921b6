/*
 * Builds an account-deletion check screen in code and runs the deletion once the user proves they
 * own the signed-in account. Both input watchers call checkNext, which sets the submit button's
 * alpha; doSubmit treats that alpha as the enabled flag. A passing submit compares the typed
 * account with the locally stored profile name or phone and opens a confirm dialog. Confirming
 * sends a login request with the typed password, then the log-off request, then clears local data
 * and fetches a new token. On token flag 0 a LoginOutEvent is posted, which this activity receives
 * through its own EventBus registration in order to toast and finish.
 */
package com.dravadex.norbedex.view.activity.mine.account

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.lzy.okgo.cache.CacheMode
import com.gartaro.video.videoplay.GartaroDownloadService
import com.norbedex.edu.YunApplation
import com.norbedex.edu.data.UserSetting
import com.norbedex.edu.net.request.BasicBean
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.response.bean.LoginBean
import com.norbedex.edu.net.response.bean.V2UserTokenBean
import com.norbedex.edu.net.subsciber.ApiSubscriber
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.norbedex.edu.util.RSAUtils
import com.norbedex.edu.util.YDTokenManager
import com.norbedex.edu.view.dialog.ConfirmDialog
import com.norbedex.edu.view.event.EventGoneDotEvent
import com.norbedex.edu.view.event.LoginOutEvent
import com.norbedex.edu.ysk.net.NetManager
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.database.DaoInstance
import com.dravadex.norbedex.view.activity.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * AccountVerificationActivity
 *
 * 功能:
 * 账号注销页校验账号密码,调用注销接口,等待退出登录事件
 */
class AccountVerificationActivity : BaseActivity() {
    /**
     * Must first be read after setContentView, as onCreate does, or the lookup finds no view.
     */
    val container: ViewGroup by lazy { findViewById<ViewGroup>(com.view.text.R.id.container) }
    /**
     * Lazy, so the stored row is read only once, on the first submit that gets past the alpha
     * gate, and then kept; localUserPhone is only loaded when the name does not match.
     */
    val localUserName: String by lazy {
        loadLocalUserName()
    }
    val localUserPhone: String by lazy {
        loadLocalUserPhone()
    }

    var YDHXSTRING = "示例企业"
    /**
     * These three are assigned inside the builder apply blocks. checkNext reads submitView, which
     * is set after both input rows exist; the watchers only fire on user edits, so it is ready by
     * then.
     */
    lateinit var accountInputView: EditText
    lateinit var pwdInputView: EditText
    lateinit var submitView: TextView
    /**
     * Kept so a repeated submit replaces the open dialog and onDestroy can dismiss it.
     */
    private var logoutDialog: ConfirmDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.template_container)
        container.setBackgroundColor(Color.WHITE)
        container.addView(createContentContainer())// 内容
        container.setPadding(getDp(30), 0, getDp(30), 0)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // Needed to receive the LoginOutEvent that getUserToken posts; it is balanced by
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * 创建页面
     */
    private fun createContentContainer(): LinearLayout {
        val contentView = LinearLayout(getContext())
        contentView.orientation = LinearLayout.VERTICAL
        // 关闭按钮
        ImageView(contentView.context).apply {
            setImageResource(R.mipmap.nav_arrow_close_x_new)
            // With 35x50 dp and padding of 15 dp on top, right and bottom, the icon is drawn in a
            // 20x20 dp area, while the whole 35x50 dp area stays tappable.
            layoutP(this, getDp(35), getDp(50))
            // 修饰点按区域
            setPadding(0, getDp(15), getDp(15), getDp(15))
            // 关闭页面
            setOnClickListener { onBackPressed() }
            contentView.addView(this)
        }

        // 标题
        TextView(contentView.context).apply {
            layoutP(this, topMargin = getDp(5))
            setTextColor(Color.parseColor("#333333"))
            textSize = 28f
            text = "账号验证"
            contentView.addView(this)
        }

        // 子标题
        TextView(contentView.context).apply {
            layoutP(this, topMargin = getDp(6))
            setTextColor(Color.parseColor("#939CA5"))
            textSize = 12f
            text = "注销前请先进行账号验证"
            contentView.addView(this)
        }

        // Child order is close button, title, subtitle, account row, password row, then submit.
        contentView.addView(createAccountContainer())
        contentView.addView(createPasswordContainer())

        // 提交
        TextView(contentView.context).apply {
            // Positional arguments: full width, 38 dp high, 30 dp top margin.
            layoutP(this, LinearLayout.LayoutParams.MATCH_PARENT, getDp(38), getDp(30))
            setTextColor(Color.WHITE)
            background = DrawableUtils.getBackgroundDrawableInfo(CommonUtil.getThemeColor(), CommonUtil.getThemeColor(), 30)
            gravity = Gravity.CENTER
            textSize = 15f
            text = "提交"
            // 0.2 is the disabled look. The click listener stays active, so doSubmit must check
            // the alpha itself.
            alpha = 0.2f
            submitView = this
            setOnClickListener { doSubmit() }
            contentView.addView(this)
        }

        return contentView
    }

    /**
     * 账号输入区
     */
    private fun createAccountContainer(): LinearLayout {
        val container = LinearLayout(getContext())
        container.orientation = LinearLayout.VERTICAL
        container.setBackgroundResource(R.drawable.bg_login_new_edit)
        layoutP(container, LinearLayout.LayoutParams.MATCH_PARENT, topMargin = getDp(50))

        // 输入框
        EditText(container.context).apply {
            setTextColor(Color.parseColor("#2A2A2A"))
            setHintTextColor(Color.parseColor("#CECECE"))
            setCompoundDrawables(
                DrawableUtils.getDrawable(context, R.mipmap.icon_phone),
                null,
                null,
                null
            )
            compoundDrawablePadding = getDp(5)
            background = null
            hint = "请输入用户名/手机号"
            textSize = 14f
            accountInputView = this
            // Only afterTextChanged does work: every edit re-evaluates whether submit is enabled.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    checkNext()
                }
            })
            container.addView(this)
        }
        return container
    }

    private fun createPasswordContainer(): LinearLayout {
        val container = LinearLayout(getContext())
        container.orientation = LinearLayout.HORIZONTAL
        container.gravity = Gravity.CENTER_VERTICAL
        container.setBackgroundResource(R.drawable.bg_login_new_edit)
        layoutP(container, LinearLayout.LayoutParams.MATCH_PARENT, topMargin = getDp(10))
        EditText(container.context).apply {
            // Zero width with weight 1 lets the input take all the width left beside the 20 dp eye
            // icon.
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
            }
            setTextColor(Color.parseColor("#2A2A2A"))
            setHintTextColor(Color.parseColor("#CECECE"))
            setCompoundDrawables(
                DrawableUtils.getDrawable(context, R.mipmap.icon_pwd),
                null,
                null,
                null
            )
            // Masked by default, which matches the eye icon starting unselected.
            transformationMethod = PasswordTransformationMethod.getInstance()
            compoundDrawablePadding = getDp(5)
            background = null
            hint = "请输入密码"
            textSize = 14f
            pwdInputView = this
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    checkNext()
                }
            })
            container.addView(this)

        }

        ImageView(container.context).apply {
            layoutP(this, getDp(20), getDp(20))
            val padding = getDp(3)
            setPadding(padding, padding, padding, padding)
            setImageResource(R.drawable.sel_btn_login_pwd)
            container.addView(this)
            setOnClickListener {
                // The icon's selected state and the masking come from the same flipped value, so
                // they stay in step: the first tap shows the password, the second hides it.
                isSelected = !isSelected
                isShowPwd(isSelected, pwdInputView)
            }
        }

        return container
    }

    /**
     * 检测是否能进行下一步操作
     */
    /**
     * The user name and the phone of the stored profile row; empty without one.
     */
    private fun loadLocalUserName(): String =
        DaoInstance.getInstance().daoSession.userInfoDao.loadAll().firstOrNull()?.username ?: ""

    private fun loadLocalUserPhone(): String =
        DaoInstance.getInstance().daoSession.userInfoDao.loadAll().firstOrNull()?.mobile ?: ""

    /**
     * Example: account "abc" and password "   " give isBlank true for the password, so alpha is
     * 0.2; once both are non-blank, alpha becomes 1.
     */
    private fun checkNext() {
        val accountNo = accountInputView.text.toString().isBlank()
        if (accountNo) {
            submitView.alpha = 0.2f
            return
        }
        val pwdNo = pwdInputView.text.toString().isBlank()
        if (pwdNo) {
            submitView.alpha = 0.2f
            return
        }
        submitView.alpha = 1f
    }

    /**
     * 提交
     */
    private fun doSubmit() {
        // 判断按钮禁用
        val alphaV = submitView.alpha
        // An exact float comparison works because checkNext only ever assigns 0.2f or 1f.
        if (alphaV != 1f) {
            return
        }
        // The typed account must match the signed-in user's name or phone. Blank input has
        // already been rejected by the alpha gate above.
        val account = accountInputView.text.toString()
        // The match is exact and untrimmed. If the stored name is "li", typing "li" passes, but "
        // li" or "LI" shows the mismatch toast.
        val accountNo = account.length > 0 && (account == localUserName || account == localUserPhone)
        if (accountNo) {
            showDialog()
        } else {
            YDToastUtil.show("账号与当前登录账号不一致")
        }

    }

    private fun showDialog() {
        // The previous dialog is dismissed before being replaced, so two confirm dialogs never
        // stack.
        if (logoutDialog != null) {
            logoutDialog?.dismiss()
        }
        logoutDialog = ConfirmDialog(this).also {
            it.setText(null, "确定要注销当前账号吗？")
            it.setLeftBtnText(mCtx.resources.getString(R.string.cancel))
            it.setRightBtnText(mCtx.resources.getString(R.string.ok))
            it.setTextColorWithResourceColor(
                ContextCompat.getColor(it.context, R.color.black),
                ContextCompat.getColor(it.context, R.color.black),
                ContextCompat.getColor(it.context, R.color.free_color),
                CommonUtil.getThemeColor()
            )
            // The callback only starts the password check; the deletion request is sent only after
            // that login call returns a non-null result.
            it.setOnclick {
                // 请求登录 确认密码
                requestLogin2verificationAccount()

            }
            it.show()
        }
    }

    /**
     * 再次验证登录
     */
    private fun requestLogin2verificationAccount() {
        // Whatever was typed, name or phone, is sent under the "mobile" key.
        val phone = accountInputView.text.toString()
        val pwd = pwdInputView.text.toString()
        // The password is not added as a plain property. It is handed to RSAUtils.addRSAData under
        // the key "password", and the returned object is the request body.
        val rsaPwd = RSAUtils.addRSAData(
            BasicBean.newInstance(YunApplation.context).apply {
                addProperty("token", Setting.getInstance().token)
                addProperty("schoolId", Setting.getInstance().getSchoolId())
                addProperty("mobile", phone)
            }, "password", pwd
        )
        NetManager.getApiData(
            "user/login",
            rsaPwd, CacheMode.NO_CACHE
        ).subscribe(object : ApiSubscriber<LoginBean?>() {
            override fun onHandleSuccess(t: LoginBean?) {
                // A null LoginBean stops the flow here without any message.
                t?.let {
                    // 密码验证成功
                    requestAccountCancel()
                }
            }

        })
    }

    /**
     * 请求注销
     */
    private fun requestAccountCancel() {
        val basicBean = BasicBean.newInstance(YunApplation.context)
        val userId = Setting.getInstance().getUserId()
        // Without a positive user id nothing is sent and no feedback is shown.
        if (userId <= 0) return
        basicBean.addProperty("token", Setting.getInstance().token)
        basicBean.addProperty("userId", userId)
        NetManager.getApiData(
            "user/logOffAccount",
            basicBean, CacheMode.NO_CACHE
        ).subscribe(object : ApiSubscriber<Any?>() {
            // The response payload is ignored; any success callback starts the local cleanup.
            override fun onHandleSuccess(t: Any?) {
                // 注销成功后清除本地登录信息
                toLogoutUser()
            }
        })
    }


    /**
     * 注销账号 清除本地存储
     */
    internal fun toLogoutUser() {
        // Failures in stopping downloads or resetting the DRM server are swallowed, so the
        // database and settings cleanup always runs.
        try {
            GartaroDownloadService.stopAllDownLoadVideo()
        } catch (e: Exception) {

        }
        try {
            YunApplation.resetDRMServer()
        } catch (e: Exception) {
        }
        //清空数据库工作
        val daoSession = DaoInstance.getInstance().daoSession
        // Removes the stored profile rows, but the lazy localUserName and localUserPhone keep
        // their already loaded values.
        daoSession.userInfoDao.deleteAll()
        daoSession.searchHistoryDao.deleteAll()
        daoSession.searchSubjectHistoryDao.deleteAll()

        //本地缓存清空
        val currentUserid = Setting.getInstance().getUserId()
        UserSetting.getInstance().clearUserInfo(this)
        //注销账号重新获取token
        getUserToken(currentUserid)
    }

    private fun getUserToken(currentUserid: Long) {
        val tokenManager = YDTokenManager(true);
        tokenManager.toBuildToken(object : YDTokenManager.YDTokenManagerCallBack {
            override fun onSuccess(apiResult: GartaroApiResult<V2UserTokenBean>) {
                // Only flag 0 posts the LoginOutEvent that closes this page, plus two
                // EventGoneDotEvent posts carrying route strings. Any other flag shows the message
                // and the page stays open. appPushUnbind runs after either branch.
                if(apiResult.flag ==0){
                    EventBus.getDefault().post(LoginOutEvent())
                    EventBus.getDefault().post(EventGoneDotEvent("/yd/MyMsgActivity"))
                    EventBus.getDefault().post(EventGoneDotEvent("/yd/MyWorkActivity"))
                }else{
                    noticeError(apiResult.getMsg())
                }
                appPushUnbind(currentUserid)
            }

            // On a token error the error message is shown and no event is posted, so the page
            // stays open even though local data has already been cleared.
            override fun onError(e: Throwable) {
                noticeError(e.message ?: "")
            }
        })
    }


    /**
     * Replaces any existing layout params. Defaults are wrap_content in both directions and a zero
     * top margin.
     */
    @Suppress("SameParameterValue")
    private fun layoutP(target: View, width: Int = LinearLayout.LayoutParams.WRAP_CONTENT, height: Int = LinearLayout.LayoutParams.WRAP_CONTENT, topMargin: Int = 0) {
        target.layoutParams = LinearLayout.LayoutParams(width, height).apply {
            this.topMargin = topMargin
        }
    }

    /**
     * All sizes on this screen pass through here, so the dp values above become pixels via
     * YDAutoSizeUtils.
     */
    private fun getDp(value: Int): Int {
        return YDAutoSizeUtils.dp2px(value)
    }

    private fun isShowPwd(isShow: Boolean, editText: EditText) {
        // Switching the transformation method re-sets the displayed text and would move the
        // cursor, so the selection saved here is restored afterward.
        val selectionStart = editText.selectionStart
        val selectionEnd = editText.selectionEnd
        if (isShow) {
            // 显示密码
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            // 隐藏密码
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        editText.setSelection(selectionStart, selectionEnd)
    }

    /**
     * MAIN mode runs the toast and finish on the UI thread even if the event is posted elsewhere.
     * Any LoginOutEvent posted in the app while this page is registered closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLoginOutEvent(event: LoginOutEvent) {
        YDToastUtil.show("已完成账号注销")
        finish()
    }

    override fun onDestroy() {
        // Unregistering here stops a finished activity from receiving events, and dismissing the
        // dialog keeps its window from outliving the activity.
        EventBus.getDefault().unregister(this)
        logoutDialog?.dismiss()
        super.onDestroy()
    }
}
