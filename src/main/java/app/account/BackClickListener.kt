/*
 * Back button handler for the account screen.
 */
package app.account

import android.view.View
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.module.main.MainActivity

class BackClickListener(private val activity: AccountActivity) : View.OnClickListener {
    override fun onClick(v: View) {

        // At step 0 the main screen is opened before this one closes; at any other step the screen
        // only closes.
        if (activity.viewModel.step == 0){
            MainActivity.launch(activity)
        }
        activity.finish()

    }

}
