/*
 * On a failed ping, ends loading and posts a fixed word followed by the current epoch
 * milliseconds.
 */
package app.viewmodel.guide

class ShowWeatherHandler(private val loadHandler: LoadDataHandler) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        loadHandler.dataViewModel.loading.postValue(false)
        loadHandler.dataViewModel.message.postValue("晴天".plus(System.currentTimeMillis()))
    }
}
