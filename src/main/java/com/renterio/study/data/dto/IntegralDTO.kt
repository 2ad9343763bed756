/*
 * One user's total score, with its record id and owning user id.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class IntegralDTO(
    val id: Long,
    val totalScore: Int,
    val userId: Long
) : NoProguard
