package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 *
 * @params courseId Long 课程id
 * @params courseName String 课程名称
 * @params endTime Long 结束时间
 * @params enrolled boolean 是否报名
 * @params freeStatus boolean 是否免费
 * @params id Int 直播上课信息id
 * @params lessonId Int 直播课id
 * @params lessonName String 直播课名称
 * @params liveFinishedTime Long 直播结束时间
 * @params liveId Int 房间id
 * @params liveStartTime Long 直播开始时间
 * @params liveStatus Int 直播状态
 * @params personalPicture String 讲师头像
 * @params publishTime Long 上课时间
 * @params sortValue Int 排序值
 * @params teacherUserName String 讲师名称
 * @params teacherBackground String 讲师背景
 * @params hasRecord boolean 是否有录屏
 *
 * */
data class LiveCourseDetailDTO(
        val courseId: Long,
        val courseName: String,
        val endTime: Long,
        var enrolled: Boolean,
        val freeStatus: Boolean,
        var hasRecord: Boolean,
        val id: Int,
        val lessonId: Int,
        val lessonName: String,
        val liveFinishedTime: Long,
        val liveId: Int,
        val liveStartTime: Long,
        var liveStatus: Int,
        val personalPicture: String,
        val publishTime: Long,
        val sortValue: Int,
        val teacherUserName: String,
        val teacherBackground :String
) : NoProguard
