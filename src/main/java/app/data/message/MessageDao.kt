package app.data.message

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import k.a.a.g.db.message.model.LastFetchTimePO
import k.a.a.g.db.message.model.MessagePO
import io.reactivex.Completable
import io.reactivex.Single

@Dao
abstract class MessageDao {

    /**
     * Soft-deleted rows (deleteStat other than 0) are hidden, and the newest ids come first.
     */
    @Query("SELECT * FROM messages WHERE  userId = :userId AND  type = :type AND deleteStat = 0 ORDER BY messageId DESC")
    abstract fun observeMessages(userId: Long, type: Int): LiveData<List<MessagePO>>

    /**
     * Counts only unread, not deleted messages of one type for one user.
     */
    @Query("SELECT COUNT(*) FROM messages WHERE  userId = :userId AND  type = :type AND deleteStat = 0 AND readStatus = 0")
    abstract fun observeCountByType(userId: Long, type: Int): LiveData<Int>

    /**
     * Fails (no row) until a row for this user has been saved through saveLastFetchTime.
     */
    @Query("SELECT LastFetchTime FROM lastFetchTime WHERE userId = :userId")
    abstract fun getLastFetchTime(userId: Long): Single<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateMessage(message: MessagePO): Completable

    /**
     * New ids are added; a row whose messageId already exists is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMessages(messages: List<MessagePO>): Completable

    /**
     * Same filter as observeCountByType but across all types.
     */
    @Query("SELECT COUNT(*) FROM messages WHERE  userId = :userId AND deleteStat = 0 AND readStatus = 0")
    abstract fun observeUnreadCount(userId: Long): LiveData<Int>

    /**
     * Deletes every message of the type whose pushTime is at or before the smallest pushTime among
     * the selected rows, across all users.
     */
    @Query("DELETE FROM messages  WHERE  type = :type AND pushTime <= (SELECT min(pushTime) FROM messages WHERE  type = :type ORDER BY messageId DESC LIMIT 200)")
    abstract fun deleteByType(type: Int): Completable

    /**
     * Marks every message of the type read.
     */
    @Query("UPDATE messages SET readStatus = 1 WHERE type = :type")
    abstract fun markReadByType(type: Int): Completable

    /**
     * REPLACE keeps one row per user, since userId is the primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveLastFetchTime(lastFetchTime: LastFetchTimePO): Completable
}
