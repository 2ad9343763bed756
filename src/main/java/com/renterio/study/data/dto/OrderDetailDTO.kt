package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * Order detail payload; NoProguard keeps names intact so JSON fields still match after shrinking.
 * realPrice parses discount and couponAmount as strings, so a non-numeric or empty value throws
 * NumberFormatException on read. Example: 100.0 original, "10" discount, "5" coupon gives 85.0;
 * nothing stops it going negative.
 */
data class OrderDetailDTO(
    // 地址信息
    val address: AddressDTO,
    // 可用优惠券列表
    val availableCoupons: List<CouponDTO>,
    // 分类 ID
    val categoryId: Long,
    // 分类名称
    val categoryName: String,
    // 公司名称
    val companyName: String,
    // 优惠券抵扣金额
    val couponAmount: String,
    // 优惠券 ID
    val couponId: Long,
    // 课程是否已售罄
    val courseSoldOut: Int,
    // 优惠金额
    val discount: String,
    // 物流单号
    val expressNo: String,
    // ID
    val id: Long,
    // 课程单元名称
    val lessonUnitName: String,
    // 直播结束时间
    val liveEndTime: Long,
    // 直播开始时间
    val liveStartTime: Long,
    // 是否有更多地址
    val moreAddress: Int,
    // 名称
    val name: String,
    // 不可用优惠券列表
    val notAvailableCoupons: List<CouponDTO>,
    // 订单关闭类型
    val orderCloseType: Int,
    // 订单创建时间
    val orderCreateAt: Long,
    // 订单过期时间
    val orderExpirationAt: Long,
    // 订单状态
    val orderStatus: String,
    // 原价
    val originalPrice: Double,
    // 是否包含实体教材
    val paperTextbook: Int,
    // 支持的支付渠道
    val paymentChannel: List<String>,
    // 产品类型
    val productType: String,
    val receiveAt: Long,
    // 老师信息列表
    val teachers: List<TeacherInfoDTO>,
    // 学期标识
    val termSign: String
) : NoProguard {
    // 计算实际支付金额，考虑折扣和优惠券抵扣
    val realPrice: Double
        get() = originalPrice - discount.toDouble() - couponAmount.toDouble()
}
