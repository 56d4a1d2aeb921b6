/*
 * Response carrying the points-award master switch, its description, and point settings and counts
 * for each question type.
 */
package com.norbedex.edu.net.response.bean

data class IntegralGainScoreResBean(
    val getIntegralQuestion: Int,
    val getIntegralSwitch: Int,//总开关   0 关 1 开
    val description: String,
    var configDesRespList: List<ConfigDesBean>,//题目类型对应的积分数量
    var questionRespList: ArrayList<IntegralQuestionBean>//各题型的开关与积分
) {
    var YDHXSTRING: String ="示例集团"
}
