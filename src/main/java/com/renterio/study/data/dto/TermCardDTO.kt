/*
 * Holds one term card's values in a Kotlin data class whose properties are all read-only except
 * the divider flag, and implements Serializable so instances can go through Java serialization.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

/**
 * Every property, hideDivider included, is in the primary constructor, so the generated equals,
 * hashCode and copy use it; setting that flag after construction changes the instance's equality
 * and hash.
 */
data class TermCardDTO(
    val bigPhoto: String,
    val cardLabel: String,
    val cardState: Int,
    val endTime: Long,
    val enrollEndTime: Long,
    val enrollNum: Int,
    val enrollStartTime: Long,
    val enrollStatus: Int,
    val id: Long,
    val lecturorIds: List<Long>,
    val maxUserNum: Int,
    val name: String,
    val originalPrice: Double,
    val paperTextbook: Int,
    val position: Int,
    val price: Double,
    val serviceProvided: List<String>,
    val showPlatform: String,
    val startTime: Long,
    val suitStudent: String,
    val tagList: List<Long>,
    val teachers: List<TeacherInfoDTO>,
    val termSign: String,
    val termType: Int,
    val videoId: Long,
    val vipFreeView: Int,
    val vipPrice: Double,
    val vipPriceDiscount: Int,
    var hideDivider : Boolean = false
) : NoProguard, Serializable
