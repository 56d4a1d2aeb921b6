/*
 * Fills the exam screen's examId, userExamId and title from the launching intent. A missing int
 * extra keeps the field's current value. title changes only when the extras hold a non-null
 * "title" string, so an intent without extras leaves it alone.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ExaminationActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ExaminationActivity
        substitute.examId = substitute.intent.getIntExtra("examId", substitute.examId)
        substitute.userExamId = substitute.intent.getIntExtra("userExamId", substitute.userExamId)
        substitute.intent.extras?.getString("title")?.let { substitute.title = it }
    }
}
