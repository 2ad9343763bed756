/*
 * Keeps the session for the whole process in memory: both tokens, the current user and the tag
 * groups, the last two as LiveData. init fills them once at start: tokens come from the local
 * database, tag groups from the server, then the cached user JSON, which the server copy replaces
 * only when an access token exists. Every user change goes through saveUserInfo, which publishes
 * to the LiveData and writes the JSON back under the key init reads. logout clears the tokens in
 * memory at once and in the database asynchronously.
 */
package app.bootstrap

import androidx.lifecycle.MutableLiveData
import com.renterio.study.app.AppKeyValue
import com.renterio.study.app.AppRefreshToken
import com.renterio.study.app.AppToken
import com.renterio.study.data.dto.TagGroupDTO
import com.renterio.study.data.dto.UserInfoDTO
import app.data.dao.AppDatabaseProvider
import app.data.dao.AppKeyValueUtils
import app.error.ServerApi
import app.res.AppUtils
import app.util.awaitFlowable
import app.util.awaitSingle
import app.base3.App
import app.util.subscribeIoToMainEmpty
import app.util2.JsonUtils
import io.reactivex.Completable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object AppStore {

    @JvmField
    var accessToken: String? = null
    @JvmField
    var refreshToken: String? = null
    // set after a registration (new user); the main screen reads and clears it as loggedIn
    @JvmField
    var isNewUser = false
    val userInfoLiveData = MutableLiveData<UserInfoDTO?>()
    val tagGroupsLiveData = MutableLiveData<List<TagGroupDTO>>().apply { value = emptyList() }

    fun getDefaultTagGroup(): TagGroupDTO? {
        return findTagGroupByType(1)
    }

    fun findTagGroupByType(groupType: Int): TagGroupDTO? {
        val list = tagGroupsLiveData.value
        if (list != null) {
            return list.firstOrNull { it.groupType == groupType }
        }
        return null
    }

    fun getUserInfo(): UserInfoDTO? {
        return userInfoLiveData.value
    }

    // The tokens, the user info and the login state under the names their callers use.
    fun getAccessToken(): String? = accessToken

    fun getRefreshToken(): String? = refreshToken

    fun saveToken(token: String?) { accessToken = token }

    fun saveRefreshToken(token: String?) { refreshToken = token }

    val userInfo: UserInfoDTO?
        @JvmName("userInfo") get() = getUserInfo()

    /**
     * Unlike loggedIn() and isLoggedIn(), this property reads and writes isNewUser, not the token
     * state.
     */
    var loggedIn: Boolean
        get() = isNewUser
        set(value) { isNewUser = value }

    fun loggedIn(): Boolean = isLoggedIn()

    fun isLogin(): Boolean = isLoggedIn()

    /**
     * Starts [init] on the main thread at process start: it sets the user info LiveData, which
     * the welcome screen waits for.
     */
    fun initAuth() {
        App.scope.launch { init() }
    }

    suspend fun init() {
        // Tokens are restored from the local database
        val getTokenAsync = GlobalScope.async {
            AppDatabaseProvider.getDatabase().getAccessToken().awaitSingle()
        }

        val refreshTokenAsync = GlobalScope.async {
            AppDatabaseProvider.getDatabase().getRefreshToken().awaitSingle()
        }

        try {
            val appToken = getTokenAsync.await()
            AppStore.accessToken = appToken?.normalToken
            val appRefreshToken = refreshTokenAsync.await()
            AppStore.refreshToken = appRefreshToken?.refreshToken
        } catch (e: Throwable) {
            AppUtils.log("welcome", e.message)
        }

        // The grade and subject tag groups need no login; a failed load leaves the list as it was.
        try {
            // The value is assigned after the await in the calling coroutine, not inside the async
            // block, because LiveData's setValue must run on the main thread.
            tagGroupsLiveData.value = GlobalScope.async {
                ServerApi.getApi().getTagGroups().awaitFlowable()
            }.await()
        } catch (e: Throwable) {
            AppUtils.log("AppStore", e.message)
        }

        try {
            val userInfo = GlobalScope.async {
                AppKeyValueUtils.getString("key_user_info")
            }.await()

            // A missing or empty cache becomes an empty UserInfoDTO, so observers get a non-null
            // user even on first launch.
            val userInfoDTO : UserInfoDTO? = if(userInfo.isNullOrEmpty()) null else JsonUtils.fromJson2(userInfo,UserInfoDTO::class.java)
            saveUserInfo(userInfoDTO ?: UserInfoDTO())
            // Without an access token the server copy is never fetched and the cached user stays;
            // a failed fetch also leaves the cached one in place.
            if (!isLoggedIn()) {
                return
            }
            val userInfoNet = GlobalScope.async {
                ServerApi.getApi().getUserInfo().awaitFlowable()
            }.await()

            saveUserInfo(userInfoNet)
        } catch (e: Throwable) {
            AppUtils.log("AppStore", e.message)
        }
    }

    fun isLoggedIn(): Boolean {
       return !AppStore.accessToken.isNullOrEmpty()
    }

    fun logout() {
        AppStore.accessToken = null
        AppStore.refreshToken = null

        // The stored tokens are overwritten with records holding null. The in-memory tokens are
        // already cleared above, so isLoggedIn is false before this write finishes.
        Completable.fromAction {
            AppDatabaseProvider.getDatabase().saveAccessToken(AppToken(null))
            AppDatabaseProvider.getDatabase().saveRefreshToken(AppRefreshToken(null))
        }.subscribeIoToMainEmpty()
        saveUserInfo(null)

    }

    /**
     * Each update method does nothing when no user is loaded or the value is unchanged. Otherwise
     * it changes the current object in place and passes it to saveUserInfo, which reassigns it to
     * the LiveData so observers fire and the cache is rewritten.
     */
    fun updateAvatar(avatar: String) {
        userInfoLiveData.value?.apply {
            if (this.avatar != avatar) {
                this.avatar = avatar
                saveUserInfo(this)
            }
        }
    }

    fun updateGradeId(gradeId: Long) {
        userInfoLiveData.value?.apply {
            if (this.gradeId != gradeId) {
                this.gradeId = gradeId
                saveUserInfo(this)
            }
        }
    }

    fun updateName(name: String) {
        userInfoLiveData.value?.apply {
            if (this.name != name) {
                this.name = name
                saveUserInfo(this)
            }
        }
    }

    fun updateSex(sex: Int) {
        userInfoLiveData.value?.apply {
            if (this.sex != sex) {
                this.sex = sex
                saveUserInfo(this)
            }
        }
    }

    fun saveUserInfo(userInfoDTO: UserInfoDTO?) {
        val tempUserInfoDTO = userInfoLiveData.value
        // A cleared user still keeps the current grade
        val newUserInfoDTO = userInfoDTO ?: UserInfoDTO().apply {
            this.gradeId = userInfoLiveData.value?.gradeId ?: 0L
        }

        userInfoLiveData.value = newUserInfoDTO
        val userInfoJson = JsonUtils.toJson(newUserInfoDTO)
        // Stored under the same key init reads at start; the account field is a fixed value, not
        // tied to the user.
        Completable.fromAction(AppKeyValueUtils.SaveValueAction(
            AppKeyValue().apply {
                key_word ="key_user_info"
                set_value = userInfoJson
                account = "nonAccount"
            }))
            .subscribeIoToMainEmpty()
    }
}
