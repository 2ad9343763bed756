/*
 * Carries one user's entry in a report ranking; every field except submitTime and rank may be
 * null.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class UserReportRankInfo(val userId: String?, val userName: String?, val realName: String?,
                              val score: Float?, val submitTime: Long, val rank: Int) : NoProguard
