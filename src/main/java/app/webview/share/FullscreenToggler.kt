/*
 * Handles BaseWebView's custom-view events. On show it puts the view into the activity's fl_video
 * frame, makes cl_full visible on top and forces landscape. On hide it removes the view, hides
 * cl_full and forces portrait. The hide call must pass the same view object that was shown, or
 * removeView finds nothing to remove.
 */
package app.webview.share

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.renterio.study.R
import com.renterio.study.webview.BaseWebView
import com.renterio.study.webview.H5Activity

class FullscreenToggler(private val activity: H5Activity):BaseWebView.CustomViewListener {
    override fun onShowCustomView(show: Boolean, view: View?) {
        if (show) {
            activity.findViewById<FrameLayout>(R.id.fl_video).addView(view)
            activity.findViewById<ConstraintLayout>(R.id.cl_full).visibility = View.VISIBLE
            // Raises cl_full above its siblings so the full-screen layer draws over the rest of
            // the layout.
            activity.findViewById<ConstraintLayout>(R.id.cl_full).bringToFront()
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            activity.findViewById<FrameLayout>(R.id.fl_video).removeView(view)
            activity.findViewById<ConstraintLayout>(R.id.cl_full).visibility = View.GONE
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

}
