/*
 * Holds app version data: version numbers are plain strings, and status and app type are bare Int
 * codes, all non-null.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class VersionInfoDTO(
    val androidAppDownloadUrl: String,
    val curStatus: Int,
    val latestVersion: String,
    val minVersion: String,
    val mobileAppType: Int,
    val updateVersion: String,
    val versionUpdateInfo: String,
) : NoProguard
