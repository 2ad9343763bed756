/*
 * Holds one bill as Serializable data: its id, amount, status and type, its creation and expiry
 * times, its linked category and product type, and its lesson unit. It also carries the live
 * course's start and end times, its teachers and its term.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

import java.io.Serializable

/**
 * Java serialization of this object only succeeds if each TeacherInfoDTO in the teachers list is
 * itself serializable at runtime.
 */
data class OrderDTO(
    /*
         * 账单关联分类id
         */
    val categoryId: Long,
    /*
         * 账单关联分类名称
         */
    val categoryName: String,
    /**
     * 课程单元名称
     */
    val lessonUnitName: String,
    /**
     * 直播课程结束时间
     */
    val liveEndTime: Long,
    /**
     * 直播课程开始时间
     */
    val liveStartTime: Long,
    /**
     * 账单金额
     */
    val orderAmount: Double,
    /*
         * 	订单创建时间
         */
    val orderCreateAt: Long,
    /*
         * 	账单过期时间戳
         */
    val orderExpirationAt: Long,
    /*
         * 	账单id
         */
    val orderId: String,
    /*
     * 账单状态
     */
    val orderStatus: Int,
    /*
         * 	账单类型。
         *  1: 正式课
            2: 体验课
            3: app充值
            4: vip服务包
            5: 在线服务
         */
    val orderType: Int,
    /*
         * 关联的商品类型
         */
    val productType: String,
    /*
     * 账单关联教师信息
     */
    val teachers: List<TeacherInfoDTO>,
    /**
     * 学期信息
     */
    val termSign: String
) : NoProguard, Serializable
