/*
 * Holds an ad's picture URL, color and text; AdvertisementDTO parses it from JSON.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class AdcontentDTO(val pictureUrl:String,val color:String,val text:String):
    NoProguard {
}
