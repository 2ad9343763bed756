package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

/**
 * Every field but dotCount is a constructor property, so it joins equals, hashCode and copy;
 * dotCount keeps its default 0 unless passed, and being var it can change after the object sits in
 * a hash set.
 */
data class CoursewareDTO(
    val coursewareType: String, //课件类型
    val docExt: String, //文档扩展名
    val docHeight: Int, //文档高
    val docMd5: String, // md5值
    val docName: String?, // 资源名字
    val unitName: String?, // 课件名字
    val docPages: Int, //页码
    val docSize: Int, // 文档大小
    val docUrl: String, //下载链接
    val docWidth: Int, // 文档宽
    val id: Long, // 资源ID
    val needTranscode: Int, // 是否需要转码
    val organizationId: Long, // 机构ID
    val owner: String, // 拥有者
    val permission: String, // 权限
    val transcodeErrorMsg: String, //转码错误信息
    val transcodeResult: String, //转码结果
    val transcodeStatus: String, // 转码状态
    val transcodeType: Int, //转码类型
    val uploadTime: Long, //上传、更新时间
    var dotCount: Int = 0
) : NoProguard
