package app.mycenter

import app.base.BaseViewModel
import app.base.ListItem
import app.error.ServerApi
import app.util.subIo2Main
import com.renterio.study.data.dto.IntegralUserVO

// Integral ViewModel
class IntegralViewModel : BaseViewModel() {
    val itemsData: androidx.lifecycle.MutableLiveData<List<ListItem>> = androidx.lifecycle.MutableLiveData<List<ListItem>>(mutableListOf())
    /**
     * Fixed at 20 records per page.
     */
    val pageSize: Int = 20
    var pageNumber: Int = 0

    // Loads the first page (isRefresh) or the next one; rows go to itemsData, the page to onSuccess
    fun load(isRefresh: Boolean, onError: (Throwable) -> Unit, onSuccess: (IntegralUserVO) -> Unit) {
        val page = if (isRefresh) 1 else pageNumber + 1
        ServerApi.instance.integralRecord(page, pageSize).subIo2Main(IntegralLoadErrorHandler(this, onError),
            onNext = IntegralRecordsHandler(this, isRefresh) { pageNumber = page; onSuccess(it) })
    }
}
