package app.drameren

/**
 * 笔状态
 */
data class PenStatus(var connected: Boolean, var offline: Boolean, var process: Int)
