/*
 * Holds the course center's shared state: the tags, the selected tag and index, and each tag's
 * LiveData list of items, which the LinkedHashMap keeps in insertion order.
 */
package app.course.browse

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.ListItem
import com.renterio.study.data.dto.TagDTO

class CourseCenterViewModel : BaseViewModel() {

    // 课程列表数据，Key: tagId，Value: 课程列表
    val termLiveDataMap: MutableMap<Long, MutableLiveData<MutableList<ListItem>>> = LinkedHashMap()

    // 标签列表
    val tags = ArrayList<TagDTO>()

    // 当前选中的索引
    var selectedIndex: Int = 0

    // 当前选中的标签
    var selectedTag: TagDTO? = null

    companion object {
        val TAB_NAMES: MutableList<String> = mutableListOf("全部","数学", "语文", "英语")
    }
}
