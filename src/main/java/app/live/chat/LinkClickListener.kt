/*
 * Opens url in H5Activity when clicked; a null url or a detached host does nothing.
 */
package app.live.chat

import android.view.View
import com.renterio.study.webview.H5Activity

class LinkClickListener(val host: LiveFragment, val url: String?) : View.OnClickListener {
    override fun onClick(v: View) {
        url?.let { link -> host.activity?.let { activity -> H5Activity.start(activity, link, null) } }
    }
}
