package com.dravadex.norbedex.view.activity.mine.certificate

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lzy.okgo.model.Response
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil

/**
 * The certificate list reply, as its JSON object, goes to onData when its flag is 0; otherwise its
 * msg is shown.
 */
fun requestDataObserver(onData: (JsonObject) -> Unit): BaseSubscriber<Response<String>> = jsonObserver(onData)

/** The reply to unlocking a certificate's fields, as for requestDataObserver. */
fun requestUnlockDataObserver(onData: (JsonObject) -> Unit): BaseSubscriber<Response<String>> = jsonObserver(onData)

private fun jsonObserver(onData: (JsonObject) -> Unit) = object : BaseSubscriber<Response<String>>() {
    override fun onHandleSuccess(response: Response<String>) {
        val reply = JsonUtil.json2JsonObject(response.body())
        if (reply.has("flag") && reply.get("flag").asInt == 0) {
            onData(reply)
        } else if (reply.has("msg") && !reply.get("msg").isJsonNull) {
            YDToastUtil.show(reply.get("msg").asString)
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
