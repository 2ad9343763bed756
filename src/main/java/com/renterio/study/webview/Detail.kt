package com.renterio.study.webview

import com.renterio.android_framework.model.NoProguard

import k.h.b.q

data class Detail(
    val id: String?,
    val name: String?,
    val params: q?,
    val error: Error?,
) : NoProguard
