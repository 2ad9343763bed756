/*
 * When the flag is false, checks the active connection and, unless it is Wi-Fi, reads the stored
 * "key_use_flow" value with FinishOnDeclineAction as the callback, so the activity finishes when
 * that value is false. A mobile network counts as CMNET when its lowercased extra info equals
 * "cmnet" and as CMWAP otherwise. With no active network, the type stays NONE.
 */
package app.live.chat

import android.content.Context
import android.net.ConnectivityManager
import app.data.dao.AppKeyValueUtils
import com.renterio.study.app.K12Application
import net.ixtero.NetType
import kotlin.jvm.internal.Ref


class NetworkFlowCheckAction2(
    val netStateDialogFactory: NetStateDialogFactory,
    private val flag: Ref.BooleanRef
) : () -> Unit {

    override fun invoke() {
        // A true flag skips the whole check.
        if (!flag.element) {

            val wifi = NetType.WIFI
            val cmwap = NetType.CMWAP
            val cmnet = NetType.CMNET
            var netType = NetType.NONE
            val connectivityManager =
                K12Application.getInstance2().getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null) {
                val type = networkInfo.type
                if (type == ConnectivityManager.TYPE_MOBILE) {
                    val extraInfo = networkInfo.extraInfo?.lowercase()
                    netType = if (extraInfo == "cmnet") {
                        cmnet
                    } else {
                        cmwap
                    }
                } else if (type == ConnectivityManager.TYPE_WIFI) {
                    netType = wifi
                }
            }
            // NONE and both mobile types all reach this branch, so having no network is handled
            // the same way as mobile data.
            if (netType != wifi) {
                AppKeyValueUtils.readValue(
                    "key_use_flow",
                    FinishOnDeclineAction(this),
                    true
                )
            }
        }
    }

}
