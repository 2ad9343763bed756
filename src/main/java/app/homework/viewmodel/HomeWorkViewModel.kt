package app.homework.viewmodel

import app.base.BaseViewModel
import app.base.ItemListAdapter
import app.base.ListItem
import app.error.ServerApi
import app.util.observableSubscribeBy

class HomeWorkViewModel : BaseViewModel() {
    /**
     * Selects which paper list PaperListBuilder shows; 0 means papers to submit.
     */
    var mode = INITIAL_MODE
    val adapter = ItemListAdapter()
    val items: MutableList<ListItem> = ArrayList()

    /** Loads the recent homework and lists the papers of [mode]; a failure's message goes to [onMessage]. */
    fun refresh(onMessage: (String) -> Unit) {
        ServerApi.instance.getRecentHomeworkList()
            .observableSubscribeBy(ErrorCallback { onMessage(it ?: "") }, onNext = PaperListBuilder(this))
    }
    companion object {
        const val INITIAL_MODE = 0
    }
}
