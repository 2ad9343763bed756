/*
 * Pairs a mutable list of home entries with an integer index.
 */
package com.renterio.study.module.course

import com.renterio.android_framework.model.NoProguard
import com.renterio.study.data.dto.HomeMultipleDTO

data class HomeData(val data: MutableList<HomeMultipleDTO>,
                    val index : Int) : NoProguard
