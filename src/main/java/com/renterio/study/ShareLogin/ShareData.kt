/*
 * A mutable share payload holding titles, image and click URLs, and optional thumbnail bytes.
 */
package com.renterio.study.ShareLogin

import com.renterio.android_framework.model.NoProguard

data class ShareData(
    var title: String,
    var subTitle: String,
    var imageUrl: String = "",
    var clickUrl: String? = "",
    var thumbData: ByteArray? = null
) : NoProguard
