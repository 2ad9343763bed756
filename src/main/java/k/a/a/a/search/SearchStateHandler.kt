package k.a.a.a.search

import com.renterio.study.module.search.SearchActivity
import app.res.AppUtils
import app.error.ApiException

class SearchStateHandler(val activity: SearchActivity):(ApiException)->Unit{
    override fun invoke(it: ApiException) {
        // Only the first page shows its state in the state view
        if (activity.pageIndex == 1){
            AppUtils.showErrorState(activity.binding.stateView, it, SearchRetryAction(this))
        }
    }
}
