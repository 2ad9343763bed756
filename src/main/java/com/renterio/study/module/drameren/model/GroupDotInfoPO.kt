/*
 * Groups one page's dot records into a persistable object keyed by an MD5 of its own JSON form.
 * The companion create builds it from a list, taking the ids from the first record, then sets
 * termId and regenerates the key. toMap flattens the same data to strings, with points as JSON.
 */
package com.renterio.study.module.drameren.model

import app.res.AppUtils
import app.util2.JsonUtils
import com.renterio.study.data.db.BasePO
import com.google.gson.annotations.SerializedName

data class GroupDotInfoPO(
    val bookId: Int,
    @SerializedName("memberId")
    val userId: String,
    val pageId: Int,
    val sectionId: Int,
    var ownerId: Int = 0,
    val points: List<OriginDotInfo>
) : BasePO {
    var hash: String? = null
    var termId: Long = 0
    /**
     * Assigning through this setter also copies the value into hash, so after generatePrimaryKey
     * both fields hold the same digest.
     */
    var primaryKey: String = "GroupDotInfoPO"
        set(value) {
            field = value
            hash = value
        }

    var pageUniqueId: String = ""

    init {
        generatePrimaryKey()
    }

    override fun generatePrimaryKey() {
        // The digest covers the current field values, so changing a serialized field afterwards
        // (as create does with termId) needs another call here.
        this.primaryKey = AppUtils.md5(JsonUtils.toJson(this))
        pageUniqueId = OriginDotInfo.buildPageUniqueId(sectionId, bookId, pageId)
    }

    /**
     * 获取一个点信息作为代表
     */
    fun getOneDotInfo(): OriginDotInfo {
        // With no points, a blank dot carrying only this group's book, page and section ids is
        // returned instead.
        return if (!points.isNullOrEmpty()) {
            points[0]
        } else {
            OriginDotInfo().also {
                it.bookId = bookId
                it.pageId = pageId
                it.sectionId = sectionId
            }
        }
    }


    fun toMap(): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        map["bookId"] = bookId.toString()
        map["memberId"] = userId
        map["pageId"] = pageId.toString()
        map["sectionId"] = sectionId.toString()
        map["hash"] = hash.toString()
        map["points"] = JsonUtils.toJson(points)
        map["termId"] = termId.toString()
        return map
    }

    companion object {
        fun create(termId: Long, list: List<OriginDotInfo>): GroupDotInfoPO? {
            // An empty list gives null because every id comes from list[0]; the ids of later
            // entries are not checked.
            if (list.isEmpty()) {
                return null
            }

            val result = GroupDotInfoPO(
                list[0].bookId,
                list[0].userId,
                list[0].pageId,
                list[0].sectionId,
                list[0].ownerId,
                list
            )
            result.termId = termId
            result.generatePrimaryKey()
            return result
        }

    }
}
