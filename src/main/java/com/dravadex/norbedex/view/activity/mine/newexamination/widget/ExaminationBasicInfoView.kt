/*
 * Shows an exam's basic details: its name, a stage bar, and a sign-up notice that can be collapsed
 * or expanded. The view starts collapsed. `getBasicInfo` fetches the record and fills the name. It
 * maps the status onto the stage bar and writes the notice into two text views: the full copy
 * `yd_exam_tv_tip` and the truncated copy `yd_exam_tv_tip_off`. Only one copy is visible at a
 * time. The click handler on `yd_exam_on` swaps between them, and that toggle row is shown only
 * when the truncated copy actually cuts the notice off.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.norbedex.edu.ysk.net.NetTikuManager
import com.norbedex.edu.ysk.net.UrlList
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.base.data.Setting
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.view.activity.mine.newexamination.bean.ExamBasicInfoBean
import com.dravadex.norbedex.view.widget.ExamSeekBar
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.Response

class ExaminationBasicInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    var YDHXSTRING = "示例教育网络股份集团"

    init {
        initView(context)
    }

    /**
     * Inflates the layout directly into this FrameLayout. It sets the down arrow to match the
     * collapsed starting state, and only then wires the listener, because the lookups need the
     * inflated children.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_exam_basic_info, this)
        findViewById<ImageView>(R.id.yd_exam_image_state_icon)
            .setImageResource(R.mipmap.xigrig_down)
        setListeners()
    }

    private fun setListeners() {

        findViewById<LinearLayout>(R.id.yd_exam_on).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The full copy's visibility is the single source of truth for the state. Visible
                // means expanded, so a click collapses: it hides the full copy, labels the toggle
                // "展开", shows the down arrow and reveals the truncated copy.
                if (findViewById<TextView>(R.id.yd_exam_tv_tip).getVisibility() == View.VISIBLE) {
                    findViewById<TextView>(R.id.yd_exam_tv_tip).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.yd_exam_tv_state_content).setText("展开")
                    findViewById<ImageView>(R.id.yd_exam_image_state_icon).setImageResource(R.mipmap.xigrig_down)

                    findViewById<TextView>(R.id.yd_exam_tv_tip_off).setVisibility(View.VISIBLE)
                } else {
                    // Expanding is the mirror image: full copy shown, label "收起", up arrow,
                    // truncated copy hidden.
                    findViewById<TextView>(R.id.yd_exam_tv_tip).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.yd_exam_tv_state_content).setText("收起")
                    findViewById<ImageView>(R.id.yd_exam_image_state_icon).setImageResource(R.mipmap.xigrig_up)
                    findViewById<TextView>(R.id.yd_exam_tv_tip_off).setVisibility(View.GONE)
                }
            }
        })
    }

    /**
     * Sends the school domain from settings and the exam id as `itemUserId`. `NO_CACHE` makes
     * every call go to the network. Only the success path updates the views.
     */
    fun getBasicInfo(examId: Int) {
        val url = UrlList.getNewApiWapUrl("s/api/saas-business/v1/front/instead/getItemInfoByItemUserId")

        val map: MutableMap<String, String> = HashMap()
        val schoolUrl = Setting.getInstance().schoolUrl
        map["domain"] = schoolUrl
        map["itemUserId"] = examId.toString()

        NetTikuManager.getApiData(url, map, CacheMode.NO_CACHE).subscribe(object : BaseSubscriber<Response<String>>() {
            override fun onHandleSuccess(t: Response<String>?) {
                val bean = JsonUtil.json2Bean(t?.body(), object : TypeToken<ExamBasicInfoBean?>() {}) as ExamBasicInfoBean
                // If the parsed bean or its `data` is empty, nothing on screen changes.
                if (CheckUtil.isNotEmpty(bean) && CheckUtil.isNotEmpty(bean.data)) {
                    val data = bean.data

                    setSeekBarPro(data.status)

                    findViewById<TextView>(R.id.yd_ed_name).setText(data.name)

                    // Both copies get the same prefixed text, so the notice reads identically
                    // whichever copy is visible.
                    if (CheckUtil.isNotEmpty(data.signUpNotice)) {
                        findViewById<TextView>(R.id.yd_exam_tv_tip).setText("报考须知:" + data.signUpNotice)
                        findViewById<TextView>(R.id.yd_exam_tv_tip_off).setText("报考须知:" + data.signUpNotice)

                        // This branch applies only while collapsed, for example on first load. In
                        // that case it re-asserts the collapsed look. If the user has already
                        // expanded the notice, that state is left alone.
                        if (findViewById<TextView>(R.id.yd_exam_tv_tip).visibility != View.VISIBLE) {
                            findViewById<TextView>(R.id.yd_exam_tv_tip_off).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.yd_exam_tv_state_content).setText("展开")
                            findViewById<ImageView>(R.id.yd_exam_image_state_icon).setImageResource(R.mipmap.xigrig_down)
                        }

                        // The toggle is shown only when the collapsed copy's last line is
                        // ellipsized, meaning the notice does not fit; this reads the text layout,
                        // so it waits until that view has been laid out.
                        findViewById<TextView>(R.id.yd_exam_tv_tip_off).post {
                        if(findViewById<TextView>(R.id.yd_exam_tv_tip_off).layout.getEllipsisCount(findViewById<TextView>(R.id.yd_exam_tv_tip_off).lineCount - 1) != 0) {
                            //显示展开按钮 未展开
                            findViewById<LinearLayout>(R.id.yd_exam_on).visibility = View.VISIBLE
                        } else {
                            // When the notice fits without ellipsis, the toggle is hidden because
                            // there is nothing more to reveal.
                            findViewById<LinearLayout>(R.id.yd_exam_on).visibility = View.GONE
                        }
                        }

                    } else {
                        // With no notice, both copies and the toggle are hidden, so no empty tip
                        // area remains.
                        findViewById<TextView>(R.id.yd_exam_tv_tip).visibility = View.GONE
                        findViewById<TextView>(R.id.yd_exam_tv_tip_off).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.yd_exam_on).visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * Maps the status onto five bar positions: 0 and 1 go to 0, 2 goes to 1, 3 goes to 2, and 4, 5
     * and 6 go to 3. Any other value, such as 7 or -1, goes to 4.
     */
    private fun setSeekBarPro(status: Int) {
        when (status) {
            0, 1 -> findViewById<ExamSeekBar>(R.id.yd_exam_seekbar).setTextLocationColor(0)
            2 -> findViewById<ExamSeekBar>(R.id.yd_exam_seekbar).setTextLocationColor(1)
            3 -> findViewById<ExamSeekBar>(R.id.yd_exam_seekbar).setTextLocationColor(2)
            4, 5, 6 -> findViewById<ExamSeekBar>(R.id.yd_exam_seekbar).setTextLocationColor(3)
            else -> findViewById<ExamSeekBar>(R.id.yd_exam_seekbar).setTextLocationColor(4)
        }
    }
}
