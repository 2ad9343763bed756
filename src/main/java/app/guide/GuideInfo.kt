/*
 * Pairs a layout resource id with a background colour int.
 */
package app.guide

data class GuideInfo(val resId: Int, val backColor: Int)
