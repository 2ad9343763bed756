package app.base3

import android.app.Application
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The application base: the process-wide instance and context, and an app-wide coroutine scope
 * (main thread, one failing job doesn't cancel the others).
 */
open class App : Application() {

    override fun onCreate() {
        sApp = this
        super.onCreate()
    }

    companion object {
        private lateinit var sApp: App

        @JvmStatic
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        @JvmStatic
        fun getInstance(): App = sApp

        val instance: App
            @JvmName("instance") get() = sApp

        @JvmStatic
        fun get(): App = sApp

        @JvmStatic
        fun getContext(): Context = sApp
    }
}
