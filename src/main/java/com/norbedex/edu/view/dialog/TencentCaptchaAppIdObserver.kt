package com.norbedex.edu.view.dialog

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Response
import com.norbedex.edu.data.DeviceInfoManager
import com.norbedex.edu.net.response.GartaroApiResult
import com.norbedex.edu.net.subsciber.BaseSubscriber
import com.dravadex.norbedex.basemodule.util.CheckUtil
import com.dravadex.norbedex.basemodule.util.JsonUtil
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.base.BaseActivity
import java.io.File

/**
 * Answer to user/getTencentCaptchaAppId: data {appid, h5Url, h5Version}. The captcha page of that
 * version is shown from the download folder when it was unpacked before; otherwise its zip is
 * downloaded first (TCaptchaH5Dialog.toDwonloadH5, which unpacks it under the same name).
 */
class TencentCaptchaAppIdObserver(val dialog: TCaptchaH5Dialog, val activity: BaseActivity) :
    BaseSubscriber<Response<String>>(activity) {

    override fun onHandleSuccess(t: Response<String>) {
        val result: GartaroApiResult<JsonObject>? =
            JsonUtil.json2Bean(t.body(), object : TypeToken<GartaroApiResult<JsonObject>>() {})
        val data = result?.data
        if (result == null || !result.isSuccess || data == null) {
            YDToastUtil.showStringToast(activity, result?.msg ?: "获取验证码配置失败")
            return
        }
        val appid = data.get("appid")?.asString ?: ""
        val h5Url = data.get("h5Url")?.asString ?: ""
        val filename = "TCaptchaH5_" + (data.get("h5Version")?.asString ?: "")
        val localH5 = File(DeviceInfoManager.getInstance(activity).downloadH5Path + "/" + filename + "/TCaptchaH5.html")
        if (localH5.exists()) {
            dialog.toShowCaptcha(appid, localH5.absolutePath)
        } else if (CheckUtil.isNotEmpty(h5Url)) {
            dialog.toDwonloadH5(appid, h5Url, filename)
        }
    }
}
