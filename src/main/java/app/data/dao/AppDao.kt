package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.renterio.study.app.AppKeyValue
import com.renterio.study.app.AppRefreshToken
import com.renterio.study.app.AppToken
import com.renterio.study.module.account.LoginRecordPO
import com.renterio.study.module.live.CommonPhrasesValue
import q1.a.d
import q1.a.m

@Dao
abstract class AppDao {

    @Query("select * from common_phrases")
    abstract fun getCommonPhrases(): List<CommonPhrasesValue>

    @Insert
    abstract fun insertPhrase(value: CommonPhrasesValue)

    @Update
    abstract fun updatePhrase(value: CommonPhrasesValue)


    /**
     * Only the newest row by id is emitted, so older tokens stay in the table but are never
     * observed.
     */
    @Query("SELECT * FROM app_token order by id desc limit 1")
    abstract fun observeToken(): d<AppToken>

    @Query("SELECT * FROM app_login_record order by id desc limit 1")
    abstract fun observeLoginRecord(): d<LoginRecordPO>

    /**
     * No ordering or limit; each emission maps whatever this query returns to one AppRefreshToken.
     */
    @Query("SELECT * FROM app_refresh_token")
    abstract fun observeRefreshToken(): d<AppRefreshToken>

    /**
     * Lookups match both key and account; the same key under another account is a separate entry.
     */
    @Query("SELECT * FROM app_key_value WHERE key_word = :key and account = :account")
    abstract fun getKeyValue(key: String, account: String): m<AppKeyValue>


    /**
     * REPLACE overwrites a row with a clashing key instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveToken(token: AppToken)

    /**
     * No conflict strategy, so inserting a record with an existing primary key throws.
     */
    @Insert
    abstract fun saveLoginRecord(token: LoginRecordPO)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveRefreshToken(refreshToken: AppRefreshToken)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveKeyValue(keyValue: AppKeyValue)


}
