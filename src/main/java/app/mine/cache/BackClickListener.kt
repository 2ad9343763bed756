/*
 * Click listener for the cache screen's back arrow; a click just finishes the activity.
 */
package app.mine.cache

import android.view.View
import com.edu.pijiang.MineCacheActivity

/** The back arrow of the cache screen. */
class BackClickListener(private val activity: MineCacheActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}
