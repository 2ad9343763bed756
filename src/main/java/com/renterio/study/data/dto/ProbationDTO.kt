package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

/**
 *
 * @param expirationTime long	过期时间
 * @param receiveStatus	Boolean	是否领取
 */
@Suppress("ConstructorParameterNaming")
data class ProbationDTO(

    /**
     * 过期时间
     */
    val expirationTime: Long,

    /**
     * 是否领取
     */
    val receiveStatus: Boolean

) : NoProguard, Serializable
