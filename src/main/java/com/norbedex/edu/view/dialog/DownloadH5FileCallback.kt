package com.norbedex.edu.view.dialog

import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Response
import java.io.File

/**
 * Saves the captcha page's zip into the H5 folder, unpacks it into a folder named filename, and
 * has the dialog show the page from there.
 */
class DownloadH5FileCallback(
    destFileDir: String,
    private val dialog: TCaptchaH5Dialog,
    private val filename: String,
    private val appid: String,
    destFileName: String
) : FileCallback(destFileDir, destFileName) {

    override fun onSuccess(response: Response<File>) {
        val localH5Path = dialog.unZip(response.body(), filename)
        dialog.toShowCaptcha(appid, localH5Path)
    }

    override fun onError(response: Response<File>) {
        super.onError(response)
        dialog.tv_hint?.setText("下载h5页面失败")
    }
}
