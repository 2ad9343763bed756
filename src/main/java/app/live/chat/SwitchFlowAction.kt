/*
 * Sets the shared flag to true, then reads the sw_switch toggle in the referenced view. Only when
 * it is checked does it save key_use_flow as true and post an EmptyHolder event. It then sets the
 * view model's classActiveFlag to true and returns true.
 */
package app.live.chat

import android.widget.Switch
import app.data.dao.AppKeyValueUtils
import com.renterio.study.module.live.viewmodel.LiveViewModel
import app.model.holder.EmptyHolder
import app.util2.EventBus
import com.renterio.study.R
import kotlin.jvm.internal.Ref

class SwitchFlowAction(
    private val parentHolder: LiveFragment,
    private val flowChecked: Ref.BooleanRef,
    private val viewRef: Ref.ObjectRef<android.view.View>
) : () -> Boolean {

    override fun invoke(): Boolean {
        // The flag is set even when the switch is unchecked, so the network check returns early
        // afterwards.
        flowChecked.element = true
        val ivSwitch = viewRef.element.findViewById<Switch>(R.id.sw_switch)
        if (ivSwitch.isChecked) {
            AppKeyValueUtils.saveValue("key_use_flow", true)
            EventBus.post(EmptyHolder())
        }
        val viewModel: LiveViewModel = parentHolder.viewModel

        viewModel.classActiveFlag.value = true
        return true
    }

}
