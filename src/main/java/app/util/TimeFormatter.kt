/*
 * Formats a class's start and end timestamps as a short Chinese time range relative to the current
 * moment. formatTimeRange turns start, end and now into TimeVO fields through toTimeVO, which
 * formats the millis into a colon-separated pattern and parses it back. It then picks a layout by
 * comparing year, month and day: time only for today, 昨天 or 明天 for adjacent days in the current
 * month, month, day and weekday for other single days, and both dates for multi-day spans. Years
 * are shown whenever start or end lies outside the current year. translateWeekday turns the parsed
 * weekday name into the short 周 form.
 */
package app.util

import android.annotation.SuppressLint
import app.res.AppUtils

object TimeFormatter {
    /**
     * 格式化直播课的时间段
     * 1.今天的 10:00 - 12:00
     * 2.跨天的 09.01 14:10 - 01.02 15:20
     * 3.非今年的 2019 09.01 14:10 - 2018 10.02 16:30
     * 4.今天的下节课 18:00 - 20:00
     * 5.昨天的上节课 昨天 18:00 - 20:00
     * 6.明天的下节课 明天 18:00 - 20:00
     * 7.以后的课 09.01 周一 18:00 - 20:00
     */
    @SuppressLint("DefaultLocale")
    fun formatTimeRange(start: Long, end: Long):String {
        // All branching compares these calendar fields, not millisecond differences, so spans are
        // judged by date boundaries.
        val startTimeVO = start.toTimeVO()
        val endTimeVO =end.toTimeVO()
        // Now comes from the system clock, so the same inputs format differently on other days.
        val nowTimeVO = System.currentTimeMillis().toTimeVO()


        //考虑1，2跨年的情况
        if (startTimeVO.year == nowTimeVO.year) {
            if (endTimeVO.year == nowTimeVO.year) {
                // Different months always print both full dates. A same-month range outside the
                // current month skips relative labels and prints the date with its weekday, or
                // both dates for a multi-day span.
                if (startTimeVO.month != endTimeVO.month) {
                    return "%02d.%02d %02d:%02d - %02d.%02d %02d:%02d".format(
                            startTimeVO.month,
                            startTimeVO.day,
                            startTimeVO.hour,
                            startTimeVO.min,
                            endTimeVO.month,
                            endTimeVO.day,
                            endTimeVO.hour,
                            endTimeVO.min
                    )
                } else if (startTimeVO.month == nowTimeVO.month && endTimeVO.month == nowTimeVO.month) {
                    //考虑是否是今天的课
                    if (startTimeVO.day != endTimeVO.day) {
                        // A multi-day span in the current month prints both dates instead of a
                        // relative label.
                        return "%02d.%02d %02d:%02d - %02d.%02d %02d:%02d".format(
                                startTimeVO.month,
                                startTimeVO.day,
                                startTimeVO.hour,
                                startTimeVO.min,
                                endTimeVO.month,
                                endTimeVO.day,
                                endTimeVO.hour,
                                endTimeVO.min
                        )
                    }
                    // Subtracting day-of-month works here only because both dates are in the
                    // current month. If today is the 15th, a class on the 14th gives -1 and 昨天. A
                    // class on the 1st, when today is the last day of the previous month, goes to
                    // the other-month branch and shows its weekday, not 明天.
                    when (startTimeVO.day - nowTimeVO.day) {
                        //昨天的课
                        -1 -> {
                            return "昨天 %02d:%02d - %02d:%02d".format(
                                    startTimeVO.hour,
                                    startTimeVO.min,
                                    endTimeVO.hour,
                                    endTimeVO.min
                            )
                        }
                        //今天的课
                        0 -> {
                            // A class on the same day as today shows only the two times.
                            return "%02d:%02d - %02d:%02d".format(
                                    startTimeVO.hour,
                                    startTimeVO.min,
                                    endTimeVO.hour,
                                    endTimeVO.min
                            )
                        }
                        //明天的课
                        1 -> {
                            return "明天 %02d:%02d - %02d:%02d".format(
                                    startTimeVO.hour,
                                    startTimeVO.min,
                                    endTimeVO.hour,
                                    endTimeVO.min
                            )
                        }
                        else -> {
                            // Other days in this month, such as the 20th when today is the 15th,
                            // show the month, day and weekday.
                            return "%02d.%02d %s %02d:%02d - %02d:%02d".format(
                                    startTimeVO.month,
                                    startTimeVO.day,
                                    startTimeVO.week.translateWeekday(),
                                    startTimeVO.hour,
                                    startTimeVO.min,
                                    endTimeVO.hour,
                                    endTimeVO.min
                            )
                        }
                    }
                } else {
                    //考虑跨月
                    return if (startTimeVO.day != endTimeVO.day) {
                        "%02d.%02d %02d:%02d - %02d.%02d %02d:%02d".format(
                                startTimeVO.month,
                                startTimeVO.day,
                                startTimeVO.hour,
                                startTimeVO.min,
                                endTimeVO.month,
                                endTimeVO.day,
                                endTimeVO.hour,
                                endTimeVO.min
                        )
                    } else {
                        "%02d.%02d %s %02d:%02d - %02d:%02d".format(
                                startTimeVO.month,
                                startTimeVO.day,
                                startTimeVO.week.translateWeekday(),
                                startTimeVO.hour,
                                startTimeVO.min,
                                endTimeVO.hour,
                                endTimeVO.min
                        )
                    }
                }
            }else {
                // A start in the current year with an end in another year prints both years in
                // full.
                return "%04d %02d.%02d %02d:%02d - %04d %02d.%02d %02d:%02d".format(
                        startTimeVO.year,
                        startTimeVO.month,
                        startTimeVO.day,
                        startTimeVO.hour,
                        startTimeVO.min,
                        endTimeVO.year,
                        endTimeVO.month,
                        endTimeVO.day,
                        endTimeVO.hour,
                        endTimeVO.min
                )
            }
        }else {
            //考虑是否是今年的课
            return if (startTimeVO.year == endTimeVO.year){
                // A start outside the current year prints its year once when start and end share a
                // year; a single-day range keeps only the end's hour and minute.
                if (startTimeVO.month != endTimeVO.month||startTimeVO.day!=endTimeVO.day){
                     "%04d %02d.%02d %02d:%02d - %02d.%02d %02d:%02d".format(
                            startTimeVO.year,
                            startTimeVO.month,
                            startTimeVO.day,
                            startTimeVO.hour,
                            startTimeVO.min,
                             endTimeVO.month,
                             endTimeVO.day,
                             endTimeVO.hour,
                             endTimeVO.min
                    )
                }else{
                    "%04d %02d.%02d %02d:%02d - %02d:%02d".format(
                            startTimeVO.year,
                            startTimeVO.month,
                            startTimeVO.day,
                            startTimeVO.hour,
                            startTimeVO.min,
                            endTimeVO.hour,
                            endTimeVO.min
                    )
                }
            }else{
                "%04d %02d.%02d %02d:%02d - %04d %02d.%02d %02d:%02d".format(
                        startTimeVO.year,
                        startTimeVO.month,
                        startTimeVO.day,
                        startTimeVO.hour,
                        startTimeVO.min,
                        endTimeVO.year,
                        endTimeVO.month,
                        endTimeVO.day,
                        endTimeVO.hour,
                        endTimeVO.min
                )
            }
        }
    }

