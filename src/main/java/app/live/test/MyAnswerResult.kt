/*
 * Holds one question's answer data, with choice ids and blank answers kept as JSON arrays.
 */
package app.live.test

import org.json.JSONArray

data class MyAnswerResult(
    val questionId: Long?,
    val type: Int?,
    val choiceIds: JSONArray?,
    val blankReplyAnswers: JSONArray?,
    val reply: Boolean?,
    val flag: Int,
)
