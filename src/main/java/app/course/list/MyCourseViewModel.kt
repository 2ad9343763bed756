/*
 * Splits the signed-in user's term cards from the server into two groups of tab lists, each held
 * in LiveData for the screen to observe. loadMineTerms sends cards with termType 0 to termTabs and
 * cards with termType 1 to recentTabs. Each card goes into the first tab and into one category
 * tab. Each list then gets one trailing item, and the loader notifies every tab's observers. The
 * ints passed to termTabAt and recentTabAt use the numbering produced by tabIndexFor, not
 * positions in the lists.
 */
package app.course.list

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.ListItem
import app.bootstrap.AppStore
import app.error.ServerApi
import app.homework.model.PagerVO
import app.util.subscribeBy
import com.renterio.study.module.learning.model.EmptyVO
import lib.notifyObserver
import unnamed.EnrollTimeComparator

class MyCourseViewModel : BaseViewModel() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    val recentTabs = listOf(
            PagerVO("全部", MutableLiveData<MutableList<ListItem>>()),
            PagerVO("近期观看", MutableLiveData<MutableList<ListItem>>()),
            PagerVO("未学习", MutableLiveData<MutableList<ListItem>>())
    )

    val termTabs = listOf(
            PagerVO("全部", MutableLiveData<MutableList<ListItem>>()),
            PagerVO("学习中", MutableLiveData<MutableList<ListItem>>()),
            PagerVO("待开课", MutableLiveData<MutableList<ListItem>>()),
            PagerVO("已结课", MutableLiveData<MutableList<ListItem>>())
    )

    fun fillTermEmptyStates() {
        // Each call appends one more item, so it must run only once after the lists are cleared
        // and refilled. Otherwise a list ends with two trailing items.
        fillEmpty(termTabs[0].data, termTabs[0].data.value.isNullOrEmpty(), "还没有报名课程哦，快去选课吧!", 5)
        fillEmpty(termTabs[1].data, termTabs[1].data.value.isNullOrEmpty(), "暂无学习中的课程", 3)
        fillEmpty(termTabs[2].data, termTabs[2].data.value.isNullOrEmpty(), "暂无待开课的课程", 3)
        fillEmpty(termTabs[3].data, termTabs[3].data.value.isNullOrEmpty(), "暂无已结课的课程", 3)
    }

    fun fillRecentEmptyStates() {
        fillEmpty(recentTabs[0].data, recentTabs[0].data.value.isNullOrEmpty(), "还没有报名课程哦，快去选课吧!", 5)
        fillEmpty(recentTabs[1].data, recentTabs[1].data.value.isNullOrEmpty(), "暂无近期观看的课程", 3)
        fillEmpty(recentTabs[2].data, recentTabs[2].data.value.isNullOrEmpty(), "暂无未学习的课程", 3)
    }

    /**
     * 在list末尾追加一项：列表为空时追加空状态占位，否则追加空白项
     */
    private fun fillEmpty(q: MutableLiveData<MutableList<ListItem>>, isEmpty: Boolean, text: String, code: Int) {
        if (isEmpty) {
            appendToList(q, ListItem(ListItem.TYPE.EMPTY_STATE, EmptyVO(text, code)))
        } else {
            appendToList(q, ListItem(ListItem.TYPE.BLANK, ""))
        }
    }

    /**
     * The list is changed in place and value is not set again, so observers see the change only
     * when the loader calls notifyObserver.
     */
    fun appendToList(q: MutableLiveData<MutableList<ListItem>>, item: ListItem) {
        if (q.value == null) {
            q.value = mutableListOf()
        }
        q.value?.add(item)
    }

    // -1 对应“全部”，0/1/2 依次对应后面的三个学期tab
    fun termTabAt(i: Int) = termTabs.getOrNull(
            when (i) {
                // Any index not listed, such as -1, selects termTabs[0].
                0 -> 1
                1 -> 2
                2 -> 3
                else -> 0
            }
    )

    // -1 对应“全部”，4 对应近期观看，3 对应未学习
    fun recentTabAt(i: Int) = recentTabs.getOrNull(
            when (i) {
                // Index 4 selects recentTabs[1], index 3 selects recentTabs[2], and anything else
                // selects recentTabs[0].
                4 -> 1
                3 -> 2
                else -> 0
            })

    /**
     * Produces the numbering that termTabAt or recentTabAt expects. For example, tabIndexFor(1, 2)
     * gives 3, and recentTabAt(3) gives recentTabs[2]. An unknown status gives -1, which selects
     * the first tab.
     */
    fun tabIndexFor(i: Int, status: Int) = if (i == 0) {
        when (status) {
            1 -> 0
            2 -> 1
            3 -> 2
            else -> -1
        }
    } else {
        when (status) {
            1 -> 4
            2 -> 3
            else -> -1
        }
    }

    /**
     * 加载我的学期信息
     */
    fun loadMineTerms(onDone: (() -> Unit)? = null, onError: ((String?) -> Unit)? = null) {
        // When nobody is signed in, it returns without calling onDone or onError.
        if (!AppStore.isLoggedIn()) {
            return
        }
        ServerApi.getInstance5().getMineTermCards().subscribeBy(onError = {
            onError?.invoke(it.message)
        }, onNext = {
            termTabs.forEach {
                // Clearing keeps the same list object. A list whose value is null stays null until
                // appendToList creates it.
                it.data.value?.clear()
            }
            if (it.isEmpty()) {
                fillTermEmptyStates()
            } else {
                it.forEach { term ->
                    if (term.termType == 0) {
                        // For example, termStatus 2 gives index 0, and termTabAt(0) is
                        // termTabs[1].
                        val index = when (term.termStatus) {
                            1 -> 1
                            2 -> 0
                            else -> 2
                        }
                        // The same card goes into the first tab and into its category tab.
                        termTabAt(-1)?.data?.let { appendToList(it, ListItem(ListItem.TYPE.COURSE, term)) }
                        termTabAt(index)?.data?.let { appendToList(it, ListItem(ListItem.TYPE.COURSE, term)) }
                    }
                }
                fillTermEmptyStates()
            }
            termTabs.forEach {
                it.data.notifyObserver()
            }
            /* 最近观看 */
            recentTabs.forEach {
                it.data.value?.clear()
            }
            if (it.isNotEmpty()) {
                it.forEach { term ->
                    if (term.termType == 1) {
                        // A card with a last viewing time goes to recentTabs[1] and all other
                        // cards go to recentTabs[2].
                        val index = if (term.lastMediaLearnTime > 0L) {
                            4
                        } else {
                            3
                        }
                        recentTabAt(-1)?.data?.let { appendToList(it, ListItem(ListItem.TYPE.COURSE, term)) }
                        recentTabAt(index)?.data?.let { appendToList(it, ListItem(ListItem.TYPE.COURSE, term)) }
                    }
                }

                // Sorting happens before fillRecentEmptyStates adds the trailing item, so that
                // item stays at the end.
                recentTabAt(-1)?.data?.value?.run {
                    if (size > 1) {
                        sortWith(EnrollTimeComparator(0))
                    }
                }
                // recentTabs[1] is not sorted and keeps the server's order.
                recentTabAt(3)?.data?.value?.run {
                    if (size > 1) {
                        sortWith(EnrollTimeComparator(1))
                    }
                }
                // Both branches end the same way, so every recent tab still gets its trailing
                // item.
                fillRecentEmptyStates()
            } else {
                fillRecentEmptyStates()
            }
            recentTabs.forEach {
                it.data.notifyObserver()
            }
            onDone?.invoke()
        })
    }
}
