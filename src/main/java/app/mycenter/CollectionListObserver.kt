/*
 * Renders each page of collected courses into MyCollectionActivity's adapter, which is driven by
 * pageIndex: page 1 replaces the list and later pages append. The observer advances pageIndex
 * after every handled response. It also sets the adapter's load-more state, or shows an empty
 * state when the first page has no courses.
 */
package app.mycenter

import com.renterio.study.base.BasePageResponse
import com.renterio.study.data.dto.HomeCourseDetailDTO
import com.renterio.study.module.mycenter.MyCollectionActivity
import com.pijiang.edu.R

/**
 * Observer for collection list loading.
 */
internal class CollectionListObserver<T>(
    private val activity: MyCollectionActivity
) : androidx.lifecycle.Observer<T> {
    override fun onChanged(o: T) {
        val response = o as BasePageResponse<HomeCourseDetailDTO>
        if (activity.pageIndex != 1) { // Load more

            val list = response.list!!

            activity.adapter.data.addAll(list)

            // Appended rows start where the old data ended: with 10 rows held and 5 arriving, size
            // becomes 15 and rows 10 to 14 are inserted.
            activity.adapter.notifyItemRangeInserted(
                activity.adapter.data.size - list.size + 0,
                list.size
            )

            val dataSize = list.size

            // Equal sizes mean the adapter was empty before appending, so the whole list is
            // redrawn.
            if (activity.adapter.data.size == dataSize) {
                activity.adapter.notifyDataSetChanged()
            }
        } else { // First page or reload

            if (response.list.isNullOrEmpty()) {
                activity.binding.stateView.showState(
                    "暂无收藏课程",
                    R.drawable.ic_no_collection
                )
                // Returning here skips the pageIndex increment and the load-more updates, so
                // pageIndex stays at 1.
                return
            }

            activity.adapter.setList(response.list)
        }

        activity.pageIndex++

        // Configure load-more state
        if (response.list.isNullOrEmpty()) {
            activity.adapter.loadMoreModule.loadMoreEnd()
        } else {
            activity.adapter.loadMoreModule.loadMoreComplete()
        }

        // Without a next page, loading more ends here.
        if (!response.hasNextPage) {
            activity.adapter.loadMoreModule.loadMoreEnd()
        }
    }
}
