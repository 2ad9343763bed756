package app.live.chat

import androidx.recyclerview.widget.RecyclerView
import app.data.dao.AppDatabaseProvider
import com.renterio.study.R
import com.renterio.study.module.live.CommonPhrasesValue
import com.renterio.study.module.live.ui.CommonPhrasesView
import kotlin.jvm.internal.Ref

/**
 * Saves the given common phrase and refreshes the phrase list view.
 */
class CommonPhrasesLoader(
    private val phraseHolder: CommonPhrasesView,
    private val phraseText: Ref.ObjectRef<String>
) {
    /**
     * Inserts first, then re-reads every phrase, so the adapter's list includes the new entry
     * when the queued redraw runs.
     */
    fun load(): Boolean {
        AppDatabaseProvider.getDatabase().insertPhrase(CommonPhrasesValue(phraseText.element))
        val adapter = phraseHolder.adapter
        val phrases = if (adapter != null) AppDatabaseProvider.getDatabase().getAllPhrases() else null
        // Returns whether the refresh was queued on the view's message queue, not whether the
        // insert succeeded.
        return phraseHolder.post {
            if (phrases != null) adapter?.phrases = phrases
            phraseHolder.findViewById<RecyclerView>(R.id.rv)?.adapter?.notifyDataSetChanged()
        }
    }
}
