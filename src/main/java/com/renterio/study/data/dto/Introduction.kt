/*
 * Introduction entry of title, content and icon URL, all non-null strings.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class Introduction(
    val content: String,
    val iconUrl: String,
    val title: String
) : NoProguard
