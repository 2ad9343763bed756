/*
 * Immutable record of a tag with its use count and editor; both names nullable.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class KnowledgeWrongTagDTO(
    val id: Long,
    val name: String?,
    val refCount: Int,
    val editorId: Long,
    val editorName: String?
) : NoProguard
