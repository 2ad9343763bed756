/*
 * Puts each questionPaperReport value into the fragment's shared result dialog and shows the
 * dialog.
 */
package app.live.test

import androidx.lifecycle.Observer
import com.renterio.study.data.dto.QuestionPaperReportDTO

class ReportObserver(private val context: LiveTestFragment) :
    Observer<QuestionPaperReportDTO> {

    override fun onChanged(dto: QuestionPaperReportDTO) {
        context.rankAndResultDialog.apply {
            report = dto
            show()
        }
    }
}
