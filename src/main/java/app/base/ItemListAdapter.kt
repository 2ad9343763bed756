package app.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of [ListItem]s; each item's type picks the holder that [holders] makes for it, and the holder
 * binds the item's data.
 */
open class ItemListAdapter : RecyclerView.Adapter<BaseViewHolder2>() {

    var items: MutableList<ListItem> = mutableListOf()
        @JvmName("replaceItems") set

    /** The items as a read-only list; setting it copies the list in. */
    var currentList: List<ListItem>
        get() = items
        set(value) = setItems(value)

    /** Called with the clicked view, its position and its item: for a row, and for a row's child views (BaseViewHolder2.getChildViews). */
    var onItemClick: ((View, Int, ListItem) -> Unit)? = null
    var onItemChildClick: ((View, Int, ListItem) -> Unit)? = null
    var onItemClickListener by ::onItemClick
    /** Called with the long-pressed row and its item. */
    var onItemLongClick: ((View, ListItem) -> Unit)? = null
    var onItemChildClickListener by ::onItemChildClick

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

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        holder.bind(items[position].data)
        holder.itemView.setOnClickListener { v -> clickAt(onItemClick, v, holder) }
        holder.getChildViews()?.forEach { it?.setOnClickListener { v -> clickAt(onItemChildClick, v, holder) } }
        holder.itemView.setOnLongClickListener { v -> clickAt(onItemLongClick?.let { l -> { view, _, item -> l(view, item) } }, v, holder); onItemLongClick != null }
    }

    private fun clickAt(listener: ((View, Int, ListItem) -> Unit)?, view: View, holder: BaseViewHolder2) {
        val position = holder.bindingAdapterPosition
        if (listener != null && position in items.indices) listener(view, position, items[position])
    }
}
