/*
 * Forwards clicks to the item layout's onItemClickListener, read at click time so a handler set
 * later still applies; while it is null nothing happens.
 */
package k.a.a.a.f.listener

import android.view.View
import com.renterio.study.module.mycenter.widget.MyCenterItemLay

class ItemClickListener(private val itemLay: MyCenterItemLay) : View.OnClickListener {
    override fun onClick(v: View) {
        itemLay.onItemClickListener?.invoke(v)
    }
}
