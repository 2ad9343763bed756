/*
 * Success consumer that ignores the BooleanDTO contents and only runs the optional callback.
 */
package app.mycenter

import com.renterio.study.data.dto.BooleanDTO

internal class BooleanResultConsumer(private val callback: (() -> kotlin.Unit)?) :
    Function1<BooleanDTO, kotlin.Unit> {
    override fun invoke(o: BooleanDTO) {
        callback?.invoke()
    }
}
