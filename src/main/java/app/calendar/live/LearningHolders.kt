package app.calendar.live

import android.view.ViewGroup
import app.base.BaseViewHolder2
import app.base.ListItem

/** The holders of the learning screens' rows by view kind (the ListItem types), for their ItemListAdapters. */
object LearningHolders {
    /** The learning detail: a lesson's name, then its units. */
    val learningDetail: Map<Int, (ViewGroup) -> BaseViewHolder2> = mapOf(
        ListItem.ItemType.HEADER to ::SubjectViewHolder,
        ListItem.ItemType.LESSON_UNIT to ::LearningClassDetailViewHolder,
    )

    /** The old learning detail (LearningDetailActivity). */
    val oldLearningDetail: Map<Int, (ViewGroup) -> BaseViewHolder2> = mapOf(
        ListItem.ItemType.types.termCard to ::MyCourseHolder,
        ListItem.ItemType.types.divider to ::DividerHolder,
        ListItem.ItemType.types.unitCount to ::OutlineHolder,
        ListItem.ItemType.types.lesson to ::ChapterViewHolder,
        ListItem.ItemType.types.lessonUnit to ::LessonUnitViewHolder,
        ListItem.ItemType.types.footer to ::NoMoreHolder,
        ListItem.TYPE_CLASS_DECLARATOR to ::ExplainViewHolder,
    )

    /** A unit's material and homework cards in the list dialog. */
    val unitCards: Map<Int, (ViewGroup) -> BaseViewHolder2> = mapOf(
        ListItem.ITEM_TYPE_CARD to ::ChildUnitCardViewHolder,
    )
}
