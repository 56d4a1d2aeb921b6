/*
 * Shows an exam notice dialog whose rows are filled from an ExamIntroduceBean.DataBean according
 * to the type passed in, and whose confirm button stays disabled through a four-second countdown.
 * onCreate sets the layout, blocks cancelling, wires the button to dismiss, then runs setData and
 * onStartTime. Both of those must run after setContentView, because the synthetic view accessors
 * look the views up in the dialog's content.
 */
package com.norbedex.edu.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.norbedex.edu.net.response.bean.ExamIntroduceBean
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.DateUtil
import kotlinx.android.synthetic.main.dialog_tk2_notice.*

@SuppressLint("SetTextI18n")
class TK2NoticeDialog @JvmOverloads constructor(context: Context,
                      var type: Int,
                      var data: ExamIntroduceBean.DataBean,
                      style: Int = R.style.comment_dialog
) :
    Dialog(context, style) {

    var YDHXSTRING:String = "示例企业"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tk2_notice)

        // Back presses and outside taps do not close the dialog, so the button is the only way
        // out, and it only becomes usable once the countdown finishes.
        setCancelable(false)

        ydTk2NoticeButton.setOnClickListener {
            dismiss()
        }

        setData()
        onStartTime()
    }

    private fun setData() {
        // Each type picks which exam facts fill the status row and the optional second row; a type
        // outside 1 to 4 matches no branch, leaving both rows as the layout defines them.
        when (type) {
            1 -> {
                ydTk2LlOther.visibility = View.VISIBLE
                ydTk2LlStatusTitle.text = "考试资格:"
                // Only allowUserExam == 1 gives the free-application text; 0 or any other value
                // gives the all-courses-finished text.
                ydTk2LlStatusContent.text = if (data.allowUserExam == 1) "自由申请考试" else "全部课程学完才可考试"
                ydTk2LlOtherTitle.text = "考试次数:"
                // An examCount of 0 means unlimited; otherwise the count is shown with a unit,
                // e.g. 3 becomes "3 次".
                ydTk2LlOtherContent.text = if (data.examCount == 0) "不限制" else data.examCount.toString() + " 次"
            }

            2 -> {
                ydTk2LlOther.visibility = View.VISIBLE
                ydTk2LlStatusTitle.text = "考试次数:"
                ydTk2LlStatusContent.text = if (data.examCount == 0) "不限制" else data.examCount.toString() + " 次"
                ydTk2LlOtherTitle.text = "考试有效期:"
                // An examEffective of 0 means unlimited; any other value shows beginTime and
                // endTime, each formatted by DateUtil.getNoticeTime.
                ydTk2LlOtherContent.text =
                    if (data.examEffective == 0) "无限制" else "开始时间:" + DateUtil.getNoticeTime(data.beginTime) + "   结束时间:" + DateUtil.getNoticeTime(
                        data.endTime
                    )
            }

            3 -> {
                // Types 3 and 4 hide the second row, so only the validity line is shown.
                ydTk2LlOther.visibility = View.GONE
                ydTk2LlStatusTitle.text = "考试有效期:"
                ydTk2LlStatusContent.text =
                    if (data.examEffective == 0) "无限制" else "开始时间:" + DateUtil.getNoticeTime(data.beginTime) + "--结束时间:" + DateUtil.getNoticeTime(
                        data.endTime
                    )
            }

            4 -> {
                ydTk2LlOther.visibility = View.GONE
                ydTk2LlStatusTitle.text = "考试有效期:"
                val examEffective = data.examEffective
                ydTk2LlStatusContent.text =
                    when (examEffective) {
                        0 -> {
                            "不限制"
                        }
                        1 -> {
                            "请在" + DateUtil.getNoticeTime(data.beginTime) + "~" + DateUtil.getNoticeTime(
                                data.endTime
                            ) + "参加考试,交卷时间：" + DateUtil.getNoticeTime(data.endTime) + "(注：提前交卷需点击提交试卷)"
                        }
                        2 -> {
                            "请在" + DateUtil.getNoticeTime(data.beginTime) + "参加考试"
                        }

                        else -> {
                            ""
                        }
                    }
            }
        }
        ydTk2LlRulesContent.text = "考试规则:"
        ydTk2LlRulesContent.text = context.getString(R.string.exam_notice_rules_content)
    }

    private fun onStartTime() {

        // Runs for 4000 ms with a tick about every 1000 ms, and the label uses integer seconds, so
        // a tick with 2999 ms left reads "确定 2s".
        object : CountDownTimer(4000, 1000) {
            override fun onFinish() {
                ydTk2NoticeButton.text = "确定"
                // Runs only once the countdown ends, enabling the button and switching it to the
                // theme-coloured gradient.
                ydTk2NoticeButton.isEnabled = true
                DrawableUtils.setGradientDrawableWithThemeColor(ydTk2NoticeButton)

            }

            override fun onTick(millisUntilFinished: Long) {
                ydTk2NoticeButton.text = "确定 " + millisUntilFinished / 1000 + "s"
                // Re-applied on every tick, so the button stays disabled and grey for the whole
                // countdown.
                ydTk2NoticeButton.isEnabled = false
                DrawableUtils.setGradientDrawableWithColor(
                    ydTk2NoticeButton,
                    CommonUtil.getSysColor(R.color.gray_login_btn)
                )
                ydTk2NoticeButton.setBackgroundResource(R.drawable.shape_btn_login_new)

            }
        }.start()
    }
}
