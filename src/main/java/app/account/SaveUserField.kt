/*
 * Runs after a profile field is saved: writes the value into AppStore for the matching
 * ProfileField name, then calls onDone.
 */
package app.account

import app.bootstrap.AppStore
import k.a.a.g.type.ProfileField

/**
 * 用户信息字段保存器
 */
class SaveUserField(
    private val fieldName: String,
    private val value: String,
    private val onDone: (() -> Unit)?
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val userInfo = AppStore.getUserInfo()
        // With no stored user info, or an unmatched field name, nothing is written but onDone
        // still runs.
        if (userInfo != null) {
            when (fieldName) {
                ProfileField.AVATAR.name -> AppStore.updateAvatar(value)
                ProfileField.USERNAME.name -> AppStore.updateName(value)
                // GRADE and SEX values must parse as numbers, otherwise the conversion throws and
                // onDone is never reached.
                ProfileField.GRADE.name -> AppStore.updateGradeId(value.toLong())
                ProfileField.SEX.name -> AppStore.updateSex(value.toInt())
            }
        }
        onDone?.invoke()
    }
}
