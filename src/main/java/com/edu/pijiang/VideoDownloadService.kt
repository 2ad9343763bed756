/*
 * A started, unbound service that drives the Tencent VOD download manager. Intents built by the
 * companion helpers carry JSON keyed by video URL, and onStartCommand starts, stops or deletes
 * downloads from them. The manager's callbacks then write state, progress and play path into
 * DownloadStore and post RefreshEvent so screens can reload. Three maps are shared: downloadTasks
 * and mediaInfos track active downloads by URL, and deleteTasks holds deletions that must wait for
 * a stop callback before their file is removed.
 */
package com.edu.pijiang

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.IBinder
import com.tencent.mmkv.MMKV
import com.tencent.rtmp.downloader.ITXVodDownloadListener
import com.tencent.rtmp.downloader.TXVodDownloadManager
import com.tencent.rtmp.downloader.TXVodDownloadMediaInfo
import app.util2.EventBus
import e.c.b.i.g.RefreshEvent
import e.c.b.i.g.StatusEvent
import e.i.a.h.DownloadStore
import e.i.a.h.DownloadTask
import com.google.gson.Gson

// Task states: 1 downloading, 2 stopped or failed, 3 finished
class VideoDownloadService : Service(), ITXVodDownloadListener {
    /**
     * Assigned in onCreate, which runs before onStartCommand and any callback, so every handler
     * below can use it.
     */
    private lateinit var downloadManager: TXVodDownloadManager

    /**
     * Active tasks keyed by video URL. Entries leave on a stored stop or finish, and an empty map
     * makes the service stop itself.
     */
    private val downloadTasks = mutableMapOf<String, DownloadTask>()

    // 下载视频中，视频路径下载地址
    private val mediaInfos = mutableMapOf<String, TXVodDownloadMediaInfo>()

    // 下载视频中，记录需要删除的地址
    private val deleteTasks = mutableMapOf<String, DownloadTask>()

