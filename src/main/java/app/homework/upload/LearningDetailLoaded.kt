/*
 * Builds the row list the view model publishes from a loaded term detail, resetting and advancing
 * the view model's shared lesson and unit counters as it numbers rows. It stores the detail, hides
 * the loading state and runs onStart before building.
 */
package app.homework.upload

import app.base.ListItem
import app.base.ListItem.ItemType
import com.renterio.study.data.dto.LearningdetailDTO

class LearningDetailLoaded(
    private val viewModel: HandHomeWorkViewModel,
    private val onStart: (() -> Unit)?
) : ((LearningdetailDTO) -> Unit) {
    override fun invoke(detail: LearningdetailDTO) {
        viewModel.postHide()
        onStart?.invoke()
        viewModel.detail = detail
        // Both counters start at 1 and end one past the last number handed out.
        viewModel.unitPosition = 1
        viewModel.lessonPosition = 1
        val items = ArrayList<ListItem>()
        items.add(ListItem(ItemType.types.termCard, detail.term))
        if (detail.term.termType == 2 && detail.term.enrollStatus == 4) {
            viewModel.items.postValue(items)
        } else {
            items.add(ListItem(ItemType.types.divider, ""))
            items.add(ListItem(ItemType.types.unitCount, detail.lessonUnitCount))
            val lessons = detail.lessons
            if (lessons != null && lessons.isNotEmpty()) {
                // Lesson header rows appear only with two or more lessons; a single lesson's units
                // follow the unit count directly.
                val hasStartName = lessons.size > 1
                lessons.forEach {
                    if (hasStartName) {
                        it.localPosition = viewModel.lessonPosition
                        items.add(ListItem(ItemType.types.lesson, it))
                        viewModel.lessonPosition++
                    }
                    val lessonUnits = it.lessonUnits
                    if (lessonUnits != null && lessonUnits.isNotEmpty()) {
                        lessonUnits.forEach { unit ->
                            unit.localPosition = viewModel.unitPosition
                            items.add(ListItem(ItemType.types.lessonUnit, unit))
                            viewModel.unitPosition++
                        }
                    }

                }
            }
            items.add(ListItem(ItemType.types.footer, ""))
            viewModel.items.postValue(items)
        }
    }
}
