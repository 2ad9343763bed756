/*
 * A non-null bitmap goes to attachThumb, and a null one never reaches the callback.
 */
package wechat.api

import android.graphics.Bitmap
import com.renterio.study.ShareLogin.ShareData

internal class ShareRequest(
    val shareData: ShareData?,
    val callback: ((shareData: ShareData?) -> Unit)?
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        if (bitmap != null) attachThumb(this, bitmap)
    }
}
