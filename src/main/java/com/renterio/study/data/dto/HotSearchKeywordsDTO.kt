/*
 * Holds one search keyword's text together with an integer weight.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class HotSearchKeywordsDTO(
    val searchKey: String,
    val weight: Int
) : NoProguard
