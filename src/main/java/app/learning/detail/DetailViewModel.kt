/*
 * Holds the state of a term's learning detail screen and loads it from getTermOutline for termId.
 * On success it rebuilds tabs as all, unstudied and studied, then sorts each lesson's units into
 * those three lists. In each list, a lesson header goes before that lesson's first entry. It posts
 * the lists and then the whole outline to detail. When the probation condition holds for a
 * non-supervisor, the lists are neither built nor posted, so their LiveData keep earlier values;
 * detail is still posted.
 */
package app.learning.detail

import app.base.BaseViewModel
import app.base.ListItem
import app.bootstrap.AppStore
import app.error.ServerApi
import app.homework.model.PagerVO
import app.util.subscribeIoToMain
import com.renterio.study.data.dto.LearningdetailDTO
import androidx.lifecycle.MutableLiveData
import app.base.ListItem.ItemType

class DetailViewModel : BaseViewModel() {
    /**
     * Defaults to 0 and is read only when loadDetail starts the request, so it must be set before
     * that call.
     */
    var termId: Long = 0
    val unstudiedLessons: MutableLiveData<List<ListItem>> = MutableLiveData()
    val studiedLessons: MutableLiveData<List<ListItem>> = MutableLiveData()
    val allLessons: MutableLiveData<List<ListItem>> = MutableLiveData()
    val detail: MutableLiveData<LearningdetailDTO> = MutableLiveData()
    /**
     * Pairs each tab title with the LiveData of its list; rebuilt on every successful load and
     * read by DetailRenderObserver.
     */
    val tabs: MutableList<PagerVO<MutableLiveData<List<ListItem>>>> = mutableListOf()


