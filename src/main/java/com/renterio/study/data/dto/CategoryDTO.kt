/*
 * Describes a category by id, name and sortValue; childCategory is untyped and nullable.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class CategoryDTO(val childCategory: Any?, val id: Long, val name: String, val sortValue: Int) : NoProguard
