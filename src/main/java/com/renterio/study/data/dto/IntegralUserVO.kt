/*
 * Pairs a user's score totals with paginated records; either may be null.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class IntegralUserVO(
    val integral: IntegralDTO?,
    val records: PaginationInfo?
) : NoProguard
