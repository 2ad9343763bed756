package app.drameren

/**
 * 笔状态
 */
data class PenStat(var connected: Boolean, var offline: Boolean, var process: Int)
