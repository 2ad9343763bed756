/*
 * Saves a refresh token to the app database when run as an RxJava Action.
 */
package app.error

import app.data.dao.AppDatabaseProvider
import com.renterio.study.app.AppRefreshToken
import io.reactivex.functions.Action

class RefreshTokenAction(val refreshToken: AppRefreshToken) : Action {
    override fun run() {
        AppDatabaseProvider.instance.saveRefreshToken(refreshToken)
    }
}
