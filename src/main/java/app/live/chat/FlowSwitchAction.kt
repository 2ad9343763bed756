/*
 * Runs on confirmation and always returns true. It sets the shared flag first, then reads the
 * switch from the view held in the ref, which must already be set. classActiveFlag receives true
 * whether or not the switch is on.
 */
package app.live.chat

import android.view.View
import android.widget.Switch
import app.data.dao.AppKeyValueUtils
import app.model.holder.EmptyHolder
import app.util2.EventBus
import com.renterio.study.R
import kotlin.jvm.internal.Ref

/**
 * 确认使用流量：开关打开时记住该选择，并把确认结果写入 ViewModel
 */
class FlowSwitchAction(
    private val holder: NetStateDialogFactory,
    private val flag: Ref.BooleanRef,
    private val view: Ref.ObjectRef<View>
) : () -> Boolean {

    override fun invoke(): Boolean {
        flag.element = true
        val isChecked = view.element.findViewById<Switch>(R.id.sw_switch).isChecked
        if (isChecked) {
            AppKeyValueUtils.saveValue("key_use_flow", true)

            EventBus.post(EmptyHolder())
        }
        holder.fragment.viewModel.classActiveFlag.postValue(true)

        return true
    }
}
