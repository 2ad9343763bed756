/*
 * Wraps a single token string in an immutable, Serializable value.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

data class TencentTokenDTO (
        val tencentToken: String
) : NoProguard, Serializable
