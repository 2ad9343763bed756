/*
 * Carries three read-only boolean flags in a data class that is both NoProguard and Java
 * Serializable.
 */
package com.renterio.study.module.drameren.model

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

data class DrameRenStatus(
    val memberVirginFlag: Boolean,
    val penOriginalFlag: Boolean,
    val penOtherFlag: Boolean,
) : NoProguard, Serializable
