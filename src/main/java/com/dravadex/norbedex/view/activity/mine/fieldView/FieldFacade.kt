/*
 * Creates the field data objects and field views for two form variants, V39 and V43, from a type
 * string. Callers pick a concrete factory, ask it for a data object and a view for the same type,
 * and hand the data to the view, as FieldCertificateActivity does for its V43 rows. Each call
 * builds a fresh instance, and the factories keep nothing but their Context. The companion holds
 * the entry point that opens the certificate form screen.
 */
package com.dravadex.norbedex.view.activity.mine.fieldView

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.dravadex.norbedex.view.activity.mine.fieldView.certificate.CascadeFieldViewV43
import com.dravadex.norbedex.view.activity.mine.fieldView.certificate.DateFieldViewV43
import com.dravadex.norbedex.view.activity.mine.fieldView.certificate.FieldCertificateActivity
import com.dravadex.norbedex.view.activity.mine.fieldView.certificate.FieldDataV43
import com.dravadex.norbedex.view.activity.mine.fieldView.certificate.FieldViewV43
import com.dravadex.norbedex.view.activity.mine.fieldView.certificate.ImageFieldViewV43
import com.dravadex.norbedex.view.activity.mine.fieldView.certificate.SelectFieldViewV43
import com.dravadex.norbedex.view.activity.mine.fieldView.certificate.TextFieldViewV43
import com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2.CascadeFieldView
import com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2.CheckBoxFieldView
import com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2.DateFieldView
import com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2.DateRangeFieldView
import com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2.FieldDataV39
import com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2.FieldViewV39
import com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2.FileFieldView
import com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2.ImageFieldView
import com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2.NumFieldView
import com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2.RadioFieldView
import com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2.SelectFieldView
import com.dravadex.norbedex.view.activity.mine.fieldView.perfectInfo2.TextFieldView

import kotlin.jvm.JvmStatic

abstract class FieldFacade {

    /**
     * Both methods take the same type key, and the concrete factories narrow the return types, so
     * a caller holding FieldV43Factory gets a FieldViewV43 without casting.
     */
    abstract class Factory {

        abstract fun getData(type: String): FieldData

        abstract fun getView(type: String): FieldView

    }

    class FieldV39Factory(val context: Context) : Factory() {

        override fun getData(type: String) = FieldDataV39(type)

        /**
         * Any type not listed falls through to a plain text view: "period" gives
         * DateRangeFieldView, while an unlisted key such as "email" gives TextFieldView.
         */
        override fun getView(type: String): FieldViewV39 = when (type) {
            "number" -> NumFieldView(context)
            "select" -> SelectFieldView(context)
            "period" -> DateRangeFieldView(context)
            "image" -> ImageFieldView(context)
            "annex" -> FileFieldView(context)
            "date" -> DateFieldView(context)
            "cascade" -> CascadeFieldView(context)
            "radio" -> RadioFieldView(context)
            "checkbox" -> CheckBoxFieldView(context)
            else -> TextFieldView(context)
        }

    }

    class FieldV43Factory(val context: Context) : Factory() {

        override fun getData(type: String) = FieldDataV43(type)

        /**
         * Only five types are recognised here, so keys that the V39 factory handles, such as
         * "number" or "radio", end up as TextFieldViewV43.
         */
        override fun getView(type: String): FieldViewV43 = when (type) {
            "select" -> SelectFieldViewV43(context)
            "date" -> DateFieldViewV43(context)
            "image" -> ImageFieldViewV43(context)
            "cascade" -> CascadeFieldViewV43(context)
            else -> TextFieldViewV43(context)
        }

    }


    companion object {

        @JvmStatic
        fun toCertificateActivity(context: Activity) {
            context.startActivity(Intent(context, FieldCertificateActivity::class.java))
        }

    }

}
