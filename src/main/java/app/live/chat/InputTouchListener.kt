/*
 * On finger lift, hides the InputLayout panel when the ViewFlipper vf is visible and sets the view
 * model's forbiddenStatus to 0. That step is skipped when either the view model or forbiddenStatus
 * is null.
 */
package app.live.chat

import android.view.MotionEvent
import android.view.View
import android.widget.ViewFlipper
import com.renterio.study.R
import com.renterio.study.module.live.ui.InputLayout

class InputTouchListener(private val inputLayout: InputLayout) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            val vf = inputLayout.findViewById<ViewFlipper>(R.id.vf)
            if (vf != null && vf.visibility == View.VISIBLE) {
                inputLayout.hidePanel(true)
                val vm = inputLayout.viewModel
                if (vm != null) {
                    vm.forbiddenStatus?.value = 0
                }
            }
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false
    }
}
