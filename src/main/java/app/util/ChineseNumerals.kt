/*
 * Converts a decimal digit string to Chinese numerals. Each digit is paired with a place unit
 * taken from the right end of UNITS, and each run of zeros becomes a single 零.
 */
package app.util

object ChineseNumerals {
    val UNITS = arrayOf("万","千","百","十","亿","千","百","十","万","千","百","十","")
    val DIGITS = HashMap<String,String>().apply {
        put("0","零")
        put("1","一")
        put("2","二")
        put("3","三")
        put("4","四")
        put("5","五")
        put("6","六")
        put("7","七")
        put("8","八")
        put("9","九")
    }

    /** The number (up to 13 digits) in Chinese numerals: "3" gives 三, "12" 十二, "105" 一百零五. */
    fun toStr(number: String): String {
        val digits = number.trimStart('0')
        if (digits.isEmpty()) return DIGITS.getValue("0")
        val sb = StringBuilder()
        var zero = false
        digits.forEachIndexed { i, c ->
            val unit = UNITS[UNITS.size - digits.length + i]
            if (c == '0') {
                zero = true
                // For a zero digit, 亿 is always written, and 万 is written only when a nonzero
                // digit sits in the three places above it, so 1000000 keeps 一百万.
                if (unit == "亿" || (unit == "万" && digits.substring(maxOf(0, i - 3), i + 1).any { it != '0' })) sb.append(unit)
            } else {
                if (zero) sb.append(DIGITS.getValue("0"))
                zero = false
                sb.append(DIGITS.getValue(c.toString())).append(unit)
            }
        }
        // A leading 一十 is shortened, so 10 gives 十 and 100000 gives 十万.
        return if (sb.startsWith("一十")) sb.substring(1) else sb.toString()
    }
}
