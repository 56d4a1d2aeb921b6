/*
 * Hosts the "my certificates" screen, which has a titled navigation bar and three sliding tabs.
 * Each tab holds one CertificateFragment created with the status code that tab lists.
 */
package com.dravadex.norbedex.view.activity.mine.certificate

import androidx.fragment.app.Fragment

import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.StringUtils
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.widget.YDCustomNavigationView
import com.dravadex.norbedex.view.widget.YDSlidingTabContainerView

class MyCertificateActivity : BaseActivity() {
    var YDHXSTRING = "Example Co."

    /**
     * The fragments are matched to the tab titles by position, so their order must follow the
     * title array.
     */
    private val fragments=ArrayList<Fragment>()

    override fun initViewsAndData() {
        super.initViewsAndData()

        findViewById<YDCustomNavigationView>(R.id.ydcustomnavigationview).apply {
            initTitle(StringUtils.getStringByKey(R.string.my_certificate))
        }

        // certificate status per tab: 1 obtained, 0 locked, 3 expired
        fragments.add(CertificateFragment(1))
        fragments.add(CertificateFragment(0))
        fragments.add(CertificateFragment(3))

        findViewById<YDSlidingTabContainerView>(R.id.ydslidingtabcontainerview)
            .initData(supportFragmentManager,
                arrayOf("已获得","未解锁","已失效"),
                fragments)
    }

    /**
     * Provides the layout that holds the navigation view and the tab container found in
     * initViewsAndData.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_my_certificate
    }
}
