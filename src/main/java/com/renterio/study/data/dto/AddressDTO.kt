/*
 * Holds one recipient's name, mobile and address split into province, city and district, keyed by
 * the numeric receiveId.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class AddressDTO(
    val receiveAddress: String,
    val receiveCity: String,
    val receiveDistrict: String,
    val receiveId: Long,
    val receiveMobile: String,
    val receiveName: String,
    val receiveProvince: String
) : NoProguard
