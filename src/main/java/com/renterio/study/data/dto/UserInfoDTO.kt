/*
 * Holds a user's profile, including guest defaults, as Gson-mapped serializable data. Grade and
 * name each live in two backing fields: one read from the organizer JSON keys and one from the
 * plain fields. gradeId and name choose which field to read and write to both. isNickNameSet and
 * isVisitor are derived from these fields.
 */
package com.renterio.study.data.dto

import android.text.TextUtils
import com.renterio.android_framework.model.NoProguard
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * With no arguments this builds a guest profile: userId is 0 and the account and user names get
 * their defaults.
 */
data class UserInfoDTO(
    val accountId: Long = 0,
    val accountName: String = "游客",
    var avatar: String = "",
    private var gradeTagId :Long = 0,
    val phoneNumber: String = "",
    var sex: Int = 0,
    val userId: Long = 0,
    private var username: String = "游客",
    private val setPassword: Boolean = false,
    val openid : String? = null,
    val nickName :String? = null,
    val courseSupervisor  :Boolean = false,
    val receiveNewUserGift  :Int=0,
    val vipStatus  :Int= 0,
    val vipExpireTime  :Long= 0,
    val purchasingLessonStatus   :Int= 0,
    val channelRightsExpireTime  :Long= 0,
    val channelRightsStatus  :Int= 0,

    // 华为登录相关字段
    val huaWeiUnionId: String? = null,
    val huaWeiOpenId: String? = null,
    val huaWeiName: String? = null,

    @SerializedName("grade")
    private var organizer_grade: Long = 0,

    @SerializedName("gradeName")
    val organizer_gradeName: String = "",

    @SerializedName("name")
    private var organizer_name: String = "",

    @SerializedName("organizer")
    val organizer_organizer: OrganizerDTO? = null,

    @SerializedName("organizerId")
    val organizer_organizerId: Long = 0,
) : NoProguard, Serializable {

    /**
     * Reads through gradeId, so a stored grade of 0 counts as unset.
     */
    val isGradeSet : Boolean get() {
        return gradeId > 0
    }

    /**
     * The name counts as set only if it differs from the last four digits of phoneNumber, so phone
     * 13800001234 with username 1234 returns false. An empty username returns false first, so with
     * a phone shorter than four digits any non-empty name counts as set.
     */
    val isNickNameSet:Boolean get() {
       if(TextUtils.isEmpty(username)) return false
        val defaultNickName = if(phoneNumber.length < 4) "" else phoneNumber.substring(phoneNumber.length - 4)
        return username != defaultNickName
    }

    // The build flavor is compared against the tenant flavor
    var gradeId: Long
        get() = if ("online" == "saas") {
            organizer_grade
        } else {
            gradeTagId
        }
        set(value) {
            // Both backing fields are written, so either getter branch returns the new value.
            organizer_grade = value
            gradeTagId = value
        }



    var name: String
        get() = if ("online" == "saas") {
            organizer_name
        } else {
            username
        }
        set(value) {
            // Updates both names together, the same way gradeId does.
            organizer_name = value
            username = value
        }



     val isPasswordSet : Boolean get() {
        return if("online" == "saas"){
            true
        }else {
            return setPassword
        }
    }

    /**
     * Only userId decides guest status; the names and other fields are not checked.
     */
    fun isVisitor(): Boolean {
        return userId == 0L
    }

}
