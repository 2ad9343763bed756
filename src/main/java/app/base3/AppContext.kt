package app.base3

import android.content.Context

/** The application context for code that holds no context of its own. */
object AppContext {
    @JvmStatic
    fun getContext(): Context = App.getContext()
}
