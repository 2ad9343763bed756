/*
 * Called back with two strings that it ignores. It opens HandHomeWorkActivity for the prepared
 * paper, then sets done, the flag UriRouter checks before its web fallback.
 */
package app.launch

import android.content.Context
import com.renterio.study.data.dto.PaperInfoDTO
import com.renterio.study.module.learning.ui.HandHomeWorkActivity
import kotlin.jvm.internal.Ref

class PaperEntryAction(
    private val context: Context,
    private val paper: PaperInfoDTO,
    private val done: Ref.BooleanRef
) : (String, String) -> Unit {
    override fun invoke(t: String, p: String) {
        HandHomeWorkActivity.launch(context, null, paper)
        done.element = true
    }
}
