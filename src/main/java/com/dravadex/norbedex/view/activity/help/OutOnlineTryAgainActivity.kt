/*
 * Shows a reconnect screen: tapping the button asks the socket service to start, and an
 * OutOnlineEvent delivered on the main thread decides the outcome. Type 0 schedules message 100
 * for half a second later, which shows a success toast and closes the screen. Type 1 cancels any
 * pending message and shows a limit-exceeded toast. The activity registers with EventBus in
 * onCreate, unregisters in onDestroy, and ignores the back key.
 */
package com.dravadex.norbedex.view.activity.help

import android.os.Bundle
import android.os.Message
import com.allen.library.SuperButton
import com.norbedex.edu.service.GartaroSocketService
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.WeakReferenceHandler
import com.norbedex.edu.view.event.OutOnlineEvent
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OutOnlineTryAgainActivity : BaseActivity() {
    var YDHXSTRING: String = "示例企业"
    var wHandler: WeakReferenceHandler<OutOnlineTryAgainActivity> =object : WeakReferenceHandler<OutOnlineTryAgainActivity>(this){
        override fun handleMessage(msg: Message, t: OutOnlineTryAgainActivity) {
            // Only message 100 is acted on; other message codes fall through with no effect.
            if (msg.what == 100){
                YDToastUtil.show("连接成功！")
                finish()
            }

        }

    }
    lateinit var sb_valid_time: SuperButton
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_outonlinetry)
        sb_valid_time = findViewById(R.id.sb_valid_time)
        sb_valid_time.setShapeSolidColor(CommonUtil.getColor(R.color.white))
            .setShapeCornersRadius(CommonUtil.dip2px(context,17f))
            .setShapeStrokeColor(CommonUtil.getThemeColor())
            .setShapeStrokeWidth(1)
            .setUseShape()
        sb_valid_time.setOnClickListener {
            GartaroSocketService.getInstance().startSocket()
            YDToastUtil.show("连接中...")
        }
        EventBus.getDefault().register(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventOutOnlineEvent(event: OutOnlineEvent) {
        when(event.type ){
            0 ->{
                wHandler.sendEmptyMessageDelayed(100,500)
            }
            1 ->{
                // Removing a queued message 100 stops a type-0 event that arrived just before from
                // still closing the screen.
                wHandler.removeMessages(100)
                YDToastUtil.show("访问人数超出上限")
            }
            else ->{
            }
        }
    }
    override fun onDestroy() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
    /**
     * Left empty without calling super, so the back key cannot leave this screen; it closes only
     * through the handler's message 100.
     */
    override fun onBackPressed() {

    }
}
