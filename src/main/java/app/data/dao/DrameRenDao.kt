package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.renterio.study.module.drameren.model.OriginDotInfo
import com.renterio.study.modules.drameren.model.ConnectRecordPO
import io.reactivex.Observable

@Dao
abstract class DrameRenDao {

    /**
     * Pages start at 1: page 2 with size 20 skips 20 rows and returns the next 20.
     */
    @Query("select *from OriginDotInfo where type like :type limit(:page - 1) * :size, :size ")
    abstract fun queryDotInfos(type: Int, page: Int, size: Int, key: String): Observable<List<OriginDotInfo>>

    /**
     * REPLACE means a row whose primary key already exists is overwritten instead of failing the
     * insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertDotInfos(dotInfos: List<OriginDotInfo>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateDotInfos(dotInfos: List<OriginDotInfo>)

    /**
     * Emits at most one record, the first row Room returns, not the full table.
     */
    @Query("SELECT * FROM connectRecords LIMIT 1")
    abstract fun observeConnectRecords(): Observable<ConnectRecordPO>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertConnectRecord(record: ConnectRecordPO)

}
