/*
 * Builds the certificate form screen in code and fills it with thirteen V43 field rows. onCreate
 * sets up a vertical root holding the navigation title and a scrolling area with a tips line and
 * fieldViewContainer. After setContentView, the rows are filled by a posted callback, and each row
 * pairs a FieldDataV43 with a view from FieldFacade.FieldV43Factory. Upload results from
 * BasePhotoActivity come back through uploadFileSuccess and are written into whichever field view
 * FieldView.markView points to.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.certificate

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.norbedex.edu.util.CommonUtil
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.ktx.dp
import com.dravadex.norbedex.basemodule.ktx.scrollLinearLayout
import com.dravadex.norbedex.basemodule.ktx.textView
import com.dravadex.norbedex.view.activity.base.BasePhotoActivity
import com.dravadex.norbedex.view.activity.mine.fieldView.FieldFacade
import com.dravadex.norbedex.view.activity.mine.fieldView.FieldView
import com.dravadex.norbedex.view.bean.InfoUpLoadFileBean
import com.dravadex.norbedex.view.widget.YDCustomNavigationView

import java.io.File

class FieldCertificateActivity : BasePhotoActivity() {

    private val titleContainer by lazy {
        YDCustomNavigationView(context)
    }
    /**
     * Assigned inside the scrollLinearLayout block in onCreate. It must be set before the post
     * call that follows setContentView, or reading it throws.
     */
    private lateinit var fieldViewContainer: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleContainer.initTitle("解锁证书")
        val container = LinearLayout(this).apply {
            setBackgroundColor(CommonUtil.getColor(R.color.white))
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            fitsSystemWindows = true
            addView(titleContainer)
        }
        val titleTips = "您已完成“风湿病学与自体免疫病学”课程的学习，请完善以下信息领取证书"
        container.scrollLinearLayout(ViewGroup.LayoutParams.MATCH_PARENT) {
            titleTipsContainer(titleTips)
            fieldViewContainer = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setPadding(20.dp, 0, 20.dp, 0)
            }
            addView(fieldViewContainer)
        }
        setContentView(container)
        // Fill the fields once the container has been laid out
        fieldViewContainer.post(::testFillContainer)
    }

    private fun ViewGroup.titleTipsContainer(tips: String): TextView =
        context.textView(tips, 12f, width = ViewGroup.LayoutParams.MATCH_PARENT) {
            this@titleTipsContainer.addView(this)
        }

    private fun testFillContainer(): LinearLayout {
        fieldViewContainer.apply {
            itemFieldLayout(this, "机构名称", "text")
            itemFieldLayout(this, "课程名称", "text")
            itemFieldLayout(this, "证书号码", "text")
            itemFieldLayout(this, "颁发日期", "date")
            itemFieldLayout(this, "用户姓名", "text")
            itemFieldLayout(this, "用户性别", "select")
            itemFieldLayout(this, "用户头像", "image")
            itemFieldLayout(this, "证件号码", "text")
            itemFieldLayout(this, "学历", "select")
            itemFieldLayout(this, "地址", "cascade")
            itemFieldLayout(this, "二维码", "image")
            itemFieldLayout(this, "学习时常", "text")
            itemFieldLayout(this, "学分", "text")
        }
        return fieldViewContainer
    }

    /**
     * The same type key picks both the data and the view, so the two match. For example, name "学分"
     * with type "text" yields the tips "请输入学分" and a TextFieldViewV43, while type "date" yields a
     * DateFieldViewV43.
     */
    private fun itemFieldLayout(container: ViewGroup, name: String, type: String) {
        val field = FieldDataV43(type).apply {
            fieldTitle = name
            fieldTips = "请输入$name"
        }
        val view = FieldFacade.FieldV43Factory(container.context).getView(type)
        view.initView(field)
        container.addView(view)
    }

    /**
     * Only a marked field whose type is "image" stores the uploaded URL. Any marked field is still
     * told that its value changed, and nothing happens if no view is marked.
     */
    override fun uploadFileSuccess(file: File, result: InfoUpLoadFileBean) {
        FieldView.markView?.get()?.let { fieldView ->
            if (fieldView.fieldData.inTypes("image")) {
                fieldView.dataV43.setUserData(result.url)
            }
            fieldView.notifyValueChanged()
        }
    }

    /**
     * markView is held on the FieldView class rather than on this activity, so FieldView.release()
     * is called here, before super.onDestroy().
     */
    override fun onDestroy() {
        FieldView.release()
        super.onDestroy()
    }
}
