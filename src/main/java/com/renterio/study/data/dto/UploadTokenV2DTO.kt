/*
 * Holds two token objects together as a single NoProguard data value.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class UploadTokenV2DTO(
        val cosTokenDTO: CosTokenDTO,
        val tencentTokenDTO: TencentTokenDTO
) : NoProguard