    /**
     * onSusscess is invoked first, before tabs and lists are rebuilt; onError receives only the
     * throwable's message, which may be null.
     */
    fun loadDetail(onSusscess: (() -> Unit)?, onError: ((String?) -> Unit)?) {
        ServerApi.getInstance().getTermOutline(termId)
            .subscribeIoToMain(ErrorCallback(onError)) {
                onSusscess?.invoke()
                // Clearing first keeps repeated loads from duplicating tabs.
                tabs.clear()
                // Insert order matters: studied is added first, then all at index 0 and unstudied
                // at index 1, which gives all, unstudied, studied.
                tabs.add(PagerVO("已学习", studiedLessons))
                tabs.add(0, PagerVO("全部", allLessons))
                tabs.add(1, PagerVO("未学习", unstudiedLessons))
                // Fresh lists are made on each load, so lists posted by an earlier load are never
                // mutated by a later one.
                val unstudied: MutableList<ListItem> = ArrayList()
                val studied: MutableList<ListItem> = ArrayList()
                val all: MutableList<ListItem> = ArrayList()
                val isSupervisor = AppStore.getUserInfo()?.courseSupervisor ?: false
                val lessons = it.lessons
                //弹体验期到期 && 不是督导才屏蔽内容,否则正常展示
                if (!((it.term.termType == 2 && it.term.enrollStatus == 4 && !isSupervisor))) {
                    lessons?.forEach { lesson ->
                        val units = lesson.lessonUnits
                        // A lesson with null or empty units adds nothing to any list, not even a
                        // header.
                        if (units.isNullOrEmpty()) {
                            return@forEach
                        }
                        val lessonName = lesson.name
                        // These per-lesson counters only ensure a single header per list. For
                        // units A (unstudied), B (studied) and C (unstudied), unstudied gets
                        // header, A, C and studied gets header, B.
                        var unstudiedCount = 0
                        var studiedCount = 0
                        // Each lesson with units gets a header in all, and every one of its units
                        // goes into all whatever its status.
                        all.add(ListItem(ItemType.HEADER, lessonName))
                        for (unit in units) {
                            // Attaches the outline's term card to each unit before the unit is
                            // listed.
                            unit.mineTermCardDTO = it.term
                            all.add(ListItem(ItemType.LESSON_UNIT, unit))
                            // contentType chooses which status field decides the split. A
                            // contentType outside 1 to 4 puts the unit only in all. For types 1, 2
                            // and 3, the same happens when the status is not one of the listed
                            // values.
                            when (unit.contentType) {
                                // Live units: liveUnitStudyStatus -1 is unstudied, 1 or 2 studied.
                                2 -> when (unit.liveUnitStudyStatus) {
                                    -1 -> {
                                        if (unstudiedCount == 0) {
                                            unstudied.add(ListItem(ItemType.HEADER, lessonName))
                                        }
                                        unstudiedCount++
                                        unstudied.add(ListItem(ItemType.LESSON_UNIT, unit))
                                    }
                                    1 -> {
                                        if (studiedCount == 0) {
                                            studied.add(ListItem(ItemType.HEADER, lessonName))
                                        }
                                        studiedCount++
                                        studied.add(ListItem(ItemType.LESSON_UNIT, unit))
                                    }

                                    2 -> {
                                        if (studiedCount == 0) {
                                            studied.add(ListItem(ItemType.HEADER, lessonName))
                                        }
                                        studiedCount++
                                        studied.add(ListItem(ItemType.LESSON_UNIT, unit))
                                    }

                                    else -> {

                                    }
                                }
                                // Video units: videoLearnStatus 0 is unstudied, 1 or 2 studied.
                                1 -> when (unit.videoLearnStatus) {
                                    0 -> {
                                        if (unstudiedCount == 0) {
                                            unstudied.add(ListItem(ItemType.HEADER, lessonName))
                                        }
                                        unstudiedCount++
                                        unstudied.add(ListItem(ItemType.LESSON_UNIT, unit))
                                    }
                                    1 -> {
                                        if (studiedCount == 0) {
                                            studied.add(ListItem(ItemType.HEADER, lessonName))
                                        }
                                        studiedCount++
                                        studied.add(ListItem(ItemType.LESSON_UNIT, unit))
                                    }
                                    2 -> {
                                        if (studiedCount == 0) {
                                            studied.add(ListItem(ItemType.HEADER, lessonName))
                                        }
                                        studiedCount++
                                        studied.add(ListItem(ItemType.LESSON_UNIT, unit))
                                    }

                                    else -> {

                                    }
                                }
                                // This is the only branch that classifies every value: status 0, 1
                                // or 4 is unstudied, and any other status is studied.
                                4 -> when (unit.status) {
                                    1, 0, 4 -> {
                                        if (unstudiedCount == 0) {
                                            unstudied.add(ListItem(ItemType.HEADER, lessonName))
                                        }
                                        unstudiedCount++
                                        unstudied.add(ListItem(ItemType.LESSON_UNIT, unit))
                                    }
                                    else -> {
                                        if (studiedCount == 0) {
                                            studied.add(ListItem(ItemType.HEADER, lessonName))
                                        }
                                        studiedCount++
                                        studied.add(ListItem(ItemType.LESSON_UNIT, unit))
                                    }
                                }
                                // Audio units: audioLearnStatus 0 is unstudied, 1 or 2 studied.
                                3 -> when (unit.audioLearnStatus) {
                                    0 -> {
                                        if (unstudiedCount == 0) {
                                            unstudied.add(ListItem(ItemType.HEADER, lessonName))
                                        }
                                        unstudiedCount++
                                        unstudied.add(ListItem(ItemType.LESSON_UNIT, unit))
                                    }
                                    1 -> {
                                        if (studiedCount == 0) {
                                            studied.add(ListItem(ItemType.HEADER, lessonName))
                                        }
                                        studiedCount++
                                        studied.add(ListItem(ItemType.LESSON_UNIT, unit))
                                    }
                                    2 -> {
                                        if (studiedCount == 0) {
                                            studied.add(ListItem(ItemType.HEADER, lessonName))
                                        }
                                        studiedCount++
                                        studied.add(ListItem(ItemType.LESSON_UNIT, unit))
                                    }
                                    else -> {

                                    }
                                }
                                else -> {

                                }
                            }
                        }
                    }
                    // The lists are posted before detail, so their main-thread updates are queued
                    // ahead of the one for detail.
                    unstudiedLessons.postValue(unstudied)
                    studiedLessons.postValue(studied)
                    allLessons.postValue(all)
                }
                // Posted even when content is withheld, so DetailRenderObserver still runs and can
                // show the probation panel.
                detail.postValue(it)
            }
    }
}
