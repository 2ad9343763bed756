/*
 * Holds an immutable navigation entry that can be passed through an Android Parcel. writeToParcel
 * writes the six fields in constructor order, and ParcelCreator reads them back in that same order
 * to rebuild the object. CREATOR exposes that creator to the platform.
 */
package com.renterio.study.data.dto

import android.os.Parcel
import android.os.Parcelable

import com.renterio.android_framework.model.NoProguard

data class NavigationDTO(
    /**分类id*/
    val categoryId: Long,
    /**首页入口名*/
    val name: String,
    /**主键id*/
    val id: Long,
    /**入口图片地址*/
    val picturePath: String,
    /**排序值*/
    val sortValue: Int,
    /**是否有效。0: 无效,1: 有效*/
    val valid: Int
) : NoProguard, Parcelable {
    companion object {

        /**
         * JvmField makes CREATOR a plain static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationDTO> = ParcelCreator()

    }

    override fun describeContents(): Int {

        return 0

    }

    class ParcelCreator : Parcelable.Creator<NavigationDTO> {

        /**
         * Reads must follow writeToParcel's order exactly, or values land in the wrong fields.
         */
        override fun createFromParcel(`in`: Parcel) = NavigationDTO(
            `in`.readLong(),
            `in`.readString()!!,
            `in`.readLong(),
            `in`.readString()!!,
            `in`.readInt(),
            `in`.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<NavigationDTO?>(size)

    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {

        parcel.writeLong(categoryId)
        parcel.writeString(name)
        parcel.writeLong(id)
        parcel.writeString(picturePath)
        parcel.writeInt(sortValue)
        parcel.writeInt(valid)

    }

}
