package app.mycenter

import app.base.BaseViewModel
import app.base.ListItem

// Integral ViewModel
internal class IntegralViewModel : BaseViewModel() {
    val itemsData: n1.p.q<List<ListItem>> = n1.p.q<List<ListItem>>(mutableListOf())
    /**
     * Fixed at 20 records per page.
     */
    val pageSize: Int = 20
    var pageNumber: Int = 0
}
