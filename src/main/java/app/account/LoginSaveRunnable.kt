/*
 * Stores a completed login as an Rx Action. It saves the refresh token and the token through the
 * app DAO. It records the phone with a millisecond timestamp when a phone is given. Only after
 * these writes does it post the user info to the main thread.
 */
package app.account

import app.bootstrap.AppStore
import app.data.dao.AppDatabaseProvider
import com.renterio.study.app.AppRefreshToken
import com.renterio.study.app.AppToken
import com.renterio.study.data.dto.UserInfoDTO
import com.renterio.study.module.account.LoginRecordPO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action

class LoginSaveRunnable(private val refreshToken: String?, private val token: String, private val phone: String?, private val userInfo: UserInfoDTO) : Action {
    @Throws(Exception::class)
    override fun run() {
        val db = AppDatabaseProvider.appDao()
        db.saveRefreshToken(AppRefreshToken(refreshToken))
        db.saveToken(AppToken(token))
        // With a null phone, no login record is written, but the tokens are still saved.
        phone?.let {
            db.saveLoginRecord(LoginRecordPO(it, System.currentTimeMillis()))
        }

        // saveUserInfo sets LiveData, which only the main thread may do; this runs on an IO thread.
        AndroidSchedulers.mainThread().scheduleDirect { AppStore.saveUserInfo(userInfo) }
    }
}
