/*
 * Creates a PDF view for a file, using a paged viewer for large files, and keeps it in a shared
 * field so release can later detach and free it. Only one view of each kind is held, so release
 * frees just the views stored by the latest createView of each kind.
 */
package com.dravadex.norbedex.basemodule.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.github.barteksc.pdfviewer.PDFView
import es.voghdev.pdfviewpager.library.PDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * PDF View Creator,
 * 20M above file will be rendered by pdf view pager
 */
object PdfFactory {
    var pdfView: PDFView? = null
    var pdfViewPager: PDFViewPager? = null

    @JvmStatic
    fun createView(context: Context, file: File): View {
        // Integer division truncates, so a 20.9 MB file gives 20 and takes the PDFView branch.
        // Only files of 21 MB and up go to PDFViewPager.
        val mbSize = file.length() / (1024 * 1024)
        return if (mbSize > 20) {
            pdfViewPager = PDFViewPager(context, file.absolutePath)
            pdfViewPager!!
        } else {
            pdfView = PDFView(context, null)
            pdfView!!.fromFile(file).load()
            pdfView!!
        }
    }

    @JvmStatic
    fun release() {
        pdfView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.recycle()
        }
        pdfView = null
        pdfViewPager?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            try {
                (pdfViewPager?.adapter as? PDFPagerAdapter)?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        pdfViewPager= null
    }
}
