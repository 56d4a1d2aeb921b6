/*
 * Fills the coupon screen's couponBean and indexPage from the launching intent. The "couponBean"
 * extra must be present and hold a CouponTopDetailBean, because the non-null cast fails otherwise.
 * A missing "indexPage" keeps the current index.
 */
package com.dravadex.norbedex.view.activity.mine.myMoney

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dravadex.norbedex.view.activity.mine.myMoney.bean.CouponTopDetailBean

class `CouponGoodsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CouponGoodsActivity
        substitute.couponBean = substitute.intent.getSerializableExtra("couponBean") as CouponTopDetailBean
        substitute.indexPage = substitute.intent.getIntExtra("indexPage", substitute.indexPage)
    }
}
