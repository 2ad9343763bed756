/*
 * Sends the phone and grade to the server's user-info update. On success it mirrors only the
 * non-null values into AppStore, then calls onSuccess; on failure it only forwards the error
 * message.
 */
package app.account

import app.base.BaseViewModel
import app.bootstrap.AppStore
import app.error.SaasServerApi
import app.util.flowableSubscribeBy

/**
 * 用户信息更新 (昵称与年级)
 */
class PhoneRegistrationChecker : BaseViewModel() {

    /**
     * 提交用户信息，成功后同步本地保存的昵称与年级
     */
    fun checkPhoneRegistered(
        phone: String?,
        grade: Long?,
        onSuccess: (() -> Unit)?,
        onError: ((String?) -> Unit)?
    ) {
        // A null phone or grade is still passed to updateUserInfo; only the matching local write
        // is skipped.
        val flowable = SaasServerApi.instance
            .updateUserInfo(accountName = phone, gradeId = grade)
        
        // The Boolean emitted to onNext is not inspected, so any emission counts as success.
        flowable.flowableSubscribeBy(
            onError = { e -> onError?.invoke(e.message) },
            onNext = { _: Boolean ->
                if (phone != null) {
                    AppStore.updateName(phone)
                }
                if (grade != null) {
                    AppStore.updateGradeId(grade)
                }
                onSuccess?.invoke()
            }
        )
    }
}
