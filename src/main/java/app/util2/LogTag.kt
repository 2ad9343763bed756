/*
 * One shared tag string for the app's log calls.
 */
package app.util2

/** The log tag of the app's own messages. */
object LogTag {
    const val TAG = "study"
}
