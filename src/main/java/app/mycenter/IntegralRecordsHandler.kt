/*
 * Success path for integral loads. It optionally clears the current rows, appends each record as a
 * RECORD_TYPE ListItem, notifies observers and then runs the callback.
 */
package app.mycenter

import app.base.ListItem
import app.res.AppUtils
import com.renterio.study.data.dto.IntegralUserVO

/**
 * Integral loading callbacks.
 */
internal class IntegralRecordsHandler(
    private val viewModel: IntegralViewModel,
    private val clearFirst: Boolean,
    private val callback: (IntegralUserVO) -> Unit
) : (IntegralUserVO) -> Unit {
    override fun invoke(vo: IntegralUserVO) {
        // The list is edited in place; if itemsData holds null, nothing is added, but the notify
        // and the callback still run.
        val list = viewModel.itemsData.value as MutableList<ListItem>?
        if (clearFirst) {
            list?.clear()
        }

        vo.records?.list?.forEach { item ->
            list?.add(ListItem(ListItem.RECORD_TYPE, item))
        }

        AppUtils.notifyChanged(viewModel.itemsData)

        callback(vo)
    }
}
