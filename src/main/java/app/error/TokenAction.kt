/*
 * Saves an access token to the app database when run as an RxJava Action.
 */
package app.error

import app.data.dao.AppDatabaseProvider
import com.renterio.study.app.AppToken
import io.reactivex.functions.Action

class TokenAction(val token: AppToken) : Action {
    override fun run() {
        AppDatabaseProvider.instance.saveToken(token)
    }
}
