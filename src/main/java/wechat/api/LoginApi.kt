package wechat.api

/**
 * Login action with an availability check separate from login.
 */
interface LoginApi {
    fun isAvailable(): Boolean
    fun login()
}
