/*
 * Wraps android.util.Base64 for Java callers.
 */
package app.util2

import android.util.Base64

/**
 * Base64 text for bytes and back (the class was missing; its members are written from their callers). The text has
 * no line breaks, so it can travel in a header or a URL parameter.
 */
object ByteEncoder {
    /** "" for null. */
    @JvmStatic
    fun encode(bytes: ByteArray?): String = if (bytes == null) "" else Base64.encodeToString(bytes, Base64.NO_WRAP)

    /**
     * DEFAULT decoding also accepts text with line breaks, and malformed input throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)
}
