package app.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of [ListItem]s; each item's type picks the holder that [holders] makes for it, and the holder
 * binds the item's data.
 */
open class ItemListAdapter : RecyclerView.Adapter<BaseViewHolder2>() {

    val items: MutableList<ListItem> = mutableListOf()

    /** Makes the holder of each view kind (a kind with none shows an empty row). */
    val holders = mutableMapOf<Int, (ViewGroup) -> BaseViewHolder2>()

    fun setItems(list: List<ListItem>) {
        if (list === items) return
        items.clear()
        items.addAll(list)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 =
        holders[viewType]?.invoke(parent) ?: ItemViewHolder(View(parent.context))

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) = holder.bind(items[position].data)
}
