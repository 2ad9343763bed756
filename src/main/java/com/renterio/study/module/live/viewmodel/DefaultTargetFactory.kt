/*
 * Builds a new MessageBuffer on each call, serving as a no-argument factory.
 */
package com.renterio.study.module.live.viewmodel

import app.live.report.MessageBuffer

object DefaultTargetFactory : Function0<MessageBuffer> {
    override fun invoke(): MessageBuffer {
        return MessageBuffer()
    }
}
