/*
 * Pairs a nullable numeric code with a nullable description, used inside Detail.
 */
package com.renterio.study.webview

import com.renterio.android_framework.model.NoProguard

data class Error(
    val code: Int?,
    val description: String?,
) : NoProguard
