/*
 * Bundles HomeBannerDTO advertisements, NavigationDTO navigations and CourseModuleDTO modules as
 * three non-null lists.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class HomeDTO(
    val advertisements: List<HomeBannerDTO>,
    val navigations: List<NavigationDTO>,
    val courseModules: List<CourseModuleDTO>
) : NoProguard
