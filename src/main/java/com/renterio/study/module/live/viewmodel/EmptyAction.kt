/*
 * A no-argument function that does nothing, for callbacks needing no action.
 */
package com.renterio.study.module.live.viewmodel

object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }

}
