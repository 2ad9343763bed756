/*
 * Holds one VersionInfoDTO as the only field of a mobile app version record.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class MobileAppVersionDTO(val versionInfo: VersionInfoDTO) : NoProguard
