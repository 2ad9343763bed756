/*
 * Counts of homework to submit, homework to correct, and homework reports.
 */
package app.homework.model

data class HomeWorkCountVO(
    // 待提交
    var needSubmitCount: Int = 0,
    // 待订正
    var needResubmitCount: Int = 0,
    // 作业报告
    var reportCount: Int = 0
)
