/*
 * Builds an account-cancellation warning screen entirely in code: an icon, two headings, a gray
 * band, four numbered consequences and a footnote, stacked in a vertical LinearLayout inside the
 * template's container. A bottom row offers a bordered button that routes to the verification
 * screen and a filled button that finishes the activity. The activity registers with EventBus in
 * initViewsAndData and unregisters in onDestroy, so a LoginOutEvent posted while it is alive
 * closes it. Small private helpers (dp, layoutP, TextView, Button) supply the default sizes,
 * colors and LinearLayout params used by every view.
 */
package com.dravadex.norbedex.view.activity.mine.account

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.toColorInt

import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.norbedex.edu.view.event.LoginOutEvent
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils
import com.dravadex.norbedex.database.DaoInstance
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.widget.YDCustomNavigationView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountCancelActivity : BaseActivity() {

    /**
     * Resolved lazily on first use; the id comes from another module's R class, not this app's R.
     */
    val container: ViewGroup by lazy { findViewById(com.view.text.R.id.container) }

    override fun getLayoutId(): Int {
        return R.layout.template_title_container
    }

    override fun initViewsAndData() {
        super.initViewsAndData()
        findViewById<YDCustomNavigationView>(R.id.ydcustomnavigationview).initTitle("注销提醒")
        container.setBackgroundColor(Color.WHITE)
        container.addView(createContentContainer())
        // Pairs with the unregister in onDestroy; without it onEventLoginOutEvent is never called.
        EventBus.getDefault().register(this)
    }

    private fun createContentContainer(): LinearLayout {
        return kotlin.run {
            // The initializer still sees the activity's context, but from the next line on
            // `context` is this LinearLayout, so child views use context.context to reach the
            // Android Context.
            val context = LinearLayout(context)
            context.layoutP(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            context.orientation = LinearLayout.VERTICAL
            context.gravity = Gravity.CENTER_HORIZONTAL
            context.addView(ImageView(context.context).apply {
                setImageResource(R.mipmap.icon_account)
                layoutP(46.dp, 46.dp, 25.dp)
            })
            try {
                DaoInstance.getInstance().daoSession.userInfoDao.loadAll()[0].username
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This calls the private TextView helper, so the 14sp size and #2A2A2A color apply
            // first and the block may override them, as the gray subtitle below does.
            context.addView(TextView("将对当前账号进行注销") {
                layoutP(topMargin = 15.dp)
                textSize = 16f
            })
            context.addView(TextView("注销后以下信息将被清空且无法找回") {
                setTextColor("#939CA5".toColorInt())
                layoutP(topMargin = 10.dp)
                textSize = 12f
            })
            context.addView(View(context.context).apply {
                setBackgroundColor("#F5F6F7".toColorInt())
                layoutP(height = 12.dp, topMargin = 18.dp)
            })
            context.addView(TextView("注销是不可逆操作，注销后：") {
                setPadding(15.dp, 0, 15.dp, 0)
                layoutP(LinearLayout.LayoutParams.MATCH_PARENT, topMargin = 23.dp)
                paint.isFakeBoldText = true
            })
            // repeat(4) yields pos 0..3, so pos + 1 maps onto cases 1..4 of getCancelTips; a count
            // above 4 would add rows with null text.
            repeat(4) { pos -> context.addView(createCancelTipsItemContainer(pos + 1)) }
            context.addView(TextView("注：视具体账号情况而定，注销最多需要12小时") {
                setTextColor("#939CA5".toColorInt())
                setPadding(15.dp, 0, 15.dp, 0)
                layoutP(LinearLayout.LayoutParams.MATCH_PARENT, topMargin = 20.dp)
            })

            // This row has MATCH_PARENT height and bottom gravity, so it fills the remaining space
            // and keeps the buttons 25dp above the screen's bottom edge.
            context.addView(createBottomActionContainer())
            return@run context
        }
    }

    /**
     * Each row pairs a prefix such as "2、" with the matching tip text, using 15dp side padding and
     * a 15dp top margin.
     */
    private fun createCancelTipsItemContainer(position: Int): LinearLayout {
        return kotlin.run {
            val context = LinearLayout(context)
            context.orientation = LinearLayout.HORIZONTAL
            context.setPadding(15.dp, 0, 15.dp, 0)
            context.layoutP(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 15.dp)
            context.addView(TextView("${position}、"))
            context.addView(TextView(getCancelTips(position)))
            return@run context
        }
    }

    /**
     * Maps positions 1..4 to fixed tip text; any other value returns null, which leaves the
     * TextView empty.
     */
    private fun getCancelTips(position: Int): String? {
        return when(position) {
            1 -> "账号所有信息都会清除（个人身份信息、购买的课程、学习的课程记录、做题的记录等），请自行备份相关信息和数据。"
            2 -> "在PC端、H5微网校、APP各端都将无法登录学习。"
            // The escaped "\\" shows up as a single backslash in the displayed text.
            3 -> "注销后，手机号\\用户名\\邮箱可以注册新的账号，新账号不会存储之前账号的任何信息（已购课程、学习记录、做题记录等）。"
            4 -> "注销账号前，请查看自己的权益，包括但不限于优惠券、积分、余额、会员等，注销后将全部清空。"
            else -> null
        }
    }

    /**
     * Runs on the main thread whatever thread posts the event, so finish() is always called from
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLoginOutEvent(event: LoginOutEvent) {
        finish()
    }

    override fun onDestroy() {
        // Unregistering here stops the bus from delivering events to, or holding on to, a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun createBottomActionContainer(): LinearLayout {
        return kotlin.run {
            val context = LinearLayout(context)
            context.orientation = LinearLayout.HORIZONTAL
            context.layoutP(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            context.setPadding(0, 0, 0, 25.dp)
            context.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            // isBorder = true gives theme-colored text on a transparent fill; the cancel button
            // below uses white text on a theme-colored fill.
            context.addView(Button("下一步", true) {
                layoutP(120.dp, 44.dp)
                setOnClickListener {
                    ARouterUtils.toNavigationByPath("/yd/AccountVerificationActivity")
                }
            })
            context.addView(Button("取消") {
                layoutP(120.dp, 44.dp)
                setOnClickListener {
                    finish()
                }
            }, LinearLayout.LayoutParams(120.dp, 44.dp).apply {
                leftMargin = 20.dp
            })
            return@run context
        }
    }

    /**
     * Inline extension with no backing field; each access converts through YDAutoSizeUtils.dp2px,
     * e.g. 46.dp for the icon size.
     */
    private inline val Int.dp
        get() = YDAutoSizeUtils.dp2px(this)

    /**
     * LinearLayout params are always created, so this only suits children of a LinearLayout.
     */
    private fun View.layoutP(width: Int = LinearLayout.LayoutParams.WRAP_CONTENT, height: Int = LinearLayout.LayoutParams.WRAP_CONTENT, topMargin: Int = 0) {
        // Any params the view already had are replaced; topMargin 0 leaves no extra gap.
        val params = LinearLayout.LayoutParams(width, height)
        params.topMargin = topMargin
        layoutParams = params
    }

    /**
     * This private helper shares its name with the Android constructor it wraps; it always uses
     * the activity context and applies the defaults before running the optional block.
     */
    private fun TextView(text: String? = null, block: (TextView.() -> Unit)? = null): TextView {
        return TextView(context).apply {
            setTextColor(Color.parseColor("#2A2A2A"))
            textSize = 14f
            this.text = text
            block?.invoke(this)
        }
    }

    /**
     * Returns a styled TextView rather than a Button; the theme color is the first drawable
     * argument in both modes, and the second is transparent only when isBorder is set.
     */
    private fun Button(text: String, isBorder: Boolean = false, block: (TextView.() -> Unit)? = null): TextView {
        return TextView(context).apply {
            setTextColor(if (isBorder) CommonUtil.getThemeColor() else Color.WHITE)
            background = DrawableUtils.getBackgroundDrawableInfo(CommonUtil.getThemeColor(),
                if (isBorder) CommonUtil.getSysColor(R.color.transparent) else CommonUtil.getThemeColor(), 30)
            gravity = Gravity.CENTER
            textSize = 15f
            this.text = text
            block?.invoke(this)
        }
    }
}
