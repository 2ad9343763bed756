/*
 * Forwards each DrameRenStatus unchanged to the wrapped callback.
 */
package app.drameren.callback

import com.renterio.study.module.drameren.model.DrameRenStatus

class StatusForwarder(
    private val callback: (DrameRenStatus) -> Unit
) : (DrameRenStatus) -> Unit {
    override fun invoke(p1: DrameRenStatus) {
        callback.invoke(p1)
    }
}
