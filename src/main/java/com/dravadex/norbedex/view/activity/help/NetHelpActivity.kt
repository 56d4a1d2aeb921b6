/*
 * Displays a help screen whose navigation title comes from the net_help string resource, with the
 * layout handed to the base class through getLayoutId.
 */
package com.dravadex.norbedex.view.activity.help

import android.os.Bundle
import com.dravadex.norbedex.R
import com.dravadex.norbedex.view.activity.base.BaseActivity
import kotlinx.android.synthetic.main.activity_net_help.*

class NetHelpActivity : BaseActivity() {
    var YDHXSTRING: String = "示例企业"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
    }

    fun initView() {
        ydcustomnavigationview.initTitle(getString(R.string.net_help))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_net_help;
    }
}
