package com.renterio.study.module.drameren.model

import app.bootstrap.AppStore
import com.renterio.study.data.db.BasePO
import pen.comm2.dot.DotInfo
import pen.comm2.action.PenAction

/**
 * 点数据的简单实体，可与 DotInfo 互相转换
 */
class OriginDotInfo : BasePO {


    var timestamp: Long = 0
    var sectionId = 0
    var ownerId = 0
    var bookId = 0
    var pageId = 0
    var counter = 0
    var force = 0
    var angle = 0
    var x = 0.0
    var y = 0.0
    var drawX = 0.0
    var drawY = 0.0
    var type = 0
    var appTs: Long = 0//APP自定义的时间戳

    var hasEnterGroupTable = false //是否录入了配对中

    var userId: String = ""

    constructor() : super() {
        val dto = AppStore.getUserInfo()
        // If getUserInfo returns null, dto?.userId is null and toString() yields the text "null",
        // not an empty string.
        userId = dto?.userId.toString()
    }

    /**
     * app自定义，即当前页Id
     */
    var pageUniqueId: String =""

    companion object {
        /**
         * The ids are joined with "_", so (1, 23, 4) gives "1_23_4" and (12, 3, 4) gives "12_3_4".
         */
        fun buildPageUniqueId(sectionId: Int, bookId: Int, pageId: Int): String {
            val sb = StringBuilder()
            sb.append(sectionId).append('_').append(bookId).append('_').append(pageId)
            return sb.toString()
        }
    }

    /**
     * Only appTs, book, page, section, position and force are compared, and hashCode uses the
     * same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is OriginDotInfo) return false
        if (appTs != other.appTs) return false
        if (bookId != other.bookId) return false
        if (pageId != other.pageId) return false
        if (sectionId != other.sectionId) return false
        if (x != other.x) return false
        if (y != other.y) return false
        if (force != other.force) return false
        return true
    }


    /**
     * This default stays until generatePrimaryKey runs.
     */
    var primaryKey: String = "OriginDotInfo"


    override fun generatePrimaryKey() {
        // The parts are joined without separators; for example, timestamp 1000, x 1.5, y 2.0 and
        // force 30 give "10001.52.030".
        primaryKey = timestamp.toString() + x.toString() + y.toString() + force.toString()
        pageUniqueId = buildPageUniqueId(sectionId, bookId, pageId)
    }

    override fun hashCode(): Int {
        var result = appTs.hashCode()
        result = 31 * result + sectionId
        result = 31 * result + bookId
        result = 31 * result + pageId
        result = 31 * result + force
        // -0.0 and 0.0 compare equal, so they must hash alike
        result = 31 * result + (x + 0.0).hashCode()
        result = 31 * result + (y + 0.0).hashCode()
        return result
    }


    /**
     * Returns this so the call can be chained; drawX, drawY and userId are left untouched.
     */
    fun setValues(dotInfo: DotInfo): OriginDotInfo {
        kotlin.run {
            timestamp = dotInfo.timestamp
            sectionId = dotInfo.sectionId
            ownerId = dotInfo.ownerId
            bookId = dotInfo.bookId
            pageId = dotInfo.pageId
            counter = dotInfo.counter
            force = dotInfo.force
            angle = dotInfo.angle
            x = dotInfo.x
            y = dotInfo.y
            // Any action other than PEN_MOVE or PEN_UP, including PEN_DOWN, is stored as 0.
            type = when (dotInfo.type) {
                PenAction.PEN_MOVE -> 1//点中移动中
                PenAction.PEN_UP -> 2//点抬起
                else -> 0//点按下
            }
        }
        // appTs is set only while still 0, so calling setValues again on the same object keeps the
        // first timestamp.
        if (appTs == 0L) {
            appTs = dotInfo.timestamp
        }
        // This runs after the copy so the keys reflect the new section, book, page, position and
        // force.
        generatePrimaryKey()
        return this
    }


    /**
     * Builds a new DotInfo each call; drawX, drawY, appTs, userId and the keys are not carried
     * over.
     */
    fun toDotInfo(): DotInfo {
        val info = DotInfo()
        kotlin.run {
            info.timestamp = timestamp
            info.sectionId = sectionId
            info.ownerId = ownerId
            info.bookId = bookId
            info.pageId = pageId
            info.counter = counter
            info.force = force
            info.angle = angle
            info.x = x
            info.y = y
            // Any stored code other than 1 or 2 comes back as PEN_DOWN.
            info.type = when (type) {
                1 -> PenAction.PEN_MOVE//点中移动中
                2 -> PenAction.PEN_UP//点抬起
                else -> PenAction.PEN_DOWN//点按下
            }
        }
        return info
    }

}
