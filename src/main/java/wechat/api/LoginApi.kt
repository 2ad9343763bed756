package wechat.api

/**
 * Login action with an availability check separate from perform.
 */
interface LoginApi {
    fun isAvailable(): Boolean
    fun perform()
}
