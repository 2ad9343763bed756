/*
 * Builds a coloured copy of a string with up to three foreground spans laid over fixed character
 * positions.
 */
package com.framework.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * The text with its two values in [defaultColorId] (a colour value): the value before [startIndex] and the one from
 * [endIndex] on, each without the [textSize] characters of fixed text at that end of the string (as in
 * "已选1.2M / 剩余3G空间" with 2). The part between is in [colorId], or the view's own colour when it is -1.
 */
fun String.formatText(colorId: Int, defaultColorId: Int, startIndex: Int, endIndex: Int, textSize: Int): SpannableString =
    SpannableString(this).apply {
        // Example: "已选1.2M / 剩余3G空间" (15 characters) with textSize 2, startIndex 6 and endIndex 11
        // colours "1.2M" over [2,6) and "3G" over [11,13); an end before its start makes setSpan
        // throw.
        setSpan(ForegroundColorSpan(defaultColorId), textSize, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(ForegroundColorSpan(defaultColorId), endIndex, length - textSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (colorId != -1) setSpan(ForegroundColorSpan(colorId), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
