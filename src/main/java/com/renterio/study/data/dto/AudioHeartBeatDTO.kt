/*
 * Carries a single Long field named result.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class AudioHeartBeatDTO(val result: Long) : NoProguard
