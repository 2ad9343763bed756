package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * 我的课-期卡片
 * DTO
 */
data class MineTermCardDTO(
	val assistantIds: List<Int>,
	val bigPhoto: String,
	val cardState: Int,
	val cardLabel: String,
	val categoryId: Long,//课程类别ID
	val coverVertical: String,//封面照片
	val categoryName: String,//课程类别名称
	val courseId: Long,
	val courseName: String,
	val courseTag: String,
	val endTime: Long,
	val enrollEndTime: Long,
	val enrollNum: Int,
	val enrollStartTime: Long,
	val enrollStatus: Int,
	val id: Long,//期ID
	val lecturorIds: List<Int>,
	val maxUserNum: Int,
	val name: String,
	val originalPrice: Double,
	val paperTextbook: Int,
	val position: Int,
	val price: Double,
	val probationEndTime: Long,
	val probationStartTime: Long,
	val expLessonUnitIds:List<Long>?,
	val startTime: Long,
	val teachers: List<TeacherInfoDTO>,
	val termSign: String,
	val termStatus: Int,
	val termType: Int,
	val courseType: Int,
	val freeViewType: Int,
	val lastMediaLearnTime: Long,//最后一次学习时间
	val enrollTime :Long,//报名时间
	val description: String? = null,
	val coverHorizontal: String? = null,
	val courseShareUrl: String? = null
) : NoProguard
