/*
 * Pairs a user config field name with a string value, and is Serializable.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

data class UpdateInfoDTO(val userConfigField: String, val fieldValue: String) : NoProguard,
    Serializable
