/*
 * Points setting for one question type; call initData before reading questionTypeDes, because it
 * starts empty.
 */
package com.norbedex.edu.net.response.bean

data class IntegralQuestionBean(
        var questionType: String,
        var openFlag: Int,// 开关
        var score: Int?// 积分--挂靠积分数
){
    var YDHXSTRING: String ="示例集团"
    var questionTypeDes:String=""

    /**
     * Recomputes the label from questionType, so call it again after changing questionType; an
     * unrecognised code gives an empty string.
     */
    fun initData(){
        questionTypeDes=when(questionType){
            "question_type_answer" -> "简答题"
            "question_type_true_false" -> "判断题"
            "question_type_radio" -> "单项选择题"
            "question_type_multiple" -> "多项选择题"
            "question_type_filling" -> "填空题"
            "question_type_b1" -> "B1题型"
            "question_type_undefined" -> "不定项选择题"
            "question_work_annex"->"课后作业-附件作业"
            else -> ""
        }
    }
}
