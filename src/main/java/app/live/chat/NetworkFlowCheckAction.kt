/*
 * Unless the shared flag is already set, classifies the active connection as Wi-Fi, CMNET, CMWAP
 * or none. On anything but Wi-Fi, it reads the key_use_flow value asynchronously, defaulting to
 * true, and passes it to FinishOnFalseAction, which finishes the activity only when the value is
 * false.
 */
package app.live.chat

import android.content.Context
import android.net.ConnectivityManager
import app.data.dao.AppKeyValueUtils
import net.ixtero.NetType

import com.renterio.study.app.K12Application
import java.util.Locale
import kotlin.jvm.internal.Ref

class NetworkFlowCheckAction(
    val parentHolder: LiveFragment,
    private val flowChecked: Ref.BooleanRef
) : () -> Unit {

    override fun invoke() {
        //检查网络
        if (flowChecked.element) return
        var netType = NetType.NONE
        val conn = K12Application.getInstance2().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val aiNetworkInfo = conn.activeNetworkInfo

        // With no active network the type stays NONE, which is not Wi-Fi, so the stored value is
        // still checked.
        if (aiNetworkInfo != null) {
            val nType = aiNetworkInfo.type
            netType = if (nType == ConnectivityManager.TYPE_WIFI) {
                NetType.WIFI
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                val apn = aiNetworkInfo.extraInfo?.lowercase(Locale.getDefault())
                // The APN name is lowercased first, so CMNET in any case matches; a null or any
                // other mobile APN counts as CMWAP.
                if (apn == "cmnet") NetType.CMNET else NetType.CMWAP
            } else {
                NetType.NONE
            }
        }
        if (netType != NetType.WIFI) {
            AppKeyValueUtils.getValueAsync("key_use_flow", FinishOnFalseAction(this), true)
        }
    }

}
