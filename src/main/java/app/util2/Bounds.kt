package app.util2

/**
 * A span of time split into its parts (AppUtils.splitTime): left = days, top = hours, right = minutes,
 * bottom = seconds; visible = the span is over (nothing is left of it).
 */
data class Bounds(val left: Int, val top: Int, val right: Int, val bottom: Int, val visible: Boolean)
