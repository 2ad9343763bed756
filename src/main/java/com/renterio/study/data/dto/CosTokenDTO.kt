/*
 * Immutable value holder for a bucket name, key, session token, secret pair and timing fields.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class CosTokenDTO(
    val bucketName: String,
    val cosKey: String,
    val expire: String,
    val expiredTime: Long,
    val startTime: Long,
    val sessionToken: String,
    val tmpSecretId: String,
    val tmpSecretKey: String
) : NoProguard
