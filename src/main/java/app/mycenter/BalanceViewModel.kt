/*
 * Keeps the balance text in balanceLiveData, which starts as "0". loadBalance fetches the balance
 * from ServerApi only for a logged-in user, formats it and posts it for observers such as
 * BalanceObserver.
 */
package app.mycenter

import app.base.BaseViewModel
import app.bootstrap.AppStore
import app.error.ServerApi
import app.util.subscribeBy
import java.text.DecimalFormat

class BalanceViewModel : BaseViewModel() {

    val balanceLiveData = androidx.lifecycle.MutableLiveData<String>("0")

    fun loadBalance() {
        if (!AppStore.isLoggedIn()) return
        // The pattern "#.##" keeps at most two decimals and drops trailing zeros, so 12.50 becomes
        // "12.5", 3.456 becomes "3.46" and 10.0 becomes "10". postValue may be called from any
        // thread.
        ServerApi.instance.getBalance().subscribeBy(
            onError = BalanceErrorHandler,
            onNext = {
                val availableBalance = it.availableBalance
                val decimalFormat = DecimalFormat("#.##")
                val balance = decimalFormat.format(availableBalance)
                balanceLiveData.postValue(balance)
            }
        )
    }
}
