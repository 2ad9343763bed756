/*
 * Immutable video play parameters that implement Serializable, so instances can go through Java
 * object serialization.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

data class VideoPlayDTO(
    val playDefinition: String,
    val sign: String,
    val t: String,
    val token: String,
    val us: String
): NoProguard, Serializable {
}
