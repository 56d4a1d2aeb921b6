/*
 * Copies the "photoUrl" extra of the launching intent into PhotoDetailActivity.url when inject is
 * given that activity; with no extras, or no such key, url keeps the value it already had.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PhotoDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PhotoDetailActivity
        substitute.url = if (null == substitute.intent.extras) substitute.url else substitute.intent.extras!!.getString("photoUrl", substitute.url)
    }
}
