package app.mycenter

import com.renterio.study.module.mycenter.MyCollectionActivity

internal class CollectionLoadMoreListener(
    private val activity: MyCollectionActivity
) : k.f.a.a.a.e.c {
    override fun a() {
        // pageIndex was already advanced by the last successful load, so this fetches the next
        // page.
        activity.loadList()
    }
}
