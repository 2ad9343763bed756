/*
 * Shows one album folder: its name followed by the file count in parentheses, with the first
 * file's thumbnail as the cover image.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseViewHolder2
import app.res.loadImage
import com.renterio.study.module.learning.model.FolderVO
import com.renterio.study.module.learning.model.LocalImageVO
import com.renterio.study.R.id
import com.pijiang.edu.R

class FolderViewHolder(
    parent: ViewGroup
) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(R.layout.learning_album_foler_item, parent, false)
) {
    override fun bind(data: Any) {
        if (data is FolderVO) {
            val size = data.files.size
            itemView.findViewById<TextView>(id.textview)?.text = "${data.name} ( ${size} ) "
            // An empty folder leaves the image view as it was; otherwise the first file must be a
            // LocalImageVO, or the cast throws.
            if (size > 0)
                itemView.findViewById<ImageView>(id.imageView)?.loadImage((data.files[0] as LocalImageVO).thumbnailUri)
        }
    }
}
