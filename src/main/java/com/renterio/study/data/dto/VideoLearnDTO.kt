/*
 * Pairs a needRecord flag with the VideoVisitRecordDTO it applies to.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class VideoLearnDTO(
    val needRecord: Boolean,
    val videoVisitRecordDTO: VideoVisitRecordDTO
): NoProguard
