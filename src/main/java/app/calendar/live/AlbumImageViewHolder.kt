/*
 * Binds one LocalImageVO to an album grid cell: the checkbox image follows the item's isChecked
 * flag, and the thumbnail is loaded from its thumbnailUri. Only the checkbox view is returned from
 * getChildViews.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.base.BaseViewHolder2
import app.res.loadImage
import com.renterio.study.module.learning.model.LocalImageVO
import com.renterio.study.R.id
import com.pijiang.edu.R

class AlbumImageViewHolder(
    parent: ViewGroup
) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(R.layout.learning_album_image_item, parent, false)
) {
    override fun getChildViews(): List<View> {
        return listOf(itemView.findViewById<ImageView>(id.checkbox))
    }

    override fun bind(data: Any) {
        // Data of any other type returns at once and leaves the cell exactly as the previous bind
        // left it.
        if (data !is LocalImageVO) return
        if (data.isChecked) {
            itemView.findViewById<ImageView>(id.checkbox)
                .setImageResource(R.drawable.album_image_selected)
        } else {
            itemView.findViewById<ImageView>(id.checkbox)
                .setImageResource(R.drawable.album_image_unselected)
        }
        itemView.findViewById<ImageView>(id.imageView)?.loadImage(data.thumbnailUri)
    }
}
