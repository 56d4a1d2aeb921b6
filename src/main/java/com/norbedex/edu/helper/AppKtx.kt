/*
 * Kotlin helpers for building title-bar action views, setting side drawables on a TextView, and
 * reaching the top photo activity or a picture preview through Jtx. Both title-bar builders return
 * a TextView that is wrap-content wide and match-parent tall with an end margin of getDp(10), and
 * both pass clicks to the caller's action through Jtx.singleClickListener. They differ only in
 * whether the content is an icon string or a tinted drawable resource.
 */
package com.norbedex.edu.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.gensee.demo.R
import com.norbedex.edu.util.CommonUtil
import com.norbedex.edu.util.DrawableUtils
import com.dravadex.norbedex.basemodule.ktx.Jtx
import com.dravadex.norbedex.basemodule.ktx.getDp
import com.dravadex.norbedex.basemodule.ktx.getTopActivity
import com.dravadex.norbedex.view.activity.base.BasePhotoActivity

fun getTakePhotoActivity(): BasePhotoActivity? {
	// The safe cast gives null both when there is no top activity and when it is not a
	// BasePhotoActivity.
	return getTopActivity() as? BasePhotoActivity
}

fun TextView.setViewDrawables(@DrawableRes left: Int = 0, @DrawableRes right: Int = 0) {
	// A resource id of 0 means that side gets no drawable.
	val leftDrawable =
		if (left != 0) DrawableUtils.getDrawable(context, left) else null
	val rightDrawable =
		if (right != 0) DrawableUtils.getDrawable(context, right) else null

	// setCompoundDrawables keeps each drawable's current bounds rather than measuring it, and the
	// top and bottom slots are always cleared.
	this.setCompoundDrawables(leftDrawable, null, rightDrawable, null)
}

fun Context.titleBarTTFView(icon: String, action: (View) -> Unit): TextView {
	val view = Jtx.createIcon(
		this,
		icon,
		CommonUtil.getColor(R.color.navigation_title_color),
		28f
	)
	val layoutParams = LinearLayout.LayoutParams(
		ViewGroup.LayoutParams.WRAP_CONTENT
		, ViewGroup.LayoutParams.MATCH_PARENT
	)
	layoutParams.marginEnd = getDp(10)
	view.layoutParams = layoutParams
	Jtx.singleClickListener(this, view) { action(it) }
	return view
}

fun Context.titleBarDrawableResView(
	@DrawableRes drawableRes: Int
	, action: (View) -> Unit
): TextView {
	// The drawable is tinted with the title colour and shown only on the end side, with no text.
	val drawable: Drawable? = DrawableUtils.getDrawable(drawableRes, R.color.navigation_title_color)
	val view = TextView(this)
	view.setCompoundDrawables(null, null, drawable, null)
	val layoutParams = LinearLayout.LayoutParams(
		ViewGroup.LayoutParams.WRAP_CONTENT
		, ViewGroup.LayoutParams.MATCH_PARENT
	)
	layoutParams.marginEnd = getDp(10)
	view.layoutParams = layoutParams
	Jtx.singleClickListener(this, view) { action(it) }
	return view
}

/**
 * 打开图片预览
 */
fun previewPicture(url: String?, scaleUpView: View? = null) {
	Jtx.previewPicture(url, scaleUpView)
}
