/*
 * Pairs a homework image string with an integer type.
 */
package app.homework.model

data class HomeworkImageVO(
    val image: String,
    val type: Int
)
