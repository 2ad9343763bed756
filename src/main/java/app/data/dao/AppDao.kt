/*
 * Room data access object for local tables: common phrases, access and refresh tokens, login
 * records and per-account key-value settings. Abstract methods carry the SQL or annotations that
 * Room generates code for. The concrete methods only wrap them under other names or RxJava types.
 * The key-value write goes through AppKeyValueUtils instead of calling Room directly.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.renterio.study.app.AppKeyValue
import com.renterio.study.app.AppRefreshToken
import com.renterio.study.app.AppToken
import com.renterio.study.module.account.LoginRecordPO
import com.renterio.study.module.live.CommonPhrasesValue
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

@Dao
abstract class AppDao {

    @Query("select * from common_phrases")
    abstract fun getCommonPhrases(): List<CommonPhrasesValue>

    @Insert
    abstract fun insertPhrase(value: CommonPhrasesValue)

    @Update
    abstract fun updatePhrase(value: CommonPhrasesValue)

    @Delete
    abstract fun deletePhrase(value: CommonPhrasesValue)


    /**
     * Returns the most recently inserted row by rowid. The Maybe completes empty when the table
     * has no rows.
     */
    @Query("SELECT * FROM app_token order by rowid desc limit 1")
    abstract fun observeToken(): Maybe<AppToken>

    @Query("SELECT * FROM login_record order by rowid desc limit 1")
    abstract fun observeLoginRecord(): Maybe<LoginRecordPO>

    /**
     * There is no ordering, so with several rows SQLite decides which one is emitted.
     */
    @Query("SELECT * FROM app_refresh_token")
    abstract fun observeRefreshToken(): Maybe<AppRefreshToken>

    /**
     * Room's Single fails with EmptyResultSetException when no row matches both key and account.
     */
    @Query("SELECT * FROM key_value WHERE key_word = :key and account = :account")
    abstract fun getKeyValue(key: String, account: String): Single<AppKeyValue>


    /**
     * REPLACE overwrites a row that conflicts on a primary or unique key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveToken(token: AppToken)

    /**
     * The default ABORT strategy applies, so a conflicting row makes this insert throw.
     */
    @Insert
    abstract fun saveLoginRecord(token: LoginRecordPO)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveRefreshToken(refreshToken: AppRefreshToken)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveKeyValue(keyValue: AppKeyValue)

    // The same queries under the names their callers use.
    fun getAccessToken(): Single<AppToken> = observeToken().toSingle()

    fun getRefreshToken(): Single<AppRefreshToken> = observeRefreshToken().toSingle()

    fun saveAccessToken(token: AppToken) = saveToken(token)

    fun getAllPhrases(): List<CommonPhrasesValue> = getCommonPhrases()

    fun loginRecords(): Observable<LoginRecordPO> = observeLoginRecord().toObservable()

    fun getValue(key: String, account: String): Single<AppKeyValue> = getKeyValue(key, account)

    /**
     * An error from the Single passes through, so a missing key still errors instead of completing
     * empty.
     */
    fun getValueMaybe(key: String, account: String): Maybe<AppKeyValue> = getKeyValue(key, account).toMaybe()

    /**
     * Writes on an io thread, as AppKeyValueUtils.saveValue does.
     */
    fun putValue(key: String, account: String, value: String) = AppKeyValueUtils.saveValue(key, value, account)
}
