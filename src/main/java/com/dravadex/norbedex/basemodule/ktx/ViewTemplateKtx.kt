/*
 * A small builder DSL for making Android view trees in code. Each Context function creates a view
 * and sets default layout params and attributes. It then runs the caller's block with the view as
 * receiver, so the block can override those values or add children. Each ViewGroup overload builds
 * through the Context version and appends the result to the receiver. The SmartRefreshLayout
 * helpers start with both gestures off and turn refresh on when its listener is attached.
 */
package com.dravadex.norbedex.basemodule.ktx

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

fun ViewGroup.addChild(child: View) {
    addView(child)
}


fun Context.refreshLayout(block: SmartRefreshLayout.() -> Unit): SmartRefreshLayout {
    return SmartRefreshLayout(this).apply {
        // Both gestures start off. onRefresh turns refresh back on, but onLoadMore does not call
        // setEnableLoadMore itself.
        setEnableRefresh(false)
        setEnableLoadMore(false)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        block()
    }
}

fun SmartRefreshLayout.onRefresh(action: (RefreshLayout) -> Unit) {
    setEnableRefresh(true)
    setOnRefreshListener {
        action(it)
    }
}

fun SmartRefreshLayout.onLoadMore(action: (RefreshLayout) -> Unit) {
    setOnLoadMoreListener { action(it) }
}

fun SmartRefreshLayout.defaultFinish() {
    finishRefresh()
    finishLoadMore()
    // Load-more is switched off after finishing, so it stays disabled until something turns it on
    // again.
    setEnableLoadMore(false)
}


fun Context.recyclerLayout(block: RecyclerView.() -> Unit): RecyclerView {
    return RecyclerView(this).apply {
        // A vertical LinearLayoutManager is set before block runs, so the block can replace it.
        layoutManager = LinearLayoutManager(context)
        block()
    }
}

/**
 * RecyclerView这里我们只具备布局
 */
fun ViewGroup.recyclerLayout(block: RecyclerView.() -> Unit) {
    context.recyclerLayout(block).also { addView(it) }
}


fun Context.scrollLayout(block: ScrollView.() -> Unit): ScrollView {
    return ScrollView(this).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        block()
    }
}

fun Context.scrollLinearLayout(bgColor: Int? = null, block: LinearLayout.() -> Unit): ScrollView {
    return scrollLayout {
        // The LinearLayout becomes the ScrollView's child through the ViewGroup overload, with
        // MATCH_PARENT width and height by default.
        linearLayout(bgColor, block = block)
    }
}

fun ViewGroup.scrollLinearLayout(bgColor: Int? = null, block: LinearLayout.() -> Unit) {
    context.scrollLinearLayout(bgColor, block).also { addView(it) }
}

/**
 *     创建一个LinearLayout
 */
inline fun Context.linearLayout(bgColor: Int? = null, orientation: Int = LinearLayout.VERTICAL, width: Int = ViewGroup.LayoutParams.MATCH_PARENT, height: Int = ViewGroup.LayoutParams.MATCH_PARENT, block: LinearLayout.() -> Unit): LinearLayout {
    return LinearLayout(this).apply {
        // The background is set only when a color is given. Null keeps the view's default
        // background.
        bgColor?.let {
            setBackgroundColor(it)
        }
        this.orientation = orientation
        // Params are set before block runs, so the block can replace them.
        layoutParams = ViewGroup.LayoutParams(width, height)
        block()
    }
}

inline fun ViewGroup.linearLayout(
    bgColor: Int? = null,
    orientation: Int = LinearLayout.VERTICAL,
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    block: LinearLayout.() -> Unit
) {
    context.linearLayout(bgColor, orientation, width, height, block).also { addView(it) }
}


fun Context.textView(
    text: String? = null,
    size: Float = 14f,
    color: Int = Color.parseColor("#2A2A2A"),
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    block: (TextView.() -> Unit)? = null
): TextView {
    return TextView(this).apply {
        this.text = text
        // TextView.setTextSize(float) takes sp units, so the default 14f gives 14sp text.
        this.textSize = size
        this.layoutParams = ViewGroup.LayoutParams(width, height)
        setTextColor(color)
        // The block runs last, so it can override the text, size, color or params set above.
        block?.invoke(this)
    }
}

fun ViewGroup.textView(
    text: String? = null,
    size: Float = 14f,
    color: Int = Color.parseColor("#2A2A2A"),
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    block: (TextView.() -> Unit)? = null
) {
    addView(context.textView(text, size, color, width, height, block))
}
