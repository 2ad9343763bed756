/*
 * Carries one page of IntegralRecordVO results together with the paging state: offset, page index
 * and size, totals, and whether neighbouring pages exist.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class PaginationInfo(
    val currentPageSize: Int,
    val hasNextPage: Boolean,
    val hasPrevPage: Boolean,
    val limit: Int,
    val list: List<IntegralRecordVO>,
    val offset: Int,
    val orderCondition: String,
    val pageIndex: Int,
    val pageSize: Int,
    val totalCount: Int,
    val totalPageCount: Int
) : NoProguard
