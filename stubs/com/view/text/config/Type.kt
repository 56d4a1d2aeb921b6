// Stand-in for TagTextView (com.view.text), which no registry serves: the kinds of tag.
package com.view.text.config

enum class Type {
    TEXT,
    IMAGE
}
