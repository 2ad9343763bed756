/*
 * Carries one page of T items with its paging counters and flags; list is the only var, so its
 * items can be reassigned after construction.
 */
package com.renterio.study.base

import com.renterio.android_framework.model.NoProguard

data class BasePageResponse<T>(
    val currentPageSize: Int,
    val hasNextPage: Boolean,
    val hasPrevPage: Boolean,
    val limit: Int,
    val offset: Int,
    val orderCondition: String,
    val pageIndex: Int,
    val pageSize: Int,
    val totalCount: Int,
    val totalPageCount: Int,
    var list: List<T>
) : NoProguard
