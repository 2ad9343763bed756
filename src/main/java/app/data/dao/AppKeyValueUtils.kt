/*
 * Reads and writes string settings in the key_value table, keyed by key and account. Booleans are
 * stored as their string form. Reads use the DAO's Single and end in a callback: a found row
 * passes its set_value, and any error, including no matching row, passes null. Boolean reads wrap
 * the callback in BoolParsingCallback. Writes build an AppKeyValue and save it through a
 * Completable.
 */
package app.data.dao

import app.util.awaitSingle
import app.util.singleSubscribeBy
import app.util.subscribeIoToMainEmpty
import com.renterio.study.app.AppKeyValue
import io.reactivex.Completable
import io.reactivex.functions.Action

object AppKeyValueUtils {

    /**
     * Calls that omit account share the "nonAccount" entries.
     */
    fun getBooleanAsync(key: String, cb: ((Boolean) -> Unit)? = null, def: Boolean, account: String = "nonAccount") {
        // BoolParsingCallback is a (String?) -> Unit, which selects the three-argument string
        // overload of getValueAsync.
        getValueAsync(key, BoolParsingCallback(cb, def), account)
    }

    // getBooleanAsync and saveBoolean under the names their callers use.
    fun observeValue(key: String, cb: ((Boolean) -> Unit)?, def: Boolean) = getBooleanAsync(key, cb, def)

    fun readBoolean(key: String, cb: ((Boolean) -> Unit)?, def: Boolean) = getBooleanAsync(key, cb, def)

    fun readValue(key: String, cb: ((Boolean) -> Unit)?, def: Boolean) = getBooleanAsync(key, cb, def)

    fun getValueAsync(key: String, cb: ((Boolean) -> Unit)?, def: Boolean) = getBooleanAsync(key, cb, def)

    fun saveValue(key: String, value: Boolean) = saveBoolean(key, value)

    fun setValue(key: String, value: Boolean) = saveBoolean(key, value)

    fun keyValueDao(): AppDao = AppDatabaseProvider.instance

    fun saveBoolean(key: String, value: Boolean, account: String = "nonAccount") {
        // Stores "true" or "false"; on read, any other text parses as false.
        saveValue(key, value.toString(), account)
    }

    suspend fun getString(key: String): String? {
        // Always reads the "nonAccount" entry, whatever account wrote it.
        val keyValue: AppKeyValue? = AppDatabaseProvider.instance.getKeyValue(key, "nonAccount").awaitSingle()
        return keyValue?.set_value
    }

    fun getValueAsync(key: String, callback: ((String?) -> Unit)?, account: String) {

        val single = AppDatabaseProvider.instance.getKeyValue(key, account)
        single.singleSubscribeBy(ErrorFallbackCallback(callback), GetStringCallback(callback))
    }

    fun saveValue(key: String, v: String, account: String) {

        val value = AppKeyValue()
        value.key_word = key
        value.set_value = v
        value.account = account


        // fromAction defers the write until subscribeIoToMainEmpty subscribes.
        Completable.fromAction(SaveValueAction(value))
            .subscribeIoToMainEmpty()
    }

    class SaveValueAction(private val value: AppKeyValue) : Action {

        override fun run() {
            AppDatabaseProvider.instance.saveKeyValue(value)
        }
    }

    /**
     * Drops the error itself, so callers cannot tell a missing row from a failed query.
     */
    class ErrorFallbackCallback(private val callback: ((String?) -> Unit)?) : Function1<Throwable, Unit> {

        override fun invoke(error: Throwable) {
            callback?.invoke(null)
        }
    }

    class GetStringCallback(private val callback: ((String?) -> Unit)?) : Function1<AppKeyValue, Unit> {

        override fun invoke(value: AppKeyValue) {
            callback?.invoke(value.set_value)
        }
    }
}
