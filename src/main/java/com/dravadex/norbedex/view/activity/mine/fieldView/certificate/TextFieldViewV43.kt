/*
 * A text field that adds nothing to the behaviour of FieldViewV43.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView.certificate

import android.content.Context

class TextFieldViewV43(context: Context) : FieldViewV43(context) {

}
