/*
 * Calendar view model whose liveRecent holds the recent live courses, set by
 * LoadMineLiveRecentCoroutine, while LiveRecentCallback posts load failures to it.
 */
package app.calendar.schedule

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.renterio.study.data.dto.LiveRecentDTO

class CalendarViewModel : BaseViewModel() {
    var liveRecent = MutableLiveData<LiveRecentDTO>()
    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }
    companion object {
        const val INITIAL_STATE = 0
    }

}
