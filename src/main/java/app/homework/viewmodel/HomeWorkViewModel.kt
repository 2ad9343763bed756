package app.homework.viewmodel

import app.base.BaseViewModel
import app.base.ItemListAdapter
import app.base.ListItem

class HomeWorkViewModel : BaseViewModel() {
    /**
     * Selects which paper list PaperListBuilder shows; 0 means papers to submit.
     */
    var mode = INITIAL_MODE
    val adapter = ItemListAdapter()
    val items: MutableList<ListItem> = ArrayList()
    companion object {
        const val INITIAL_MODE = 0
    }
}
