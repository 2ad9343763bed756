/*
 * Abstract RecyclerView holder for arbitrary data, and each instance logs its concrete class's
 * canonical name under "viewholder".
 */
package app.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.AppUtils

abstract class BaseViewHolder2(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(data: Any)
    open fun getChildViews() : List<View?>? {
        return null
    }

    init {
        AppUtils.log("viewholder", this::class.java.canonicalName.toString())
    }
}
