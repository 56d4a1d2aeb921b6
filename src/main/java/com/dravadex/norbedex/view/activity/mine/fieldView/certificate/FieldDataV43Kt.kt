/*
 * Creates a field of the given type and fills it through the block.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.certificate

fun createFieldDataV43(
    fieldType: String,
    block: FieldDataV43.() -> Unit
): FieldDataV43 {
    return FieldDataV43(fieldType).apply {
        block(this)
    }
}
