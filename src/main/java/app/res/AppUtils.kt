package app.res

import android.content.Context
import android.util.Log
import android.widget.Toast
import app.base3.App

/**
 * The app's toast, log, image, time, hash and file helpers, called from every part of the app as `AppUtils.x`
 * (the class was missing; its members are written from their callers).
 */
object AppUtils {
    // -- members --
}