    override fun onCreate() {
        super.onCreate()
        downloadManager = TXVodDownloadManager.getInstance()

        val downloadPath = applicationContext.run {
            // Uses app-specific external storage when it is mounted or not removable, otherwise
            // the internal files dir; videos go into a VideoCache subfolder.
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
                getExternalFilesDir(null)!!.path
            } else {
                filesDir.path
            }
        }
        downloadManager.setDownloadPath(downloadPath + "/VideoCache")
        // Routes every download callback below to this service.
        downloadManager.setListener(this)
    }

    override fun onDestroy() {
        // Locks on DownloadStore so this read-modify-write of the record does not interleave with
        // other code that locks on the same object.
        synchronized(DownloadStore) {
            val record = DownloadStore.loadRecord()
            // segments still downloading are saved as stopped
            record.groups.forEach {
                val items = it.value.items
                val iter = items.iterator()
                while (iter.hasNext()) {
                    val item = iter.next()
                    item.value.segments.forEach { s ->
                        if (s.value.state == 1) {
                            s.value.state = 2
                        }
                    }
                }
            }
            val json = Gson().toJson(record)
            // The whole record is serialized and written under the key VideoDownloadRecord in the
            // default MMKV, replacing the stored value.
            MMKV.defaultMMKV().encode("VideoDownloadRecord", json)
        }

        // Lets screens reload after the saved states change.
        EventBus.post(RefreshEvent("refresh"))
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? {
        // The service cannot be bound; commands arrive through the companion's startService
        // intents.
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or an unknown tag matches no branch, so only super runs.
        when (intent?.getStringExtra("tag")) {
            // 开始下载
            "tag_start_download" -> {
                val downloadUrls = intent.getStringExtra("extra_download_map")
                val downloadList = Gson().fromJson<Map<String, DownloadTask>>(downloadUrls, DownloadMapToken().type)
                downloadList.forEach {
                    val url = it.key
                    val task = it.value
                    // A URL is tracked and started only when DownloadStore.updateTask accepts the
                    // task; a false result skips that URL.
                    if (!DownloadStore.updateTask(task)) {
                        return@forEach
                    }
                    downloadTasks[url] = task
                    // Keeps the manager's media info, because stopping a download takes this
                    // object rather than the URL.
                    mediaInfos[url] = downloadManager.startDownloadUrl(url)
                }
            }
            // 停止下载
            "tag_stop_download" -> {
                val stopUrls = intent.getStringExtra("extra_url_list")
                val stopList = Gson().fromJson<List<String>>(stopUrls, UrlListToken().type)
                stopList.forEach {
                    // URLs that this service never started have no media info and are ignored; the
                    // stored state changes later, in onDownloadStop.
                    mediaInfos[it]?.run {
                        downloadManager.stopDownload(this)
                    }
                }
            }
            // 删除下载
            "tag_delete_download" -> {
                val deleteUrls = intent.getStringExtra("extra_delete_map")
                val deleteList = Gson().fromJson<Map<String, DownloadTask>>(deleteUrls, DeleteMapToken().type)
                deleteList.forEach {
                    val url = it.key
                    val task = it.value
                    // Tries to delete the file first. If that or the record removal fails, the URL
                    // is queued in deleteTasks and its running download is stopped, so
                    // onDownloadStop retries the deletion.
                    val deleted = downloadManager.deleteDownloadFile(task.path)
                    val updated = if(deleted) {
                        DownloadStore.removeTask(task.id, task.title, task.type)
                    } else false
                    if(!updated) {
                        deleteTasks[url] = task
                        mediaInfos[url]?.run {
                            downloadManager.stopDownload(this)
                        }
                    }
                }
                // Success is posted only when nothing is pending, including entries still queued
                // from earlier requests; otherwise onDownloadStop posts it.
                if(deleteTasks.isEmpty()) {
                    EventBus.post(StatusEvent("success"))
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDownloadStart(info: TXVodDownloadMediaInfo?) {
        // Only URLs started through this service are tracked; callbacks for other URLs return
        // here.
        val task = downloadTasks[info!!.url]
        task ?: return
        // A fresh DownloadTask carries the identity plus new state, progress and path. Progress is
        // truncated, so 0.427 from the manager is stored as 42.
        val updateTask = DownloadTask().apply {
            id = task.id
            title = task.title
            type = task.type
            state = 1
            progress = (info.progress * 100).toInt()
            path = info.playPath
        }
        // RefreshEvent is posted only when updateTask returns true.
        if(DownloadStore.updateTask(updateTask)) {
            EventBus.post(RefreshEvent("refresh"))
        }
    }

    override fun onDownloadProgress(info: TXVodDownloadMediaInfo?) {
        val task = downloadTasks[info!!.url]
        task ?: return
        // Same update as onDownloadStart, run for every progress report.
        val updateTask = DownloadTask().apply {
            id = task.id
            title = task.title
            type = task.type
            state = 1
            progress = (info.progress * 100).toInt()
            path = info.playPath
        }
        if(DownloadStore.updateTask(updateTask)) {
            EventBus.post(RefreshEvent("refresh"))
        }
    }

    override fun onDownloadStop(info: TXVodDownloadMediaInfo?) {
        if(info == null) return
        // 停止下载操作
        if(!deleteTasks.containsKey(info.url)) {
            val task = downloadTasks[info.url]
            if (task != null) {
                // Only state is set here; progress and path are not assigned.
                val updateTask = DownloadTask().apply {
                    id = task.id
                    title = task.title
                    type = task.type
                    state = 2
                }
                // Tracking is dropped only when the store update succeeds; otherwise the URL stays
                // in both maps.
                if (DownloadStore.updateTask(updateTask)) {
                    downloadTasks.remove(info.url)
                    mediaInfos.remove(info.url)
                    EventBus.post(RefreshEvent("refresh"))
                }
            }

            // An empty map means nothing is left to download, so the service stops. A failed store
            // update keeps it running.
            if(downloadTasks.isEmpty()) {
                stopSelf()
            }
        }
        // 删除下载操作
        else {
            val task = deleteTasks[info.url]
            task ?: return
            // Deletes by the play path the manager reports, then removes the record. If either
            // step fails, the URL stays queued and no success is posted.
            val deleted = downloadManager.deleteDownloadFile(info.playPath)
            val updated = if(deleted) DownloadStore.removeTask(task.id, task.title, task.type) else false
            if(updated) {
                deleteTasks.remove(info.url)
            }
            // Every stop that leaves the queue empty posts success.
            if(deleteTasks.isEmpty()) {
                EventBus.post(StatusEvent("success"))
            }
        }
    }

    override fun onDownloadFinish(info: TXVodDownloadMediaInfo?) {
        val task = downloadTasks[info!!.url]
        if (task != null) {
            // Finished tasks are stored with state 3 and progress 100, whatever progress the
            // manager last reported.
            val updateTask = DownloadTask().apply {
                id = task.id
                title = task.title
                type = task.type
                state = 3
                progress = 100
                path = info.playPath
            }
            if(DownloadStore.updateTask(updateTask)) {
                downloadTasks.remove(info.url)
                mediaInfos.remove(info.url)
                EventBus.post(RefreshEvent("refresh"))
            }
        }

        // Also checked when the URL was not tracked, so any finish callback stops an idle service.
        if(downloadTasks.isEmpty()) {
            stopSelf()
        }
    }

    override fun onDownloadError(info: TXVodDownloadMediaInfo?, error: Int, reason: String?) {
        if (info == null) return
        val task = downloadTasks[info.url]
        if (task != null) {
            // The task is stored as stopped but stays in downloadTasks and mediaInfos, so the
            // service keeps running.
            val updateTask = DownloadTask().apply {
                id = task.id
                title = task.title
                type = task.type
                state = 2
            }
            if(DownloadStore.updateTask(updateTask)) {
                EventBus.post(RefreshEvent("refresh"))
            }
        }

        // this error code restarts the download
        if(error == -5005) {
            // The restart uses the URL from the failing media info and runs whether or not that
            // URL is tracked.
            downloadManager.startDownloadUrl(info.url)
        }
    }

    /**
     * Each helper serializes its argument to JSON and sends it under the extra key that
     * onStartCommand reads for that tag.
     */
    companion object {
        /** Downloads the lessons (video URL to lesson), adding them to the cache record. */
        fun startDownload(context: Context, tasks: Map<String, DownloadTask>) =
            send(context, "tag_start_download", "extra_download_map", Gson().toJson(tasks))

        /** Stops the downloads of these video URLs; they stay in the record as stopped. */
        fun pauseDownload(context: Context, urls: List<String>) =
            send(context, "tag_stop_download", "extra_url_list", Gson().toJson(urls))

        /** Deletes the lessons (video URL to lesson) and their files; StatusEvent("success") tells when done. */
        fun deleteDownload(context: Context, tasks: Map<String, DownloadTask>) =
            send(context, "tag_delete_download", "extra_delete_map", Gson().toJson(tasks))

        /**
         * Calling startService on a running service delivers another onStartCommand to the same
         * instance, so commands share its maps.
         */
        private fun send(context: Context, tag: String, key: String, json: String) {
            context.startService(Intent(context, VideoDownloadService::class.java).putExtra("tag", tag).putExtra(key, json))
        }
    }

    override fun hlsKeyVerify(
        info: TXVodDownloadMediaInfo?,
        url: String?,
        stream: ByteArray?
    ): Int {
        // Returns 0 for every HLS key check, without reading the arguments.
        return 0
    }
}
