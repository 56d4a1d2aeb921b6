package com.norbedex.edu.view.dialog

import com.lzy.okgo.model.Response
import com.norbedex.edu.net.subsciber.BaseSubscriber

/**
 * Answer to HomeAdDialog's click record (marketingAdConfig/clickHistory). The click is only
 * logged by the server, so the reply needs no handling.
 */
class ClickHistoryObserver : BaseSubscriber<Response<String>>() {
    override fun onHandleSuccess(t: Response<String>) {
    }
}
