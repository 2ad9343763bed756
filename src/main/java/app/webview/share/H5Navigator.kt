/*
 * Builds web page URLs under h5Base and opens them in H5Activity. Each opener passes the
 * unformatted path as the statistics value.
 */
package app.webview.share

import android.content.Context
import android.content.Intent
import android.util.Log
import app.base.StudyBaseActivity
import com.renterio.study.webview.H5Activity

object H5Navigator {
    /** The web pages' base: the backend's address (the setting study.server, as ServerApi reads it) and its m folder. */
    @JvmStatic
    val h5Base: String get() = System.getProperty("study.server", "http://127.0.0.1:18080/") + "m"

    /**
     * Without args the path is appended as is, so a literal % in it survives. With args it is run
     * through String.format, so "/course/%s" with "42" gives h5Base + "/course/42".
     */
    fun buildUrl(path: String, vararg args: String): String {
        return if (args.isEmpty()) "$h5Base${path}"
        else "$h5Base${path.format(*args)}"
    }

    /**
     * A null context does nothing. The URL is logged, and -1 is passed as the request code.
     */
    fun open(context: Context?, path: String, vararg args: String) {
        context?.let {
            val url = buildUrl(path, *args)
            Log.e("url", url)
            H5Activity.start(it, url, null, -1, path)
        }
    }

    /**
     * Builds the same extras by hand: a null title, the URL and the path, so that the result comes
     * back to act under requestCode.
     */
    fun openForResult(act: StudyBaseActivity, path: String, requestCode: Int, vararg args: String) {
        val url = buildUrl(path, *args)
        url?.let {
            val intent = Intent(act, H5Activity::class.java)
            intent.putExtra("title", null as String?)
            intent.putExtra("url", url)
            intent.putExtra("statistics", path)
            act.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Same as open, but without logging, and it forwards the caller's requestCode.
     */
    fun openWithCode(context: Context?, path: String, requestCode: Int, vararg args: String) {
        context?.let {
            val url = buildUrl(path, *args)
            H5Activity.start(it, url, null, requestCode, path)
        }
    }

}
