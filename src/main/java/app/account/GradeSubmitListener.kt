/*
 * Saves the chosen grade when the start button is tapped. Guidance mode builds its result and
 * failure actions with mode 0, and other modes use 1. When logged out, guidance mode stores the
 * grade locally and reports success at once. Logged-in users get a server update, whose success is
 * routed through the result action and whose errors go through the failure action.
 */
package app.account

import android.view.View
import app.bootstrap.AppStore
import k.a.a.g.type.ProfileField
import app.error.ServerApi
import app.util.flowableSubscribeBy
import com.renterio.study.data.dto.UpdateInfoDTO
import com.renterio.study.module.account.GradeSelectActivity
import unnamed.GradeSelectResultAction
import unnamed.GradeSelectStartListener

class GradeSubmitListener(private val activity: GradeSelectActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.apply {
            // A negative gradeId ignores the tap, so no spinner starts.
            if (gradeId < 0) { return }

            // The spinner starts before any branch, so every path that issues a request depends on
            // the result or failure action to end it.
            binding.tvStart.startLoading()
            if (isGuidance) {
                val checker = viewModel
                val loadGradeSucc = GradeSelectResultAction(0, this)
                val loadGradeFail = GradeSelectStartListener(0, this)
                if (!AppStore.isLogin()) {
                    // not logged in: keep the grade locally only
                    AppStore.updateGradeId(gradeId)
                    loadGradeSucc.invoke()
                } else if ("online" == "saas") {
                    checker.checkPhoneRegistered(null, gradeId, loadGradeSucc, loadGradeFail)
                } else {
                    // On success, SetGradeThen is given the result action and gradeId. Errors go
                    // through ShowErrorMessageThen and then the failure action.
                    val flowable = ServerApi.getInstance().updateGrade(gradeId)
                    val onGradeSaved = SetGradeThen(loadGradeSucc, gradeId)
                    flowable.flowableSubscribeBy(ShowErrorMessageThen(loadGradeFail), onNext = onGradeSaved)
                }
            } else {
                val checker = viewModel
                // The field is always GRADE, so grade 7 is sent as UpdateInfoDTO("GRADE", "7").
                val field = ProfileField.GRADE
                val userConfigField = field.name
                val fieldValue = gradeId.toString()
                val loadGradeSucc = GradeSelectResultAction(1, this)
                val loadGradeFail = GradeSelectStartListener(1, this)
                if (AppStore.isLogin()) {
                    if ("online" == "saas") {
                        if (userConfigField == ProfileField.USERNAME.name) {
                            checker.checkPhoneRegistered(fieldValue, null, loadGradeSucc, loadGradeFail)
                            return
                        }
                        // The value is parsed back to a Long because checkPhoneRegistered takes
                        // the grade as a number.
                        if (userConfigField == field.name) {
                            checker.checkPhoneRegistered(null, fieldValue.toLong(), loadGradeSucc, loadGradeFail)
                            return
                        }
                    }
                    // Exactly one field is sent per update.
                    val list = listOf(UpdateInfoDTO(userConfigField, fieldValue))
                    val flowable = ServerApi.getInstance().updateUserInfo(list)
                    val onFieldSaved = SaveUserField(userConfigField, fieldValue, loadGradeSucc)
                    flowable.flowableSubscribeBy(ShowErrorMessageThen(loadGradeFail), onNext = onFieldSaved)
                }
            }
        }
    }
}
