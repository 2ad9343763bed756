/*
 * A callback that takes a string and does nothing with it, passed to HomeWorkViewModel.refresh.
 */
package com.renterio.study.module.learning.homework

object NoOpStringCallback : (String) -> Unit {
    override fun invoke(message: String) {
    }
}
