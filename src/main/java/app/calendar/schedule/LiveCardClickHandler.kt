/*
 * Opens DetailActivity for the term of a clicked item that carries a LiveCardDTO.
 */
package app.calendar.schedule

import android.view.View
import app.base.ListItem
import com.renterio.study.data.dto.LiveCardDTO
import com.renterio.study.module.learning.detail.DetailActivity
import com.renterio.study.module.learning.schedule.CalendarScheduleActivity

class LiveCardClickHandler(private val activity: CalendarScheduleActivity) :
    Function3<View, Int, ListItem, Unit> {
    override fun invoke(v: View, position: Int, data: ListItem) {
        (data.data as? LiveCardDTO)?.apply {
            // A missing liveContent or termId falls back to 0L, and items of other types are
            // ignored.
            DetailActivity.launch(activity, liveContent?.termId ?: 0L)
        }
    }
}
