/*
 * Retry action that calls resetAndSearch(true) on the given state handler's activity.
 */
package k.a.a.a.search

import com.renterio.study.module.search.SearchActivity.Companion.resetAndSearch

class SearchRetryAction(private val parent: SearchStateHandler):()->Unit{
    override fun invoke() {
        parent.activity.resetAndSearch(true)
    }
}
