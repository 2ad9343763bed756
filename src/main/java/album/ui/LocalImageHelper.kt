/*
 * Holds the device's local images as a map of folder name to image list, published through
 * folderLiveData that the album observers read. There is a single instance, made lazily and
 * synchronized. initAlbum starts a ReadImagesJob on the IO dispatcher through GlobalScope and
 * registers an ImageObserver on external images once per process.
 */
package album.ui

import android.content.Context
import android.os.Handler
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import app.base3.AppContext
import com.renterio.study.module.learning.model.LocalImageVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalImageHelper {

  /**
   * Set while a scan runs, so a call during a scan starts no second scan.
   */
  var initialized = false
  val imageProjection = arrayOf(MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.ORIENTATION)
  var selectedImages: List<LocalImageVO>? = null
  var allImages: List<LocalImageVO>? = null
  val dataProjection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
  /**
   * Observers read the current value directly rather than the emitted one, so readers must
   * tolerate a null value before the first scan finishes.
   */
  val folderLiveData = MutableLiveData<Map<String, List<LocalImageVO>>>()
  /**
   * Kept separate from initialized, which resets after each scan, so the content observer is
   * registered only once.
   */
  private var observerRegistered = false

  fun initAlbum() {
    // The first successful call also registers a content observer on the external images URI.
    if (!this.initialized) {
      this.initialized = true
      GlobalScope.launch {
        withContext(Dispatchers.IO) { ReadImagesJob(this@LocalImageHelper).run.run() }
        // Reset after the job completes, so a later call can rescan.
        this@LocalImageHelper.initialized = false
      }
      if (!this.observerRegistered) {
        this.observerRegistered = true
        val sdcardUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val context: Context = AppContext.getContext()
        // The no-argument Handler binds to the calling thread's Looper, so this call needs a
        // thread that has one.
        val handler = Handler()
        // Passing false as notifyForDescendants limits notifications to changes reported for this
        // exact URI.
        context.contentResolver.registerContentObserver(sdcardUri, false, ImageObserver(this, handler))
      }
    }
  }

  companion object {
    val instance: LocalImageHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocalImageHelper() }

    /** The shared instance; the scans start where the album opens and on media changes. */
    @JvmStatic
    fun initAlbum(): LocalImageHelper = instance
  }
}
