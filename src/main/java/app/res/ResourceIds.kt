package app.res

import com.pijiang.edu.R

/**
 * Resource arrays that the widgets read through this holder (it was missing).
 */
object ResourceIds {
    /** CommonStateView's attributes: 0 button text, 1 image, 2 show button, 3 message (values/attrs.xml). */
    val styleIds: IntArray = R.styleable.CommonStateView
}
