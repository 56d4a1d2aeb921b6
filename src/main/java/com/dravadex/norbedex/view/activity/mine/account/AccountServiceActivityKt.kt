/*
 * Adds a fragment over the activity's root content view with slide animations, tagging it and
 * adding it to the back stack under its simple class name so that Back pops it.
 */
@file:JvmName("AccountServiceActivityKt")

package com.dravadex.norbedex.view.activity.mine.account

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dravadex.norbedex.R

/**
 * 打开fragment切换动画
 */
fun showFragment(fragmentManager: FragmentManager, fragment: Fragment, bundle: Bundle? = null) {
    fragmentManager
        .beginTransaction()
        .run {
            // The enter and pop-exit animations slide in from the right and back out to the right;
            // passing 0 leaves the exit and pop-enter steps unanimated.
            setCustomAnimations(R.anim.translate_right_to_center, 0, 0,
                R.anim.translate_center_to_right)
            try {
                val fragmentName = fragment.javaClass.simpleName
                fragment.arguments = bundle
                add(android.R.id.content, fragment, fragmentName)
                addToBackStack(fragmentName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs even when the try block throws, so whatever was queued before the exception is
            // still committed.
            commit()
        }
}
