package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable
import java.util.Objects

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
@Suppress("ConstructorParameterNaming")
data class PaperInfoDTO(

    /**
     * 试卷的名字
     */
    var paperName: String = "",

    /**
     * 单元id
     */
    val unitId: Long = 0L,

    /**
     * 试卷的父单元id
     */
    val parentUnitId: Long = 0L,

    val position: Int = 0,

    /**
     * 试卷id
     */
    val paperId: Long = 0L,

    /**
     * 试卷开始时间
     */
    val paperStartTime: Long = 0L,

    /**
     * 试卷截止时间
     */
    val paperDeadlineTime: Long = 0L,

    /**
     * 判卷状态
     */
    val paperJudgeStatus: Int = 0,

    /**
     * 提交任务id
     */
    val answerformId: Long = 0L,

    /**
     * 提交任务状态
     */
    val paperStatus: Int = 0,

    /**
     * 是否有已读状态
     */
    val alreadyRead: Int = 0,

    /**
     * 试卷类型
     */
    val paperType: Int = 0,

    /**
     * 提交方式
     */
    val submitWays: List<Int> = listOf(1),

    /**
     * 关联单元类型
     */
    val childUnitBindingType: Int = 2,

    /**
     * 条目索引
     */
    var index: Int = 0

) : NoProguard, Serializable {

    /**
     * termId sits outside the constructor, so equals, hashCode and copy ignore it and copy drops
     * it. Reading it while unset throws NullPointerException, so assign it first.
     */
    var termId: Long? = null
        get() = Objects.requireNonNull(
            field,
            "\u8bf7\u590d\u5236\u7236\u7ea7termId\u5230\u8fd9\u91cc"
        )

    /** A photo paper sent back for correction (status 5). */
    fun isPhotoCorrenction() = paperStatus == 5

    /** The paper whose questions can be shown; none when the paper has no id (a link that named none). */
    fun paperInfo(): PaperInfoDTO? = takeIf { paperId != 0L }
}
