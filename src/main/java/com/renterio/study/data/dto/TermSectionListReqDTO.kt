/*
 * Carries paging and filter values for a term list request.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * Paging starts at index 0 with 20 per page, and null filters stay unset.
 */
data class TermSectionListReqDTO(
    var pageIndex: Int = 0,
    var pageSize: Int = 20,
    var termType: Int? = null,
    var nameSearchKey: String? = null,
    var tagListWithOR: List<Long>? = null,
    var tagListWithAND: List<Long>? = null,
) : NoProguard
