package app.bootstrap

/**
 * Body of the coroutine that InitAction starts: loads the user info.
 */
internal suspend fun UserInfoInitCoroutine() { AppStore.init() }
