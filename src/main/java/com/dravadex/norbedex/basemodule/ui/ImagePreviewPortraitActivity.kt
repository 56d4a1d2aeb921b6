/*
 * Shows one image full screen on a black background, loaded by Glide from the "imageUrl" extra. A
 * tap closes the screen, and a long press passes the view to Jtx.doImageViewSave.
 */
package com.dravadex.norbedex.basemodule.ui

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dravadex.norbedex.basemodule.ktx.Jtx

class ImagePreviewPortraitActivity: Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = ImageView(this)
        imageView.setBackgroundColor(Color.BLACK)
        setContentView(imageView)
        Glide.with(this)
            .load(intent?.extras?.get("imageUrl"))
            .into(imageView)
        imageView.setOnClickListener {
            finish()
        }
        imageView.setOnLongClickListener {
            Jtx.doImageViewSave(imageView)
            true
        }
    }

    override fun finish() {
        super.finish()
        // Passing 0,0 after finish removes the exit animation.
        overridePendingTransition(0,0)
    }
}
