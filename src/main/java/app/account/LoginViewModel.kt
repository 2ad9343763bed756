/*
 * Runs the account screens' logins against ServerApi. Each login method sends its request and, on
 * a result, passes the tokens and user info to saveLoginState before calling the caller's success
 * callback. Errors become warning toasts, callback calls or both, depending on the method. When
 * the view model is created, the stored login records feed the account LiveData.
 */
package app.account

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.bootstrap.AppStore
import app.data.dao.AppDatabaseProvider
import app.error.ApiException
import app.error.SaasServerApi
import app.error.ServerApi
import app.res.AppUtils
import app.util.observableSubscribeBy
import app.util.subscribeBy
import app.util.subscribeIoToMainEmpty
import com.renterio.study.data.dto.LoginDTO
import com.renterio.study.data.dto.UserInfoDTO
import com.renterio.study.data.dto.WeChatLoginDTO
import com.pijiang.edu.R
import io.reactivex.Completable

/**
 * Login state for the account screens; step and termsAgreed are only held here.
 */
class LoginViewModel : BaseViewModel() {
    val countdown = MutableLiveData<Int>()
    val account = MutableLiveData<String>()
    var step = 1
    var termsAgreed = false

    /**
     * Posts the account of each login record the query emits; a read failure is only logged, and
     * completion does nothing.
     */
    init {
        AppDatabaseProvider.loginRecordDao().loginRecords()
            .observableSubscribeBy(
                { AppUtils.log("Account", "获取DB数据失败") },
                {},
                { account.postValue(it.account) }
            )
        // Observers start from 0 and an empty account rather than null; account changes once the
        // record query emits.
        countdown.value = 0
        account.value = ""
    }

    /**
     * The tokens go into AppStore before LoginSaveRunnable runs, so AppStore holds them as soon as
     * this returns; refreshToken may be null.
     */
    fun saveLoginState(accountName: String?, refreshToken: String?, token: String, userInfo: UserInfoDTO) {
        AppStore.accessToken = token
        AppStore.refreshToken = refreshToken
        val saveAction = LoginSaveRunnable(refreshToken, token, accountName, userInfo)
        Completable.fromAction(saveAction).subscribeIoToMainEmpty()
    }

    /**
     * On error, onError gets the throwable cast to ApiException, and the warning toast is shown
     * only when no onError is given.
     */
    fun sendSmsCode(account: String, type: Int, onSuccess: (() -> Unit)?, onError: ((ApiException) -> Unit)?) {
        if ("online" == "saas") {
            SaasServerApi.getInstance().requestLoginCode(account, type).subscribeBy(
                onError = { e -> onError?.let { it(e as ApiException) } ?: AppUtils.toast(R.drawable.toast_warnning, e.message) },
                onNext = { AppUtils.toast(-1, "验证码已发送,注意查收") }
            )
        } else {
            ServerApi.getInstance().requestNotLoginCode(account, type).subscribeBy(
                onError = { e -> onError?.let { it(e as ApiException) } ?: AppUtils.toast(R.drawable.toast_warnning, e.message) },
                onNext = { AppUtils.toast(-1, "验证码已发送,注意查收") }
            )
        }
    }

    /**
     * On error, both onError and the warning toast run; on success, the login is saved under
     * accountName before onSuccess.
     */
    fun loginByPassword(accountName: String, pwd: String?, captcha: String?, forceBind: Boolean, onError: ((ApiException) -> Unit)?, onSuccess: (() -> Unit)?) {
        ServerApi.getInstance().bindHuaWei(accountName, pwd, captcha, forceBind).subscribeBy(
            onError = { e -> onError?.let { it(e as ApiException) }; AppUtils.toast(R.drawable.toast_warnning, e.message) },
            onNext = { login ->
                saveLoginState(accountName, login.refreshToken, login.token, login.userInfo)
                onSuccess?.invoke()
            }
        )
    }

    /**
     * Same flow through loginAuth, but the toast comes before onError and onSuccess receives the
     * LoginDTO.
     */
    fun loginByCode(isVerifyCode: Boolean, accountName: String, password: String?, code: Int, onError: ((Throwable) -> Unit)?, onSuccess: ((LoginDTO) -> Unit)?) {
        ServerApi.getInstance().loginAuth(isVerifyCode, accountName, password, code).subscribeBy(
            onError = { e -> AppUtils.toast(R.drawable.toast_warnning, e.message); onError?.invoke(e) },
            onNext = { login ->
                saveLoginState(accountName, login.refreshToken, login.token, login.userInfo)
                onSuccess?.invoke(login)
            }
        )
    }

    /**
     * Same as loginByPassword, but through bindWeixin with the openid and an optional code.
     */
    fun loginByOpenId(accountName: String, code: String?, openid: String, forceBind: Boolean, onError: ((ApiException) -> Unit)?, onSuccess: (() -> Unit)?) {
        ServerApi.getInstance().bindWeixin(accountName, code, openid, forceBind).subscribeBy(
            onError = { e -> onError?.let { it(e as ApiException) }; AppUtils.toast(R.drawable.toast_warnning, e.message) },
            onNext = { login ->
                saveLoginState(accountName, login.refreshToken, login.token, login.userInfo)
                onSuccess?.invoke()
            }
        )
    }

    /** The code check of register, forgot and set password: loginByCode with the callbacks the other way round. */
    fun checkVerifyCode(isVerifyCode: Boolean, accountName: String, password: String?, code: Int, onSuccess: ((LoginDTO) -> Unit)?, onError: ((Throwable) -> Unit)?) =
        loginByCode(isVerifyCode, accountName, password, code, onError, onSuccess)

    /** Code for a logged-in account (codeType 1 or 2). */
    fun requestLoginCode(account: String, codeType: Int, onSuccess: (() -> Unit)?, onError: ((ApiException) -> Unit)?) {
        ServerApi.getInstance().getAlreadyLoginCode(account, codeType).subscribeBy(onError = ErrorForwarder(onError), onNext = SmsSentHandler(onSuccess))
    }

    /**
     * A null gyuid is sent as an empty string, and onError is called without the throwable.
     */
    fun oneClickLogin(token: String, gyuid: String?, onError: () -> Unit, onSuccess: (LoginDTO) -> Unit) {
        ServerApi.getInstance().oneKeyLogin(token, gyuid.orEmpty()).subscribeBy(onError = { onError() }, onNext = LoginSuccessHandler(this, onSuccess))
    }

    fun weChatLogin(code: String, onSuccess: ((WeChatLoginDTO) -> Unit)?) {
        // Errors go to ErrorToastHandler with no callback, and the result goes to
        // WeChatLoginHandler with this view model and the code.
        ServerApi.getInstance().weChatLogin(code).subscribeBy(onError = ErrorToastHandler(null), onNext = WeChatLoginHandler(this, code, onSuccess))
    }

    fun logout() = AppStore.logout()
}
