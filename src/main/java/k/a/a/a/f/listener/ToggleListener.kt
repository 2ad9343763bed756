/*
 * Forwards checked changes from the compound button to the item layout's onToggleListener, with
 * the button and its new state. The handler is read at each change, and when it is null the change
 * is dropped.
 */
package k.a.a.a.f.listener

import android.widget.CompoundButton
import com.renterio.study.module.mycenter.widget.MyCenterItemLay

class ToggleListener(private val itemLay: MyCenterItemLay): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        itemLay.onToggleListener?.invoke(buttonView, isChecked)
    }
}
