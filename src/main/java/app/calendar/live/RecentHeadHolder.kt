/*
 * Inflates a fixed "recent" section header row; bind ignores its payload.
 */
package app.calendar.live

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder2
import com.renterio.study.R

class RecentHeadHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(parent.context).inflate(R.layout.learning_recent_head, parent, false)
) {

    override fun bind(data: Any) {}
}
