/*
 * Counts of the user's courses by state: in progress, expired and removed.
 */
package com.norbedex.edu.net.response.bean

data class MyClassPackageCountBean(
    var studyingNum: Int,//进行中课程数量
    var expiredNum: Int,//过期课程数量
    var removedNum: Int// 已移除课程数量
) {
    var YDHXSTRING: String ="示例集团"
}
