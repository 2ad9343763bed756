/*
 * Calls the optional callback first, then stores the grade in AppStore, ignoring the incoming
 * argument.
 */
package app.account

import app.bootstrap.AppStore

/**
 * 回调后保存年级
 */
class SetGradeThen(
    private val callback: (() -> Unit)?,
    private val grade: Long
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        callback?.invoke()
        AppStore.updateGradeId(grade)
    }
}
