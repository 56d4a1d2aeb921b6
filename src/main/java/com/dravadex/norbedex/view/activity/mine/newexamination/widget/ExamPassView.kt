/*
 * Shows one reviewed form field read-only, choosing a text, file or image section by the type
 * number. The constructor marks the sex menus, inflates the layout, shows only the matching
 * section and then fills it. Type 11 lists mData.files through an ExamPassAdapter, type 10 shows
 * the first file with a button that opens it, and every other type turns the stored value into
 * display text. For choice types the value holds menu ids, or menu names for the sex field, and
 * these are mapped back to menu entries before display.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.norbedex.edu.net.response.bean.ImproveInfoBean
import com.norbedex.edu.ysk.net.UrlList
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.mine.newexamination.ExamPassAdapter
import com.dravadex.norbedex.view.widget.MaxRecyclerView

class ExamPassView(
    context: Context,
    val type: Int,
    val mData: ImproveInfoBean,
    private val layoutType: Int = 0
) : FrameLayout(
    context
) {
    var YDHXSTRING = "示例单位"

    init {
        // This runs before initTextView, so every menu item of the classify-2 "sex" field already
        // has isSexTransform set when it is read there.
        if (mData.classify == 2 && mData.code == "sex") {
            mData.menus?.forEach {
                it.isSexTransform = true
            }
        }

        LayoutInflater.from(context).inflate(R.layout.view_exam_pass, this)
        // Types 10 and 11 each show a single section, and every other type, unknown ones included,
        // falls through to the text section.
        when (type) {
            10 -> { //附件显示
                findViewById<LinearLayout>(R.id.yd_lv_text).visibility = GONE
                findViewById<LinearLayout>(R.id.yd_lv_file).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.yd_lv_image).visibility = GONE
            }
            11 -> { //图片显示
                findViewById<LinearLayout>(R.id.yd_lv_image).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.yd_lv_text).visibility = GONE
                findViewById<LinearLayout>(R.id.yd_lv_file).visibility = GONE
            }
            else -> { //其余类型均显示文本
                findViewById<LinearLayout>(R.id.yd_lv_text).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.yd_lv_file).visibility = GONE
                findViewById<LinearLayout>(R.id.yd_lv_image).visibility = GONE
            }
        }
        initViewData()
    }

    private fun initViewData() {
        when (type) {
            11 -> initImageView()
            10 -> initFileView()
            else -> initTextView()
        }
    }


    private fun initImageView() {
        findViewById<TextView>(R.id.yd_lv_image_title).text = mData.name
        // Type 11 expects a non-null files list; a null list throws here.
        val files = mData.files!!
        val rvAdapter = ExamPassAdapter(files)
        findViewById<MaxRecyclerView>(R.id.yd_lv_image_content)
            .layoutManager = object : LinearLayoutManager(context) {
                // Turns off the list's own vertical scrolling.
                override fun canScrollVertically(): Boolean = false
            }
        findViewById<MaxRecyclerView>(R.id.yd_lv_image_content).adapter = rvAdapter
    }

    private fun initTextView() {
        findViewById<TextView>(R.id.yd_lv_text_title).text = mData.name
        when (type) {
            5 -> if (CheckUtil.isNotEmpty(mData.value)) {

                // Type 5 expects two parts joined by a comma, so "start,end" is shown as "start 至
                // end". A value without a comma throws on datetime[1].
                val datetime = mData.value!!.split(",")
                findViewById<TextView>(R.id.yd_lv_text_content).text =
                    datetime[0] + " 至 " + datetime[1]
            }
            // For single choices the text shows the last menu entry whose id, or whose name for
            // the sex field, equals value. If no entry matches, the text is left as inflated.
            6, 8 -> if (CheckUtil.isNotEmpty(mData.menus)) {
                mData.menus!!.forEach {
                    if (mData.classify == 2 && mData.code == "sex"){//性别
                        if (mData.value == it.name.toString()) {
                            findViewById<TextView>(R.id.yd_lv_text_content).text =
                                it.toString()
                        }
                    }else{
                        if (mData.value == it.id.toString()) {
                            findViewById<TextView>(R.id.yd_lv_text_content).text =
                                it.toString()
                        }
                    }
                }
            }
            // Ids are looked up in the order they appear in value, and unknown ids are skipped:
            // value "3,1" with menus 1 "A" and 3 "C" gives "C,A". When menus is non-empty, value
            // must be non-null.
            7 -> if (CheckUtil.isNotEmpty(mData.menus)) {
                val selectOptions: StringBuilder = StringBuilder()
                val multySelect = mData.value!!.split(",")

                for (i in multySelect.indices) {
                    mData.menus!!.forEach {
                        if (multySelect[i] == it.id.toString()) {
                            selectOptions.append(it.name)
                            selectOptions.append(",")
                        }
                    }
                }

                // Drops the trailing comma added after each name.
                findViewById<TextView>(R.id.yd_lv_text_content).text =
                    if (selectOptions.isEmpty()) "" else
                        selectOptions.toString().substring(0, selectOptions.toString().length - 1)
            }
            9->findViewById<TextView>(R.id.yd_lv_text_content).text = mData.selectOptions
            else -> findViewById<TextView>(R.id.yd_lv_text_content).text = mData.value
        }
    }


    private fun initFileView() {
        // Only the first file is shown. With no files the name is null, and a tap shows the
        // no-attachment toast.
        val files = mData.files.orEmpty()
        val fileName = files.getOrNull(0)?.fileName
        val sourcePath = files.getOrNull(0)?.sourcePath
        findViewById<TextView>(R.id.yd_lv_file_title).text = mData.name
        findViewById<TextView>(R.id.yd_lv_file_name).text = fileName
        findViewById<TextView>(R.id.yd_lv_file_look).setOnClickListener {
            if (CheckUtil.isEmpty(sourcePath)) {
                YDToastUtil.show("暂无附件")
                return@setOnClickListener
            } else {
                // The path is joined to IMAGE_URL with a slash and passed to the photo detail
                // route as photoUrl.
                val imgUrl = UrlList.IMAGE_URL + "/" + sourcePath
                ARouterUtils.getARouterPostcardInstance("/yd/PhotoDetailActivity").withString("photoUrl", imgUrl)
                    .navigation()
                YDToastUtil.show("附件加载中..")
            }
        }
    }
}
