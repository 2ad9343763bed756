/*
 * Room entity for one stored message, with separate indexes on messageId, pushTime, userId, type
 * and readStatus.
 */
package k.a.a.g.db.message.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.bootstrap.AppStore
import com.renterio.study.data.dto.PushRecordDTO
import com.renterio.study.data.dto.TransmissionContentDTO

@Entity(tableName = "messages", indices = [Index("messageId"), Index("pushTime"), Index("userId"), Index("type"), Index("readStatus")])
data class MessagePO(
        @PrimaryKey(autoGenerate = true)
        var messageId: Long = 0,
        var userId: Long = 0,
        var expireTime: Long = 0,
        var pushTime: Long = 0,
        var msg: TransmissionContentDTO? = null,
        var readStatus: Int = 0,
        var type: Int = -1,
        var deleteStat: Int = 0
) {

    /**
     * Overwrites this instance in place and returns it for chaining. The id comes from the DTO,
     * the owner is the current AppStore user or 0 when there is none, and readStatus and
     * deleteStat are reset to 0.
     */
    fun fromPushRecord(dto: PushRecordDTO): MessagePO {
        messageId = dto.id
        userId = AppStore.getUserInfo()?.userId ?: 0L
        expireTime = dto.expireTime
        pushTime = dto.pushTime
        msg = dto.msg
        readStatus = 0
        type = dto.type
        deleteStat = 0
        return this
    }
}
