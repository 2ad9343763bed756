/*
 * Shows the live character count of the watched text in tv_limit under counterParent. The count
 * turns red above 20 characters and returns to the normal text color otherwise.
 */
package app.live.chat

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.TextView
import com.renterio.study.R
import com.renterio.study.module.live.ui.CommonPhrasesView

class PhraseLimitWatcher(
    private val phrasesView: CommonPhrasesView,
    private val counterParent: ViewGroup
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes the string "null", so it counts as 4.
        val length = s.toString().length
        // 20 characters keep the normal color; the 21st turns the count red.
        if (length > 20) {
            val limitView = counterParent.findViewById<TextView?>(R.id.tv_limit)
            limitView?.setTextColor(Color.RED)
        } else {
            val limitView = counterParent.findViewById<TextView?>(R.id.tv_limit)
            limitView?.setTextColor(phrasesView.resources.getColor(com.pijiang.edu.R.color.normal_text))
        }

        counterParent
            .findViewById<TextView>(R.id.tv_limit)
            .text = length.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
