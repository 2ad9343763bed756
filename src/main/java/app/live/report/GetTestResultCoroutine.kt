/*
 * Suspends until the server returns the in-class test report for the record paper id and report
 * id, then publishes it as questionPaperReport.
 */
package app.live.report

import app.error.ServerApi
import app.util.awaitFlowable
import com.renterio.study.module.live.viewmodel.LiveViewModel

/**
 * 获取测试结果
 */
suspend fun getTestResult(viewModel: LiveViewModel, recordPaperId: String, reportId: String) {
    val report = ServerApi.getInstance5().getInClassTestResult(recordPaperId, reportId).awaitFlowable()
    viewModel.questionPaperReport.value = report
}
