/*
 * Wraps one Glide bitmap request in two callbacks. A CustomTarget sized to the given width and
 * height receives the result and forwards either success or failure. The request uses the
 * application context, so it is not tied to any screen's lifecycle.
 */
package edu.study.app.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.base3.App
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the image at [url] as a bitmap of [width] x [height] through Glide and hands it to [onReady]; when it can't be
 * loaded, [onFailed] runs instead (the function was missing; written from its caller, H5Activity's share thumbnail).
 */
fun loadBitmap(url: String?, width: Int, height: Int, onReady: (Bitmap?) -> Unit, onFailed: () -> Unit) {
    Glide.with(App.getContext()).asBitmap().load(url).into(object : CustomTarget<Bitmap>(width, height) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onReady(resource)

        override fun onLoadFailed(errorDrawable: Drawable?) = onFailed()

        override fun onLoadCleared(placeholder: Drawable?) {}
    })
}
