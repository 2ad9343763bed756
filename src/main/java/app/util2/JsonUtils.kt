/*
 * One shared Gson instance that converts objects to and from JSON.
 */
package app.util2

import com.google.gson.Gson

/**
 * The app's Gson wrapper (the class was missing; its members are written from their callers).
 */
object JsonUtils {
    /**
     * A Gson instance can be shared across threads, so one serves all callers.
     */
    private val gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    /** null for null or empty text. */
    @JvmStatic
    fun <T> fromJson(json: String?, cls: Class<T>): T? = gson.fromJson(json, cls)

    /**
     * Same result as fromJson.
     */
    @JvmStatic
    fun <T> fromJson2(json: String?, cls: Class<T>): T? = fromJson(json, cls)
}
