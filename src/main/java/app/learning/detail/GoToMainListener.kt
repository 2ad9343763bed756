/*
 * Click handler that opens MainActivity at page 0 from DetailActivity; the clicked view is
 * ignored.
 */
package app.learning.detail

import android.view.View
import com.renterio.study.module.learning.detail.DetailActivity
import com.renterio.study.module.main.MainActivity

class GoToMainListener(private val act: DetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        MainActivity.startWithPage(act, 0)
    }
}
