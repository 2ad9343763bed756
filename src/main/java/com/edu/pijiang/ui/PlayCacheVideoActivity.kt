/*
 * Inflates activity_play_cache_video through the base class, starts playback once in onCreate and
 * then ties the player to the activity's lifecycle: paused in onPause, resumed in onResume.
 */
package com.edu.pijiang.ui

import android.os.Bundle
import app.base.BaseActivity
import app.ui.pages.mine.cache.PlayCacheViewModel
import com.pijiang.edu.R
import com.renterio.study.databinding.ActivityPlayCacheVideoBinding
import com.tencent.liteav.demo.play.SuperPlayerModel

/**
 * Plays a cached lesson offline, from its downloaded file (extra "cachePath"); the cached-lessons screen opens it
 * with the lesson's ids and "videoTitle" too.
 */
class PlayCacheVideoActivity : BaseActivity<PlayCacheViewModel, ActivityPlayCacheVideoBinding>() {

    override fun getLayoutId2() = R.layout.activity_play_cache_video

    override fun usesTitleLayout() = false

    override fun getTitleText(): String? = intent.getStringExtra("videoTitle")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the url is set on the model, from "cachePath"; the lesson ids in the intent are not
        // read here, and a missing extra leaves the url null.
        binding.playerView.playWithModel(SuperPlayerModel().apply { url = intent.getStringExtra("cachePath") })
    }

    override fun onPause() {
        super.onPause()
        binding.playerView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.resume()
    }
}
