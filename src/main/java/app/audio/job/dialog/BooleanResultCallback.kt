/*
 * Ignores the DTO and runs the optional callback, if one was given.
 */
package app.audio.job.dialog

import com.renterio.study.data.dto.BooleanDTO

class BooleanResultCallback(val callback: (()->Unit)?): (BooleanDTO) -> Unit {
    override fun invoke(r: BooleanDTO) {
        callback?.invoke()
    }
}
