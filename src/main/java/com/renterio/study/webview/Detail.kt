/*
 * Holds the nullable id, name, JSON params and Error of a bridge message.
 */
package com.renterio.study.webview

import com.renterio.android_framework.model.NoProguard

import com.google.gson.JsonObject

data class Detail(
    val id: String?,
    val name: String?,
    val params: JsonObject?,
    val error: Error?,
) : NoProguard
