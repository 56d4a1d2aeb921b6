package com.dravadex.norbedex.view.activity.mine.certificate

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil

/**
 * The certificate list reply, as its JSON object, goes to onData when it succeeds (flag 0, or the
 * school site's code "1"); otherwise its msg (or message) is shown.
 */
fun requestDataObserver(onData: (JsonObject) -> Unit): BaseSubscriber<Response<String>> = jsonObserver(onData)

/** The reply to unlocking a certificate's fields, as for requestDataObserver. */
fun requestUnlockDataObserver(onData: (JsonObject) -> Unit): BaseSubscriber<Response<String>> = jsonObserver(onData)

private fun jsonObserver(onData: (JsonObject) -> Unit) = object : BaseSubscriber<Response<String>>() {
    override fun onHandleSuccess(response: Response<String>) {
        val reply = JsonUtil.json2JsonObject(response.body())
        if (reply.has("flag") && reply.get("flag").asInt == 0 || reply.has("code") && reply.get("code").asString == "1") {
            onData(reply)
        } else {
            val msg = reply.get(if (reply.has("msg")) "msg" else "message")
            if (msg != null && !msg.isJsonNull) {
                YDToastUtil.show(msg.asString)
            }
        }
    }
}

/** Runs block on the array under key, when there is one. */
fun JsonObject.getArrayData(key: String, block: JsonArray.() -> Unit) {
    if (has(key) && get(key).isJsonArray) {
        getAsJsonArray(key).block()
    }
}

/** Runs block on the object under key, when there is one. */
fun JsonObject.getObjectData(key: String, block: JsonObject.() -> Unit) {
    if (has(key) && get(key).isJsonObject) {
        getAsJsonObject(key).block()
    }
}

/** The element at position read as a clazz. */
fun <T> JsonArray.getSubClassTByPosition(position: Int, clazz: Class<T>): T = JsonUtil.getGson().fromJson(get(position), clazz)
