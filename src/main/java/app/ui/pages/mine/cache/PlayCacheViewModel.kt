package app.ui.pages.mine.cache

import app.base.BaseViewModel

/**
 * View model of the screen that plays a cached video (the binding of activity_play_cache_video); the binding
 * only holds it.
 */
class PlayCacheViewModel : BaseViewModel()
