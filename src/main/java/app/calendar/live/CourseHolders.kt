package app.calendar.live

import android.view.ViewGroup
import app.base.BaseViewHolder2
import app.base.ListItem
import app.base.ListItem.ItemType.Kind

/** The holders of the course lists' rows by view kind (the ListItem types), for their ItemListAdapters. */
object CourseHolders {
    /** The course center: a term card per course, the end-of-list row, the all-system-courses entry. */
    val courseCenter: Map<Int, (ViewGroup) -> BaseViewHolder2> = mapOf(
        ListItem.ItemType.COURSE to ::TermCardViewHolder,
        ListItem.ItemType.LOAD_MORE to ::NoMoreHolder,
        ListItem.ItemType.TYPES.SYSTEM_COURSE to ::CourseMoreHolder,
    )

    /** All system courses: a module title, its term cards with thin lines between, a thick line after. */
    val systemCourses: Map<Int, (ViewGroup) -> BaseViewHolder2> = mapOf(
        Kind.header to ::CourseColumnHolder,
        Kind.term to ::TermCardViewHolder,
        Kind.thin to ::DividerLineHolder,
        Kind.fat to ::CourseDividerHolder,
    )

    /** My courses (old version): a term card per course, the empty state (a blank row has no holder). */
    val myCourses: Map<Int, (ViewGroup) -> BaseViewHolder2> = mapOf(
        ListItem.TYPE.COURSE to ::MineCourseHolder,
        ListItem.TYPE.EMPTY_STATE to ::EmptyHolder,
    )
}
