/*
 * Callback that question views call when the user's answer changes.
 */
package app.live.question

interface AnswerChangeListener {
    fun onChanged()
}
