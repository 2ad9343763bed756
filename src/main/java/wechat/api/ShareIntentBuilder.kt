/*
 * Invoked as a no-argument function; it passes shareData unchanged to callback and does nothing
 * when callback is null.
 */
package wechat.api

import android.content.Context
import com.renterio.study.ShareLogin.ShareData

/**
 * The share of a replay point when its cover picture could not be loaded: the share data goes on to
 * the callback as it is, without a thumbnail.
 */
internal class ShareIntentBuilder(
    val context: Context,
    val shareData: ShareData,
    val callback: ((ShareData?) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke(shareData)
    }
}
