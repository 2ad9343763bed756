/*
 * Holds a divider's color, height and type, each defaulting to 0.
 */
package app.calendar.live

data class DividerVO(val color : Int = 0, val height: Int = 0, val type: Int = 0)
