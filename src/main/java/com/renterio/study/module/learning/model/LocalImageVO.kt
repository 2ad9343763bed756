/*
 * Holds one local image's original and thumbnail URIs, thumbnail path, rotation and selection
 * flag.
 */
package com.renterio.study.module.learning.model

import com.renterio.android_framework.model.NoProguard

data class LocalImageVO(
    var originalUri: String, //原图uri
    var thumbnailUri: String, //缩略图uri
    var imagePath: String, //缩略图存放路径
    var orientation: Int = 0, //角度
    var isChecked: Boolean = false //是否选中
) : NoProguard
