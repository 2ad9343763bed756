/*
 * Inflates the help row layout. bind ignores its data, so the row shows only what the layout
 * defines.
 */
package drameren.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseViewHolder2
import com.pijiang.edu.R

/**
 * 帮助列表项 ViewHolder
 */
class HelpViewHolder(parent: ViewGroup) : BaseViewHolder2(
    LayoutInflater.from(
        parent.context
    ).inflate(
        R.layout.smart_pen_device_help,
        parent,
        false
    )
) {
    override fun bind(data: Any) {
        // 什么也不干
    }
}
