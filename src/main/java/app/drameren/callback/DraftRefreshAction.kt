/*
 * Reloads the owning draft screen's drafts each time it is invoked.
 */
package app.drameren.callback

import com.renterio.study.module.drameren.ui.DrameRenDraftActivity

class DraftRefreshAction(private val owner: DrameRenDraftActivity) : Function0<Unit> {
    override fun invoke() {
        owner.loadDrafts()
    }
}
