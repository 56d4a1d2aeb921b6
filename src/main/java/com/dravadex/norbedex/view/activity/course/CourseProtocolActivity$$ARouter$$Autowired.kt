/*
 * Copies the targetId, targetType, courseId and courseName extras from a CourseProtocolActivity's
 * launching intent into its matching fields when ARouter injects it.
 */
package com.dravadex.norbedex.view.activity.course

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CourseProtocolActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CourseProtocolActivity
        // When the intent has no extras, the field keeps its value. Bundle.getString with a
        // default also keeps the field's value when the key is absent or maps to null, so the
        // non-null pre_targetId stays non-null.
        substitute.pre_targetId = if (null == substitute.intent.extras) substitute.pre_targetId else substitute.intent.extras!!.getString("targetId", substitute.pre_targetId)

        substitute.pre_targetType = if (null == substitute.intent.extras) substitute.pre_targetType else substitute.intent.extras!!.getString("targetType", substitute.pre_targetType)

        substitute.courseId = if (null == substitute.intent.extras) substitute.courseId else substitute.intent.extras!!.getString("courseId", substitute.courseId)

        substitute.courseName = if (null == substitute.intent.extras) substitute.courseName else substitute.intent.extras!!.getString("courseName", substitute.courseName)

    }
}
