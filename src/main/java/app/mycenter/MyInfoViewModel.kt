/*
 * Holds the profile edits for the current user. uploadPhoto runs uploadPhotoSave as a coroutine,
 * while field updates go through Rx calls to ServerApi or SaasServerApi. Each operation reports
 * back through optional onSuccess and onError callbacks, and AppStore's local copy changes only
 * after the server call succeeds.
 */
package app.mycenter

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.bootstrap.AppStore
import k.a.a.g.type.ProfileField
import app.error.SaasServerApi
import app.error.ServerApi
import app.util.subscribeBy
import com.renterio.study.data.dto.UpdateInfoDTO
import kotlinx.coroutines.launch

class MyInfoViewModel : BaseViewModel() {

    companion object {
        const val defaultMode = 0
    }

    /**
     * Limit of 5,242,880 bytes read by uploadPhotoSave; a file at or above this size is rescaled
     * before upload.
     */
    val maxFileSize = 5 * 1024 * 1024


    // Scales (when large), uploads and saves the avatar; onSuccess gets its address, onError the failure's message
    fun uploadPhoto(path: String, onSuccess: (String) -> Unit, onError: (String?) -> Unit) {
        // viewModelScope cancels this work when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                uploadPhotoSave(this@MyInfoViewModel, path, onSuccess)
            } catch (e: Exception) {
                onError(e.message)
            }
        }
    }

    /**
     * Both arguments go to the server as given, but on success AppStore is updated only for the
     * non-null ones. For example, saveLocalField("Ann", null, …) changes only the stored name.
     * Failures pass their message to onError.
     */
    @SuppressLint("CheckResult")
    fun saveLocalField(name: String?, gradeId: Long?, onSuccess: (() -> Unit)?,onError: ((string:String?) -> Unit)?) {
        SaasServerApi.instance.updateUserInfo(name,gradeId).subscribeBy(
            onError = {
                onError?.invoke(it.message)
            },
            onNext = {
                if(name!=null) AppStore.updateName(name)
                if(gradeId!=null) AppStore.updateGradeId(gradeId)
                onSuccess?.invoke()
            }
        )
    }


    /**
     * For a logged-out user it returns at once, and neither callback runs.
     */
    fun updateUserField(userConfigField: String, fieldValue: String,onSuccess: (() -> Unit)?,onError: ((string:String?) -> Unit)?){
        if(!AppStore.isLoggedIn()) return
        // only taken in the saas build
        if("online" == "saas"){
            if(userConfigField==ProfileField.USERNAME.name) {
                saveLocalField(fieldValue,null,onSuccess,onError)
                return
            }
            if(userConfigField==ProfileField.GRADE.name){
                saveLocalField(null,fieldValue.toLong(),onSuccess,onError)
                return
            }
        }
        // Sends a one-entry list. On success, onSuccess runs even when AppStore.userInfo is null;
        // in that case no local field is updated.
        ServerApi.instance.updateUserInfo(listOf(UpdateInfoDTO(userConfigField, fieldValue)))
            .subscribeBy(
                onError = {
                    onError?.invoke(it.message)
                }, onNext = {
                    val user = AppStore.userInfo
                    if (user != null) {
                        // Any other field name leaves AppStore untouched. GRADE and SEX values are
                        // parsed, so for example "2" becomes 2L or 2.
                        if(userConfigField==ProfileField.AVATAR.name) AppStore.updateAvatar(fieldValue)
                        else if(userConfigField==ProfileField.USERNAME.name) AppStore.updateName(fieldValue)
                        else if(userConfigField==ProfileField.GRADE.name) AppStore.updateGradeId(fieldValue.toLong())
                        else if(userConfigField==ProfileField.SEX.name) AppStore.updateSex(fieldValue.toInt())
                    }
                    onSuccess?.invoke()
                }
            )

    }



}
