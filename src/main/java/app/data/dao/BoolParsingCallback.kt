/*
 * Converts a stored string to Boolean: null gives the default, "true" in any letter case gives
 * true, and any other text gives false.
 */
package app.data.dao

class BoolParsingCallback(private val callback: ((Boolean) -> Unit)?, private val defaultValue: Boolean) : Function1<String?, Unit> {

    override fun invoke(value: String?) {
        val isSelected: Boolean = value?.toBoolean() ?: defaultValue
        callback?.invoke(isSelected)
    }
}
