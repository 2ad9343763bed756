/*
 * Groups featured term cards with per-module term lists.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * Both lists are non-null and must be supplied.
 */
data class TermSelectionDTO(
    val featureTermList: List<TermCardDTO>,
    val moduleTermList: List<TermSelectionModuleDetail>,
) : NoProguard
