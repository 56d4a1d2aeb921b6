/*
 * Runs a three-tab course search screen: a ViewPager holds live, recorded and materials result
 * fragments under a sliding tab strip. Entry is refused unless the intent's buyFlag is 1. Text
 * typed into the search box is stored in keyWords, and the page shown at that moment is asked to
 * refresh with it. Switching tabs also refreshes the newly selected page with the same keyWords,
 * so every tab shows results for the current query.
 */
package com.dravadex.norbedex.view.activity.course

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxbinding2.view.RxView
import com.dravadex.norbedex.R
import com.dravadex.norbedex.basemodule.util.YDToastUtil
import com.dravadex.norbedex.view.activity.base.BaseActivity
import com.dravadex.norbedex.view.adapter.BasePagerAdapter
import com.dravadex.norbedex.view.fragment.course.CourseSearchDataFragment
import com.dravadex.norbedex.view.fragment.course.CourseSearchListFragment
import kotlinx.android.synthetic.main.activity_course_detail_search.*
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class CourseDetailSearchActivity : BaseActivity() {
    var YDHXSTRING = "Example Corp"




    /**
     * Read from the intent, defaulting to 0, and handed only to the recorded-list fragment.
     */
    var classTypeId: Long = 0
    private var buyFlag: Int = 0
    private var mAdapter : BasePagerAdapter?=null
    private lateinit var searchListFragment: CourseSearchListFragment
    private lateinit var searchVideoListFragment: CourseSearchListFragment
    private lateinit var searchDataFragment: CourseSearchDataFragment
    /**
     * Order must match the fragment order in initSlidingTab, since index 0, 1 and 2 map to live,
     * recorded and materials.
     */
    private val slidingTitles = arrayOf("直播", "录播", "资料")
    private val mFragments = ArrayList<Fragment>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mImmersionBar.statusBarDarkFont(true).init()
        setContentView(R.layout.activity_course_detail_search)
        classTypeId = intent.getLongExtra("classTypeId", 0)
        buyFlag = intent.getIntExtra("buyFlag", 0)
        // The check runs before any fragment is built; on failure the lateinit fragments stay
        // unset and addListener never runs.
        if(!checkSearchPermission()) {
            finish()
            return
        }
        searchListFragment = CourseSearchListFragment(true)
        // Only this fragment receives buyFlag, classTypeId and the fragment manager; the live
        // fragment gets just true.
        searchVideoListFragment = CourseSearchListFragment(false, buyFlag,classTypeId,supportFragmentManager)
        searchDataFragment = CourseSearchDataFragment()

        initSlidingTab()
        addListener()
    }

    private fun checkSearchPermission() : Boolean {
        if(buyFlag != 1) {
            YDToastUtil.show("购买后才能查看！")
            return false
        }
        return true
    }

    private fun initSlidingTab() {
        mFragments.clear()
        mFragments.add(searchListFragment)
        mFragments.add(searchVideoListFragment)
        mFragments.add(searchDataFragment)
        mAdapter = BasePagerAdapter(supportFragmentManager, mFragments)
        viewPager.adapter = mAdapter
        viewPager.currentItem = 0
        // A limit of 2 keeps all three pages alive, so the refresh calls below always reach
        // created fragments.
        viewPager.offscreenPageLimit  = 2
        slidingTab.setViewPager(viewPager, slidingTitles)
    }

    /**
     * Latest search text, written by the text watcher and read by the page-change listener.
     */
    var keyWords = ""
    @JvmField
    var lessonID = ""

    private fun addListener() {
        // throttleFirst drops further taps within 500 ms of one that was handled, so a double tap
        // cannot run finish twice.
        RxView.clicks(cancel_text).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            finish()
        }
        // The search icon acts as a clear button; emptying the text fires afterTextChanged, which
        // refreshes the current page with "" and disables the icon again.
        RxView.clicks(searchIcon).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe {
            search_editText.setText("")
        }
        /**
         * ViewPager监听
         */
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{

            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {
                if (p0 == 0) {
                    searchListFragment.refresh(keyWords)
                } else if (p0 == 1) {
                    searchVideoListFragment.refresh(keyWords)
                }else if(p0 == 2){
                    searchDataFragment.refresh(keyWords)
                }
            }

        })
        // For the listed IME actions the live list is refreshed; returning true consumes every
        // action, so the keyboard's default handling never runs.
        search_editText.setOnEditorActionListener { p0, p1, p2 ->
            if (p1 == EditorInfo.IME_ACTION_UNSPECIFIED || p1 == EditorInfo.IME_ACTION_DONE
                || p1 == EditorInfo.IME_ACTION_SEARCH || p1 == EditorInfo.IME_ACTION_SEND) {
                searchListFragment.refresh(keyWords)
            }
            true
        }

        search_editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                keyWords = s?.toString() ?: ""
                hideClearIcon(s?.toString().isNullOrEmpty())
                // Any other index matches no branch, so nothing is refreshed.
                when (viewPager.currentItem) {
                    0 -> searchListFragment.refresh(keyWords)
                    1 -> searchVideoListFragment.refresh(keyWords)
                    2 -> searchDataFragment.refresh(keyWords)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    /**
     * With no text the icon turns into a disabled search glyph; once text exists it becomes an
     * enabled clear icon.
     */
    private fun hideClearIcon(hideClearIcon: Boolean) {
        if (hideClearIcon) {
            searchIcon.setImageResource(R.drawable.gray_search_icon)
            searchIcon.isEnabled = false
        } else {
            searchIcon.setImageResource(R.mipmap.icon_clear)
            searchIcon.isEnabled = true
        }
    }
}
