/*
 * Generic holder pairing an optional title with its page data.
 */
package app.homework.model

data class PagerVO<T>(
    val title: String?, val data: T
)
