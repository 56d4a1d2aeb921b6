/*
 * Shows an account-service screen with a single white row, "注销账号", whose tap routes to the
 * cancellation screen. The views are built in onCreate after super.onCreate, so the navigation
 * view and container from the template layout must already be present. Like the cancellation
 * screen, it registers with EventBus there and unregisters in onDestroy, so a LoginOutEvent
 * finishes it.
 */
package com.dravadex.norbedex.view.activity.mine.account

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.setPadding

import com.norbedex.edu.util.DrawableUtils
import com.norbedex.edu.view.event.LoginOutEvent
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.basemodule.util.YDAutoSizeUtils
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.widget.YDCustomNavigationView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountServiceActivity : BaseActivity() {

    var YDHXSTRING = "示例企业"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewsAndEvents()
    }

    fun initViewsAndEvents() {
        findViewById<YDCustomNavigationView>(R.id.ydcustomnavigationview).initTitle("账号服务")
        val container = findViewById<FrameLayout>(R.id.container)
        container.setBackgroundColor(Color.parseColor("#F5F6F7"))
        val accountCancel = createItem("注销账号") {
            ARouterUtils.toNavigationByPath("/yd/AccountCancelActivity")
        }
        container.addView(accountCancel)
        EventBus.getDefault().register(this)
    }

    /**
     * Builds a full-width row 60dp tall with 20dp padding on every side and an arrow drawable at
     * its end; a click passes the clicked view on to action.
     */
    private fun createItem(text: String, action: (View) -> Unit): TextView {
        return TextView(context).apply {
            setTextColor(Color.parseColor("#2A2A2A"))
            setBackgroundColor(Color.WHITE)
            setCompoundDrawables(null, null,
                DrawableUtils.getDrawable(context, R.mipmap.arrow_left), null)
            setPadding(YDAutoSizeUtils.dp2px(20f))
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, YDAutoSizeUtils.dp2px(60f))
            textSize = 16f
            this.text = text
            setOnClickListener {
                action(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLoginOutEvent(event: LoginOutEvent) {
        finish()
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops the bus from keeping a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun getLayoutId(): Int = R.layout.template_title_container
}
