/*
 * Loads the current user's stored dots for one section, book and page, in the order queryDotInfos
 * takes them, and hands the list to the callback. Its (Boolean) -> Unit shape fits the callback of
 * uploadCachedDots.
 */
package app.drameren

import app.bootstrap.AppStore
import app.data.dao.DrameRenDbProvider
import app.util.maybeSubscribeBy
import com.renterio.study.module.drameren.model.OriginDotInfo

class FetchDotsAction(
    val firstId: Int,
    val secondId: Int,
    val thirdId: Int,
    private val callback: (list: List<OriginDotInfo>) -> Unit
) : (Boolean) -> Unit {
    /**
     * The Boolean is ignored. The first handler passes an empty list, so the callback still runs
     * when the query fails.
     */
    override fun invoke(p1: Boolean) {
        val userId = AppStore.getUserInfo()?.userId
        DrameRenDbProvider.holder.dao().queryDotInfos(firstId, secondId, thirdId, userId.toString()).maybeSubscribeBy({
            callback.invoke(emptyList())
        }) {
            callback.invoke(it)
        }
    }
}
