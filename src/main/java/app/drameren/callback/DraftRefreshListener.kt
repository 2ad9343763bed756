package app.drameren.callback

import com.renterio.study.module.drameren.ui.DrameRenDraftActivity
import k.k.a.b.e.i
import k.k.a.b.k.c

class DraftRefreshListener(private val activity: DrameRenDraftActivity) : c {
    /**
     * Pull-to-refresh reloads the drafts.
     */
    override fun a(refreshLayout: i) {
        activity.loadDrafts()
    }
}
