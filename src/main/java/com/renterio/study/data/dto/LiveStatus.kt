/*
 * Ordinals run 0 to 8 and differ from the server codes, so a received value must be matched
 * against code; LIVE_STATUS_END, for example, has ordinal 3 and code 15.
 */
package com.renterio.study.data.dto

/**
 * A live lesson's status as the server sends it in `liveStatus` (LiveInfoDTO, the course and
 * calendar cards): 0 living, 15 ended; 5-35 before the start, 40/45 ended without a replay, as the
 * home course cards read them.
 */
enum class LiveStatus(val code: Int) {
    LIVE_STATUS_LIVING(0),
    LIVE_STATUS_CUSTOM_NOT_START(5),
    LIVE_STATUS_TRANSCODING(10),
    LIVE_STATUS_END(15),
    LIVE_STATUS_CUSTOM_WILLING_START(20),
    LIVE_STATUS_CUSTOM_LECTOR_NOT_APPEAR(25),
    LIVE_STATUS_CUSTOM_INVALID(30),
    LIVE_STATUS_EXPIRED(40),
    LIVE_STATUS_TRANSCODE_FAILED_OR_NO_NEED_REPLY(45)
}
