/*
 * No-op callback shared through one instance, used to ignore a success such as recording a device.
 */
package app.drameren.callback

class UnitAction : Function0<Unit> {
    override fun invoke() {
        // 什么也不干
    }
    companion object {
        val instance: UnitAction = UnitAction()
    }
}
