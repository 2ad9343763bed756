/*
 * Handles list item clicks. Only a click on iv_pic whose item data is a TermCardDTO starts
 * H5Activity, with null and 0 as the last two arguments. The URL is the H5 base plus
 * /course/detail/ and the card id. Other views and data types are ignored.
 */
package app.live.chat

import android.view.View
import app.base.ListItem
import com.renterio.study.data.dto.TermCardDTO
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.webview.H5Activity
import com.pijiang.edu.R

class TermCardClickHandler(private val activity: LiveActivity) :
    (android.view.View, Int, ListItem) -> Unit {

    override fun invoke(view: View, position: Int, item: ListItem) {
        when (view.id) {
            R.id.iv_pic -> {
                if (item.data is TermCardDTO) {
                    val id = (item.data as TermCardDTO).id.toString()
                    // For example, id 42 gives the base followed by /course/detail/42.
                    val urlStub = app.webview.share.H5Navigator.h5Base.plus(
                        String.format(
                            "/course/detail/%s",
                            id
                        )
                    )
                    H5Activity.start(activity, urlStub, null, 0)
                }
            }
        }
    }

}
