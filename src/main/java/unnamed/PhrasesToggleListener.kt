/*
 * Switches the common phrases view between delete mode (kind 0) and normal mode (any other kind).
 * It sets the adapter's showDelete flag, redraws the list and swaps which of the finish text and
 * the normal layout is visible.
 */
package unnamed

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renterio.study.R
import com.renterio.study.module.live.ui.CommonPhrasesView

class PhrasesToggleListener(
    private val kind: Int,
    private val phrasesView: CommonPhrasesView,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val deleteMode: Boolean = kind == 0
        // The rv list must exist and hold a PhraseAdapter, or this cast throws.
        val phraseAdapter = phrasesView.findViewById<RecyclerView>(R.id.rv)?.adapter as CommonPhrasesView.PhraseAdapter
        phraseAdapter.showDelete = deleteMode
        phrasesView.findViewById<RecyclerView>(R.id.rv)?.adapter?.notifyDataSetChanged()
        phrasesView.findViewById<TextView>(R.id.tv_finish)?.visibility = if (deleteMode) View.VISIBLE else View.GONE
        phrasesView.findViewById<RelativeLayout>(R.id.layout_normal)?.visibility = if (deleteMode) View.GONE else View.VISIBLE
    }

}
