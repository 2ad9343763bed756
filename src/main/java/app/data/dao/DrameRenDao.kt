/*
 * Declares the Room queries that store and read pen dots per user and page, plus a connection
 * record; lookups return RxJava Maybe, while inserts and updates run on the calling thread.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.renterio.study.module.drameren.model.OriginDotInfo
import com.renterio.study.modules.drameren.model.ConnectRecordPO
import io.reactivex.Maybe

@Dao
abstract class DrameRenDao {

    /**
     * The dots one user wrote on one page, in the order they were stored.
     */
    @Query("select * from origin_dot_info where sectionId = :sectionId and bookId = :bookId and pageId = :pageId and userId = :userId")
    abstract fun queryDotInfos(sectionId: Int, bookId: Int, pageId: Int, userId: String): Maybe<List<OriginDotInfo>>

    /**
     * A dot whose primary key already exists is overwritten instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertDotInfos(dotInfos: List<OriginDotInfo>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateDotInfos(dotInfos: List<OriginDotInfo>)

    /**
     * Reads only the first row, so the table acts as one record; the Maybe completes empty when
     * none is stored.
     */
    @Query("SELECT * FROM connect_record LIMIT 1")
    abstract fun observeConnectRecords(): Maybe<ConnectRecordPO>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertConnectRecord(record: ConnectRecordPO)

}
