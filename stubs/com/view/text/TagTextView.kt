// Stand-in for TagTextView (com.view.text), which no registry serves: puts a tag (a framed text or
// an image) into a TextView's text as a span.
package com.view.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.view.text.config.TagConfig
import com.view.text.config.Type

/** Inserts the tag at config.position (clamped to the text) of the text shown. */
fun TextView.addTag(config: TagConfig) {
    val builder = SpannableStringBuilder(text ?: "")
    val position = config.position.coerceIn(0, builder.length)
    builder.insert(position, "\uFFFC")
    val drawable = if (config.type == Type.IMAGE) config.imageResource?.let { ContextCompat.getDrawable(context, it) } else null
    builder.setSpan(TagSpan(config, drawable), position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = builder
}

private class TagSpan(private val config: TagConfig, private val drawable: Drawable?) : ReplacementSpan() {
    private val tagPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun imageWidth() = if (config.drawableZoomType != 0 && config.imageWidth != null) config.imageWidth!! else drawable?.intrinsicWidth ?: 0

    private fun imageHeight() = if (config.drawableZoomType != 0 && config.imageHeight != null) config.imageHeight!! else drawable?.intrinsicHeight ?: 0

    private fun bodyWidth(paint: Paint): Float = if (config.type == Type.IMAGE) {
        imageWidth().toFloat()
    } else {
        tagPaint.textSize = config.textSize
        tagPaint.typeface = paint.typeface
        tagPaint.measureText(config.text ?: "") + config.leftPadding + config.rightPadding
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return (bodyWidth(paint) + config.marginRight).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = bodyWidth(paint)
        if (config.type == Type.IMAGE) {
            val image = drawable ?: return
            val height = imageHeight()
            val imageTop = (top + bottom - height) / 2
            image.setBounds(x.toInt(), imageTop, x.toInt() + imageWidth(), imageTop + height)
            image.draw(canvas)
            return
        }
        tagPaint.textSize = config.textSize
        val metrics = tagPaint.fontMetrics
        val height = metrics.descent - metrics.ascent
        val centre = (top + bottom) / 2f
        val frame = RectF(x, centre - height / 2, x + width, centre + height / 2)
        tagPaint.style = Paint.Style.FILL
        tagPaint.color = config.backgroundColor
        canvas.drawRoundRect(frame, config.radius, config.radius, tagPaint)
        if (config.strokeWidth > 0) {
            tagPaint.style = Paint.Style.STROKE
            tagPaint.strokeWidth = config.strokeWidth.toFloat()
            tagPaint.color = config.strokeColor
            val half = config.strokeWidth / 2f
            canvas.drawRoundRect(RectF(frame.left + half, frame.top + half, frame.right - half, frame.bottom - half), config.radius, config.radius, tagPaint)
        }
        tagPaint.style = Paint.Style.FILL
        tagPaint.color = config.textColor
        canvas.drawText(config.text ?: "", x + config.leftPadding, centre - (metrics.ascent + metrics.descent) / 2, tagPaint)
    }
}
