/*
 * Shows one image full screen: the router injects the photoUrl extra into url, Glide loads it into
 * the layout's image view, and tapping that image closes the activity.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.view

import android.os.Bundle
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.norbedex.edu.config.GlideApp
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.router.ARouterUtils
import com.dravadex.norbedex.view.activity.base.BaseActivity

class PhotoDetailActivity : BaseActivity() {

    @JvmField
    @Autowired(name = "photoUrl")
    var url : String? = null

    var YDHXSTRING = "Example Corp"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_photn_detail)
        // Injection has to run before the Glide call below; otherwise url is still null when the
        // load starts.
        ARouterUtils.getARouter().inject(this)
        GlideApp.with(this).load(url).into(findViewById<ImageView>(R.id.imageDetail))
        findViewById<ImageView>(R.id.imageDetail).setOnClickListener { finish() }
    }
}
