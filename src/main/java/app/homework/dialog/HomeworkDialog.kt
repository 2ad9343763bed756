/*
 * Builds a homework card list shown in a BottomDialog and forwards item clicks to a Callback that
 * the caller sets. Clicking play on a courseware or video card first dismisses the dialog. The
 * audio and download listeners only refresh the list, and they are kept as fields so
 * DialogDismissListener can remove the same instances.
 */
package app.homework.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.play.AudioPlayer
import app.base.ItemListAdapter
import app.courseware.download.CoursewareDownloader
import app.live.overlay.BottomDialog
import com.renterio.study.data.dto.CoursewareDTO
import com.renterio.study.data.dto.LiveChildUnitBaseCardDTO
import com.pijiang.edu.R

class HomeworkDialog(var context: Context) {

    /**
     * Replaced in init by the inflated layout, because property initializers and init run in
     * declaration order.
     */
    var view: View = FrameLayout(context)
    var categoryView: TextView? = null
    var recyclerView: RecyclerView? = null

    var adapter: ItemListAdapter? = null
    var dialog: BottomDialog? = null


    init {
        view = View.inflate(context, R.layout.homework_dialog_lay, null)
        categoryView = view.findViewById(R.id.tv_category_name) as TextView?
        categoryView?.visibility = View.VISIBLE
        recyclerView = view.findViewById(R.id.rv)


        adapter = ItemListAdapter()
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Every item must carry a LiveChildUnitBaseCardDTO, since the casts below throw otherwise.
        adapter?.onItemChildClick = { view, _, item ->
            when(view.id) {
                R.id.iv_audioPlay,
                R.id.tv_play -> {
                    val dto = item.data as LiveChildUnitBaseCardDTO
                    // contentType 2 or 4 counts as courseware and 1 as video; any other type plays
                    // with the dialog left open.
                    val isCourseware = dto.contentType == 2 || dto.contentType == 4
                    val isVideo = dto.contentType == 1
                    if (isCourseware || isVideo) {
                        if (dialog?.isShowing == true) dialog?.dismiss()
                    }

                    // callback stays null until the caller sets it, so clicks before then do
                    // nothing.
                    callback?.onPlay(dto)
                }

                R.id.iv_lock -> {
                    callback?.onLock(item.data as LiveChildUnitBaseCardDTO)
                }

            }
        }
    }

    var callback: Callback? = null
    interface Callback {
        fun onPlay(dto: LiveChildUnitBaseCardDTO)
        fun onLock(dto: LiveChildUnitBaseCardDTO)
    }


    /**
     * Refreshes the rows whenever an audio source is set or stopped.
     */
    val dataListener = object: AudioPlayer.PlayerListener() {
        override fun onSourceSet(url: String?) {
            adapter?.notifyDataSetChanged()
        }

        override fun onStop(url: String?) {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * onProgress is not overridden, so the list redraws only on start, error and completion.
     */
    val coursewareListener = object: CoursewareDownloader.DownloadListener() {

        override fun onStart(dto: CoursewareDTO?) {
            adapter?.notifyDataSetChanged()
        }

        override fun onError(dto: CoursewareDTO?) {
            adapter?.notifyDataSetChanged()
        }

        override fun onComplete(dto: CoursewareDTO?) {
            adapter?.notifyDataSetChanged()
        }
    }
}
