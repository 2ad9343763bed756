package app.bootstrap

/**
 * Body of the coroutine started by AppStore.initUserInfo: loads the user info.
 */
internal suspend fun UserInfoInitCoroutine() { AppStore.loadUserInfo() }
