/*
 * Binds one cell of a homework image grid from a HomeworkImageVO: type 0 loads the item's image
 * and shows the delete view, while any other type shows the add drawable and hides the delete
 * view.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.base.BaseViewHolder2
import app.homework.model.HomeworkImageVO
import app.res.loadImage
import com.pijiang.edu.R

class HomeworkImageHolder (parent: ViewGroup) : BaseViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.hand_homework_image_item, parent, false)) {
    private val View.iv_delete: View get() = findViewById(R.id.iv_delete)
    private val View.imageView: ImageView get() = findViewById(R.id.imageView)

    override fun getChildViews(): List<View> {
        return listOf(
            itemView.iv_delete
        )
    }

    override fun bind(data: Any) {
        if (data is HomeworkImageVO) {
            // Both branches set the delete view's visibility, so a recycled holder never keeps the
            // previous item's delete state.
            if (data.type == 0) {
                itemView.iv_delete.visibility = View.VISIBLE
                itemView.imageView.loadImage(data.image)
            } else {
                itemView.imageView.setImageResource(R.drawable.hand_homework_add)
                itemView.iv_delete.visibility = View.GONE
            }
        }
    }
}
