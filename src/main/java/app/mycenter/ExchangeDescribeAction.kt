/*
 * Action for the exchange screen that checks login state first. A logged-in user gets
 * ExchangeDescribeActivity, and anyone else is sent to AccountActivity.
 */
package app.mycenter

import android.content.Intent
import app.bootstrap.AppStore
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.module.mycenter.ExchangeActivity
import com.renterio.study.module.mycenter.ExchangeDescribeActivity

internal class ExchangeDescribeAction(
    private val activity: ExchangeActivity
) : Function0<kotlin.Unit> {
    override fun invoke() {
        val ctx = activity
        if (AppStore.isLoggedIn()) {
            ctx.startActivity(Intent(ctx, ExchangeDescribeActivity::class.java))
        } else {
            AccountActivity.start(ctx)
        }
    }
}
