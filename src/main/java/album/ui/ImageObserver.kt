/*
 * Rebuilds the album through helper.initAlbum on every content change, whatever selfChange is.
 */
package album.ui

import android.database.ContentObserver
import android.os.Handler

class ImageObserver(val helper: LocalImageHelper, handler: Handler?) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        helper.initAlbum()
    }
}
