/*
 * Retry callback that calls loadList again, keeping whatever pageIndex currently holds.
 */
package app.mycenter

import com.renterio.study.module.mycenter.MyCollectionActivity

internal class CollectionReloadAction(
    private val owner: MyCollectionActivity
) : Function0<kotlin.Unit> {
    override fun invoke() {
        owner.loadList()
    }
}
