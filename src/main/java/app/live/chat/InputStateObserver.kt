/*
 * Observes an integer panel state and reconfigures the InputLayout to match. States 0 to 3 all
 * show the input panel and the edit row, then differ in keyboard handling. State 0 focuses the
 * text field, forces the soft keyboard open and shows the temporary send button, while states 1, 2
 * and 3 hide both the keyboard and the send button. Other values hide both rows. Each branch
 * passes the state to updatePanelState and setPanelTab.
 */
package app.live.chat

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.renterio.study.R
import com.renterio.study.module.live.ui.InputLayout

class InputStateObserver(private val inputLayout: InputLayout) : Observer<Int> {
    override fun onChanged(state: Int?) {
        when (state) {
            // State 0 is the typing mode and is the only branch that opens the keyboard.
            0 -> {
                (inputLayout.findCachedView(R.id.ll_input_panel_real) as LinearLayout).visibility =
                    View.VISIBLE
                (inputLayout.findCachedView(R.id.ll_edit_real) as LinearLayout).visibility =
                    View.VISIBLE
                inputLayout.updatePanelState(state!!)
                inputLayout.setPanelTab(state!!)
                (inputLayout.findCachedView(R.id.et_content_real) as EditText).let {
                    it.requestFocus()
                    val imm = inputLayout.context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    // SHOW_FORCED asks the input method to show the keyboard even without an
                    // explicit user request. The requestFocus call above gives it a focused
                    // target.
                    imm.showSoftInput(it, InputMethodManager.SHOW_FORCED)
                }
                (inputLayout.findCachedView(R.id.ll_input_panel_real) as InputLayout?)?.findCachedView(
                    R.id.tv_send_tmp
                )?.let { v -> v.visibility = View.VISIBLE }
            }
            1 -> {
                (inputLayout.findCachedView(R.id.ll_input_panel_real) as LinearLayout).visibility =
                    View.VISIBLE
                (inputLayout.findCachedView(R.id.ll_edit_real) as LinearLayout).visibility =
                    View.VISIBLE
                inputLayout.updatePanelState(state!!)
                inputLayout.setPanelTab(state!!)
                inputLayout.hideKeyboard()
                inputLayout.hideSendButton()
            }
            // States 2 and 3 make the same calls as state 1, but call setPanelTab and
            // updatePanelState in a different order.
            2 -> {
                (inputLayout.findCachedView(R.id.ll_input_panel_real) as LinearLayout).visibility =
                    View.VISIBLE
                (inputLayout.findCachedView(R.id.ll_edit_real) as LinearLayout).visibility =
                    View.VISIBLE
                inputLayout.hideKeyboard()
                inputLayout.setPanelTab(state!!)
                inputLayout.hideSendButton()
                inputLayout.updatePanelState(state!!)
            }
            3 -> {
                (inputLayout.findCachedView(R.id.ll_input_panel_real) as LinearLayout).visibility =
                    View.VISIBLE
                (inputLayout.findCachedView(R.id.ll_edit_real) as LinearLayout).visibility =
                    View.VISIBLE
                inputLayout.setPanelTab(state!!)
                inputLayout.hideKeyboard()
                inputLayout.hideSendButton()
                inputLayout.updatePanelState(state!!)
            }
            else -> {
                (inputLayout.findCachedView(R.id.ll_input_panel_real) as LinearLayout).visibility =
                    View.GONE
                inputLayout.setPanelTab(state!!)
                (inputLayout.findCachedView(R.id.ll_edit_real) as LinearLayout).visibility =
                    View.GONE
                inputLayout.updatePanelState(state!!)
                inputLayout.hideSendButton()
                inputLayout.hideKeyboard()
            }
        }

    }
}
