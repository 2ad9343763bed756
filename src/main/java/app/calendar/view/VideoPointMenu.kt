/*
 * Builds a bottom-sheet dialog listing video points, each row showing its content, its length and
 * an optional share button. show inflates the layout, creates dialog, attaches the inner
 * PointAdapter to the list and sizes the window, then returns the menu for chaining. The adapter
 * reads points from the outer menu, and its row listeners receive the adapter and that row's
 * point.
 */
package app.calendar.view

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.AppUtils
import app.text.StringFormat
import com.renterio.study.R
import com.renterio.study.data.dto.LessonUnitDTO
import com.renterio.study.data.dto.VideoBarPointDTO

class VideoPointMenu(
    val context: Context,
    val lessonUnit: LessonUnitDTO?,
    val points: List<VideoBarPointDTO>?,
    val showShareButton: Boolean,
    val onPointClick: ((VideoBarPointDTO) -> Unit)?
) {
    /**
     * Set only by show; reading it earlier throws.
     */
    lateinit var dialog: Dialog
    private val display: Display
    private val adapter = PointAdapter()

    init {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        display = windowManager.defaultDisplay
    }

    fun show(): VideoPointMenu {
        val view = LayoutInflater.from(context).inflate(com.pijiang.edu.R.layout.dialog_video_point_menu, null)
        // Makes the sheet as wide as the screen.
        view.minimumWidth = display.width

        // The listener reads dialog only when tapped, after it has been assigned below.
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }

        dialog = Dialog(context, com.pijiang.edu.R.style.ActionSheetDialogStyle)
        dialog.setContentView(view)

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        view.findViewById<RecyclerView>(R.id.rv_recycleView)?.layoutManager = linearLayoutManager
        view.findViewById<RecyclerView>(R.id.rv_recycleView)?.adapter = adapter

        val window = dialog.window
        window.setGravity(Gravity.BOTTOM)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // More than five points caps the sheet at two thirds of the screen height, so 1920 px
        // gives 1280; five or fewer points wrap their content.
        if ((points?.size ?: 0) > 5) {
            lp.height = display.height * 2 / 3
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window.attributes = lp

        return this
    }

    class PointViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class PointAdapter : RecyclerView.Adapter<PointViewHolder>() {
        /** The menu this list belongs to. */
        val menu get() = this@VideoPointMenu

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(com.pijiang.edu.R.layout.video_point_info_item, parent, false)
            return PointViewHolder(view)
        }

        override fun onBindViewHolder(holder: PointViewHolder, position: Int) {
            // getItemCount is 0 when points is null, so rows are bound only from a non-null list.
            val point = points?.get(position)

            holder.itemView.findViewById<TextView>(R.id.tv_chapter_name)?.text = point?.content

            val offsetEnd = point?.offsetEnd ?: 0
            val offsetStart = point?.offsetStart ?: 0
            // The offset difference divided by 1000 gives whole seconds, truncated; offsets 500 to
            // 90500 give 90.
            val totalSecond = (offsetEnd - offsetStart).toLong() / 1000
            val duration = AppUtils.formatDuration(totalSecond)
            holder.itemView.findViewById<TextView>(R.id.tv_chapter_time)?.let { textView ->
                StringFormat.setPrefixedText("课程时长: ", duration, textView)
            }

            // New listeners are attached on each bind, since holders are reused for other points.
            holder.itemView.setOnClickListener(PlaybackPointClickListener(this, point))
            holder.itemView.findViewById<TextView>(R.id.tv_share).setOnClickListener(PlaybackShareClickListener(this, point))

            // The same flag applies to every row.
            if (showShareButton) {
                holder.itemView.findViewById<TextView>(R.id.tv_share).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_share).visibility = View.GONE
            }
        }

        override fun getItemCount(): Int = points?.size ?: 0
    }
}
