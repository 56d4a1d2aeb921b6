// Stand-in for TagTextView (com.view.text), which no registry serves: how a tag looks and where it
// goes in the text. Sizes are in px.
package com.view.text.config

import android.graphics.Color

class TagConfig(val type: Type) {
    var text: String? = null
    var textSize: Float = 30f
    var textColor: Int = Color.WHITE
    var backgroundColor: Int = Color.TRANSPARENT
    var strokeWidth: Int = 0
    var strokeColor: Int = Color.TRANSPARENT
    var radius: Float = 0f
    var leftPadding: Int = 0
    var rightPadding: Int = 0
    var marginRight: Int = 0
    var imageResource: Int? = null
    var imageWidth: Int? = null
    var imageHeight: Int? = null
    /** 0: the image keeps its own size; otherwise it is scaled to imageWidth x imageHeight. */
    var drawableZoomType: Int = 0
    /** Index in the text at which the tag goes. */
    var position: Int = 0
}
