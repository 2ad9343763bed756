package net.ixtero

/**
 * Network kinds passed to NetStateListener; NONE means no connection.
 */
enum class NetType {
    /**
     * 任意网络类型
     */
    AUTO,

    /**
     * WIFI网络
     */
    WIFI,

    /**
     * 移动网络(cmnet)
     */
    CMNET,

    /**
     * 移动网络(cmwap)
     */
    CMWAP,

    /**
     * 无网络
     */
    NONE

}
