package k.a.a.a.search

import com.renterio.study.module.search.SearchActivity
import k.f.a.a.a.e.c

class SearchRefreshListener(private val activity: SearchActivity) : c {
    /**
     * Refresh passes false to resetAndSearch, unlike the retry action's true.
     */
    override fun a() {
        SearchActivity.resetAndSearch(activity, false)
    }
}
