/*
 * Success callback that logs a quitInteractClass reply; the returned join info itself is not read.
 */
package app.live.report

import app.res.writeLog
import com.renterio.study.data.dto.LiveInteractiveJoinClassInfoDTO

class QuitInteractClassNextLogger : (LiveInteractiveJoinClassInfoDTO) -> Unit{
    override operator fun invoke(it: LiveInteractiveJoinClassInfoDTO) {
        ("LiveViewModel").writeLog("quitInteractClass onNext")
    }
}
