/*
 * Copies the examId, userExamId and title intent extras into ExaminationRejectedOrPassActivity
 * when ARouter injects it; a missing extra leaves the field's current value in place.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by name, so it keeps the generated form.
class `ExaminationRejectedOrPassActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type throws ClassCastException.
        val substitute = target as com.dravadex.norbedex.view.activity.mine.newexamination.view.ExaminationRejectedOrPassActivity
        substitute.examId = substitute.intent.getIntExtra("examId", substitute.examId)
        substitute.userExamId = substitute.intent.getIntExtra("userExamId", substitute.userExamId)
        // A null extras bundle skips the lookup, and a bundle without "title" returns the current
        // value.
        substitute.titleName = if (substitute.intent.extras == null) substitute.titleName else substitute.intent.extras!!.getString("title", substitute.titleName)
    }
}
