/*
 * Groups two advertisement lists, topBanners and appBanners, in one object.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class BannerDTO(
    val topBanners: List<AdvertisementDTO>,
    val appBanners: List<AdvertisementDTO>
) : NoProguard
