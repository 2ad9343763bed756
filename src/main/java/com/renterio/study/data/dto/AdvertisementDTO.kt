/*
 * Holds one advertisement whose content arrives as a raw JSON string; getAdContent turns it into
 * an AdcontentDTO on first use and reuses it afterwards.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

import app.util2.JsonUtils

data class AdvertisementDTO(
    private val adContent: String,
    val adContentType: Int,
    val gradeTagIdList: List<Long>,
    val id: Long,
    val linkUrl: String,
    val offlineTime: Long,
    val onlineTime: Long,
    val platformList: List<Int>,
    val type: Int,
    val weight: Int,
    val linkTermId: Long
) : NoProguard {
    private var adContentJson: AdcontentDTO? = null

    // Parses the raw JSON content once and caches the result
    fun getAdContent(): AdcontentDTO? {
        // If the parse yields null, the field stays null and the next call parses again.
        if (adContentJson == null) {
            adContentJson = JsonUtils.fromJson(adContent, AdcontentDTO::class.java)
        }
        return adContentJson
    }
}
