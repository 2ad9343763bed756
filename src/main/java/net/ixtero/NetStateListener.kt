/*
 * Callback interface whose instances NetStateMonitor keeps in its receiver's listener list.
 */
package net.ixtero

interface NetStateListener {

    /**
     * 网络类型发生变化
     */
    fun onNetworkChanged(netType: NetType)
}
