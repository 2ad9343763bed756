package app.util

object ChineseNumerals {
    /**
     * Place units from the highest place down, ending with an empty ones place.
     */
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
}
