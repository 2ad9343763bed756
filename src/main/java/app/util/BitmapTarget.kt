package app.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Forwards Glide's ready and cleared events to optional lambdas; a null lambda makes that event a
 * no-op.
 */
class BitmapTarget(
    private val onResourceReady: ((Bitmap) -> Unit)?,
    private val onLoadCleared: (() -> Unit)?,
    width: Int,
    height: Int
) : SimpleTarget<Bitmap>(width, height) {

    /** The form whose callers also hand over the refs that hold the size; the target's size is [width] x [height]. */
    constructor(
        onResourceReady: ((Bitmap) -> Unit)?, onLoadCleared: (() -> Unit)?,
        widthRef: kotlin.jvm.internal.Ref.IntRef, heightRef: kotlin.jvm.internal.Ref.IntRef, width: Int, height: Int
    ) : this(onResourceReady, onLoadCleared, width, height)

    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
        onResourceReady?.invoke(resource)
    }

    /**
     * Glide calls this when the target is cleared; the callback should drop any reference to the
     * delivered bitmap.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        onLoadCleared?.invoke()
    }

}
