/*
 * A bottom share sheet that lists five targets in a horizontal RecyclerView. build (or setup) must
 * run before show (or display), because build creates the dialog that show, the cancel button and
 * ShareItemClickListener use. Each row gets a ShareItemClickListener that holds this ShareDialog
 * and reads context, mode, shareData and dialog from it.
 */
package wechat.api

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
import com.renterio.study.R.id
import com.renterio.study.ShareLogin.ShareData
import com.pijiang.edu.R

class ShareDialog(
    internal val context: Context,
    internal var mode: Int,
    internal val shareData: ShareData
) {
    private val display: Display = (context
        .getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        .defaultDisplay

    /**
     * Assigned only in build, so reading it before build throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var dialog: Dialog

    // =======================
    // 数据模型
    // =======================
    data class Item(
        val iconRes: Int,
        val name: String,
        val type: Int // 0微信好友 1朋友圈 2QQ好友 3QQ空间 4复制链接
    )

    /**
     * ShareItemClickListener acts on the type: 0 to 3 pick a WeChat or QQ sender, and 4 copies the
     * link.
     */
    internal val items = listOf(
        Item(R.drawable.share_icon_wx, context.resources.getString(R.string.wxFriend), 0),
        Item(
            R.drawable.share_icon_wx_timeline,
            context.resources.getString(R.string.wxTimeline),
            1
        ),
        Item(R.drawable.share_icon_qq, context.resources.getString(R.string.qqFriend), 2),
        Item(R.drawable.share_icon_qqzone, context.resources.getString(R.string.qZone), 3),
        Item(R.drawable.share_icon_copy, context.resources.getString(R.string.copyLink), 4)
    )

    /**
     * Every bind attaches a new click listener for the item at that position, so a recycled view
     * never keeps an old item.
     */
    internal val adapter = object : RecyclerView.Adapter<ItemViewHolder>() {

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.share_item, parent, false)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.apply {
                findViewById<ImageView>(R.id.iv_icon).setImageResource(item.iconRes)
                findViewById<TextView>(R.id.tv_name).text = item.name
                setOnClickListener(ShareItemClickListener(this@ShareDialog, item))
            }
        }
    }

    // =======================
    // Builder
    // =======================
    fun build(): ShareDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null)
        // The minimum width set from the display width makes the sheet span the whole screen.
        view.minimumWidth = display.width

        // The dialog is read when the button is clicked, which is after it is assigned below.
        view.findViewById<TextView>(id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog = Dialog(context, R.style.ActionSheetDialogStyle)
        dialog.setContentView(view)

        val layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // If the layout has no such RecyclerView, the null-checked lookups skip setup and no rows
        // appear.
        id.rv_recycleView.let {
            view.findViewById<RecyclerView>(it)?.layoutManager = layoutManager
            view.findViewById<RecyclerView>(it)?.adapter = adapter
        }

        dialog.window!!.apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            attributes = attributes.apply {
                x = 0
                y = 0
            }
        }

        // Returning this allows chaining such as build().show().
        return this
    }

    /**
     * Throws if build or setup has not run yet.
     */
    fun show() = dialog.show()

    // build() and show() under the names their callers give them
    fun setup() = build()
    fun display() = show()

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
