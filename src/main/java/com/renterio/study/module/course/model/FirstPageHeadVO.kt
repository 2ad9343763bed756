/*
 * Holds the first page's head content: banner ads, term cards and brand ads. Each list is
 * nullable, mutable and null by default.
 */
package com.renterio.study.module.course.model

import com.renterio.android_framework.model.NoProguard
import com.renterio.study.data.dto.AdvertisementDTO
import com.renterio.study.data.dto.TermCardDTO

data class FirstPageHeadVO(
    var headBannerList: List<AdvertisementDTO>? = null,
    var termsList: List<TermCardDTO>? = null,
    var homeBrandAd: List<AdvertisementDTO>? = null
): NoProguard