    fun Long.toTimeVO():TimeVO{
        // The pattern gives seven colon-separated fields, the last being the weekday name from E,
        // and they are split back apart below.
        val dateString = AppUtils.formatTime(this, "yyyy:MM:dd:HH:mm:ss:E")
        val list = dateString.split(":")
        // Any other field count gives a TimeVO of zeros and an empty weekday; a non-numeric field
        // makes toInt throw.
        return if (list.isNotEmpty() && list.size == 7) {
            TimeVO(
                    list[0].toInt(),
                    list[1].toInt(),
                    list[2].toInt(),
                    list[3].toInt(),
                    list[4].toInt(),
                    list[5].toInt(),
                    list[6]
            )
        } else {
            TimeVO()
        }
    }

    fun String.translateWeekday():String {
        // Matching ignores case, so Monday and MON both give 周一; any unlisted form is returned
        // unchanged.
        return when(this.lowercase()){
            "星期一","mon","monday" ->{
                "周一"
            }
            "星期二","tues","tuesday" ->{
                "周二"
            }
            "星期三","wed","wednesday"  ->{
                "周三"
            }
            "星期四","thur","thurs","thursday"  ->{
                "周四"
            }
            "星期五","fri","friday"  ->{
                "周五"
            }
            "星期六","sat","saturday" ->{
                "周六"
            }
            "星期日","sun","sunday" -> {
                "周日"
            }

            else -> {
                this
            }
        }
    }
    /**
     * min holds minutes from the mm field. All-zero fields with an empty weekday come from a parse
     * that did not split into seven parts.
     */
    data class TimeVO(
        val year: Int = 0,
        val month: Int = 0,
        val day: Int = 0,
        val hour: Int = 0,
        val min: Int = 0,
        val second: Int = 0,
        val week: String = ""
    )
}

/** [TimeFormatter.formatTimeRange] from this time to [end]. */
fun Long.formatTimeRange(end: Long): String = TimeFormatter.formatTimeRange(this, end)
