/*
 * Ignores its Long argument and pings the server; by the handler types, a string reply goes to
 * ShowMessageHandler and an error goes to ShowWeatherHandler.
 */
package app.viewmodel.guide

import app.error.ServerApi
import app.util.subscribeIoToMain

class LoadDataHandler(val dataViewModel: GuideViewModel) : (Long?) -> Unit {
    override fun invoke(l: Long?) {
        ServerApi.getInstance5().ping().subscribeIoToMain(
            ShowWeatherHandler(this),
            ShowMessageHandler(this)
        )
    }
}
