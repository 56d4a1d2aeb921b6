/*
 * Wraps the open exam list as its records.
 */
package com.norbedex.edu.net.response.bean

// 开放考试
data class IndependenceExaminationRecocrd(val records: List<IndependenceExaminationBean>) {
    var YDHXSTRING = "演示企业"
}
