/*
 * Immutable holder for one category node that nests child categories of the same type, forming a
 * tree.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * Only name is nullable, so children is always a list, possibly empty.
 */
data class KnowledgeCategoryDTO(
    val children: List<KnowledgeCategoryDTO>,
    val gmtCreate: String,
    val gmtModified: String,
    val id: Long,
    val name: String?,
    val parentId: Long,
    val position: Int,
    val subjectType: Int,
    val validate: Int
) : NoProguard
