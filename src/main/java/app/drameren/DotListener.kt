/*
 * Declares callbacks for receiving one OriginDotInfo value and for a reset.
 */
package app.drameren

import com.renterio.study.module.drameren.model.OriginDotInfo

interface DotListener {
    fun onDotInfo(dotPoint: OriginDotInfo)
    fun onReset()
}
