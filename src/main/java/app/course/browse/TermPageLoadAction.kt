/*
 * Appends a loaded page of courses to a tag's LiveData list and adds a LOAD_MORE footer when there
 * is no next page. It then publishes the list and calls the optional onLoaded with the page.
 */
package app.course.browse

import androidx.lifecycle.MutableLiveData
import app.base.ListItem
import com.renterio.study.data.dto.PaginationInfoDTO

internal class TermPageLoadAction(
    private val viewModel: CourseCenterViewModel,
    private val termLiveData: MutableLiveData<MutableList<ListItem>>,
    private val onLoaded: ((PaginationInfoDTO) -> Unit)?
) : Function1<PaginationInfoDTO, Unit> { // 使用具体类型
    override fun invoke(pg: PaginationInfoDTO) {
        val pagination = pg
        val hasNextPage = pagination.hasNextPage
        val listItems = termLiveData.value ?: mutableListOf()
        for (i in pagination.list.indices) {
            val course = pagination.list[i]
            // Only the page's last course hides its divider: with 3 courses, indices 0 and 1 get
            // false and index 2 gets true.
            listItems.add(ListItem(ListItem.ItemType.COURSE, course))
            // 设置 hideDivider 属性
            course.hideDivider = (i == pagination.list.size - 1)
        }
        // 没有下一页时，追加底部项
        if (!hasNextPage) {
            listItems.add(ListItem(ListItem.ItemType.LOAD_MORE, ""))
        }
        termLiveData.value = listItems
        onLoaded?.invoke(pagination)
    }
}
