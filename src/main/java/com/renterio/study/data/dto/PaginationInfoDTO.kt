package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * 分页通用对象
 * currentPageSize
 * hasNextPage
 * hasPrevPage
 * limit
 * list
 * offset
 * orderCondition
 * pageIndex
 * pageSize
 * totalCount
 * totalPageCount
 */
data class PaginationInfoDTO(
    val currentPageSize : Int,
    var hasNextPage : Boolean,
    val hasPrevPage : Boolean,
    val limit : Int,
    val list : MutableList<TermCardDTO>,
    val offset : Int,
    val orderCondition : String,
    val pageIndex : Int,
    val pageSize : Int,
    val totalCount : Int,
    val totalPageCount : Int
):NoProguard
