/*
 * Copies the launching intent's extras into ProtocolNewActivity's router fields when the router's
 * inject is called in onCreate. Each extra is read under the field's own name, with the field's
 * current value as the default, so a missing extra leaves the initializer in place.
 */
package com.dravadex.norbedex.view.activity.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ProtocolNewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ProtocolNewActivity
        substitute.targetId = substitute.intent.getIntExtra("targetId", substitute.targetId)
        // Strings are read from the extras Bundle because getStringExtra takes no default; when
        // the intent has no extras at all, the field is kept.
        substitute.targetType =  (if (substitute.intent.extras == null) substitute.targetType else substitute.intent.extras!!.getString(
            "targetType",
            substitute.targetType
        ))
        substitute.protocolId = substitute.intent.getLongExtra("protocolId", substitute.protocolId)
        substitute.signtype = substitute.intent.getIntExtra("signtype", substitute.signtype)
        substitute.curId = substitute.intent.getLongExtra("curId", substitute.curId)
        substitute.protocolType =
            substitute.intent.getIntExtra("protocolType", substitute.protocolType)
        substitute.newType = substitute.intent.getBooleanExtra("newType", substitute.newType)
        substitute.orderId = substitute.intent.getLongExtra("orderId", substitute.orderId)
        substitute.singPrice =  (if (substitute.intent.extras == null) substitute.singPrice else substitute.intent.extras!!.getString(
            "singPrice",
            substitute.singPrice
        ))
        substitute.protocolPosition =
            substitute.intent.getIntExtra("protocolPosition", substitute.protocolPosition)
    }
}
