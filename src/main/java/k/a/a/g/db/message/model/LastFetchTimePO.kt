/*
 * Room entity holding one last-fetch time per user, keyed by userId.
 */
package k.a.a.g.db.message.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "lastFetchTime")
data class LastFetchTimePO(
    @PrimaryKey
    var userId: Long,
    val LastFetchTime: Long
)
