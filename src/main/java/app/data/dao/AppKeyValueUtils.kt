package app.data.dao

import app.core.study.util.awaitMaybe
import app.core.study.util.maybeSubscribeBy
import app.core.study.util.subscribeIoToMainEmpty
import com.renterio.study.app.AppKeyValue

object AppKeyValueUtils {

    /**
     * Reads run asynchronously; the callback may be null, in which case the value is read and
     * discarded.
     */
    fun getBooleanAsync(key: String, callback: ((Boolean) -> Unit)? = null, defaultValue: Boolean, account: String = "nonAccount") {
        getValueAsync(key, BoolParsingCallback(callback, defaultValue), account)
    }

    fun saveBoolean(key: String, value: Boolean, account: String = "nonAccount") {
        saveValue(key, value.toString(), account)
    }

    /**
     * Always reads the shared "nonAccount" scope; account-specific values are not visible here.
     */
    suspend fun getString(key: String): String? {
        val keyValue: AppKeyValue? = AppDatabaseProvider.instance.getKeyValue(key, "nonAccount").awaitMaybe()
        return keyValue?.set_value
    }

    fun getValueAsync(key: String, callback: ((String?) -> Unit)?, account: String) {

        val maybe = AppDatabaseProvider.instance.getKeyValue(key, account)
        // A query error reaches the callback as null, the same as a missing value would read.
        maybe.maybeSubscribeBy(ErrorFallbackCallback(callback), GetStringCallback(callback))
    }

    fun saveValue(key: String, v: String, account: String) {

        val value = AppKeyValue()
        value.key_word = key
        value.set_value = v
        value.account = account


        // The write runs on an io scheduler and nothing reports its completion or failure to the
        // caller.
        q1.a.u.e.a.a(SaveValueAction(value))
            .subscribeIoToMainEmpty()
    }

    private class SaveValueAction(private val value: AppKeyValue) : q1.a.t.a {

        override fun run() {
            AppDatabaseProvider.instance.saveKeyValue(value)
        }
    }

    private class ErrorFallbackCallback(private val callback: ((String?) -> Unit)?) : Function1<Throwable, Unit> {

        override fun invoke(error: Throwable) {
            callback?.invoke(null)
        }
    }

    private class GetStringCallback(private val callback: ((String?) -> Unit)?) : Function1<AppKeyValue, Unit> {

        override fun invoke(value: AppKeyValue) {
            callback?.invoke(value.set_value)
        }
    }
}
