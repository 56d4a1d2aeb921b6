/*
 * Turns a fragment's string HTTP response into a CertificateReply when its JSON root object has
 * code "1", and lets callers reach the reply's array or object members through receiver blocks.
 * requestUnlockDataObserver returns the same subscriber as requestDataObserver, and array rows can
 * be mapped to a class with the app's shared Gson.
 */
package com.dravadex.norbedex.view.activity.mine.certificate

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.fragment.base.BaseFragment

/**
 * The reply of a certificate request as the school site sends it ({"code":"1","data":...}).
 */
class CertificateReply(private val root: JsonObject) {

    fun getArrayData(key: String, block: JsonArray.() -> Unit) {
        // The block runs only when the key exists and holds an array; otherwise nothing happens
        // and no error is raised.
        root.get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.block()
    }

    fun getObjectData(key: String, block: JsonObject.() -> Unit) {
        root.get(key)?.takeIf { it.isJsonObject }?.asJsonObject?.block()
    }
}

fun <T> JsonArray.getSubClassTByPosition(position: Int, clazz: Class<T>): T =
    JsonUtil.getGson().fromJson(get(position), clazz)

/**
 * Hands a successful reply (code "1") to block; any other reply shows its message.
 */
fun BaseFragment.requestDataObserver(block: (CertificateReply) -> Unit): BaseSubscriber<Response<String>> =
    object : BaseSubscriber<Response<String>>() {
        override fun onHandleSuccess(t: Response<String>?) {
            // A null response or body, or JSON whose root is not an object, returns here with no
            // toast; text that is not JSON makes parseString throw.
            val root = t?.body()?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonObject }?.asJsonObject ?: return
            if (root.get("code")?.asString == "1") {
                block(CertificateReply(root))
            } else {
                YDToastUtil.show(root.get("message")?.asString ?: "请求失败")
            }
        }
    }

fun BaseFragment.requestUnlockDataObserver(block: (CertificateReply) -> Unit): BaseSubscriber<Response<String>> =
    requestDataObserver(block)
