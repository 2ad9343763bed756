/*
 * Flattens a question paper's tree into a list of audio question view objects, appended depth
 * first to a list the caller supplies. collectFromTreeNode descends through groups and hands each
 * question node to collectAudioQuestion. That method keeps audio questions, descends into
 * sub-questions, and attaches the matching answer from replyAnswer, so replyAnswer should be set
 * before collecting.
 */
package app.audio.job.dialog

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.util2.JsonUtils as FileUtils
import com.renterio.study.data.dto.PaperInfoDTO
import com.renterio.study.data.dto.QuestionPaperDetailDTO
import com.renterio.study.data.dto.QuestionPaperReplyAnswerDTO
import com.renterio.study.data.dto.QuestionPaperTreeNodeDTO
import com.renterio.study.data.dto.QuestionQuestionDTO
import com.renterio.study.module.learning.audio.vo.AudioQuestionVO
import com.renterio.study.module.learning.audio.vo.QuestionAudioContentDTO

class AudioJobViewModel : BaseViewModel() {
    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Reading this, or paperInfo, before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paperInfoDTO: PaperInfoDTO
    /** [paperInfoDTO] under the name the audio job screen uses. */
    var paperInfo: PaperInfoDTO get() = paperInfoDTO; set(value) { paperInfoDTO = value }
    var paperDetail: QuestionPaperDetailDTO? = null
    var replyAnswer: QuestionPaperReplyAnswerDTO? = null
    val audioQuestions: MutableLiveData<List<AudioQuestionVO>> = MutableLiveData()

    fun collectAudioQuestion(target: MutableList<AudioQuestionVO>, questionDTO: QuestionQuestionDTO?) {
        if (questionDTO == null) return
        // 11：语音题；6：含子题的题目
        if (questionDTO.type == 11) {
            // The content is JSON. If it parses to null or has no evalInfo, the question is
            // skipped and nothing is added.
            val contentDTO = FileUtils.fromJson(questionDTO.content, QuestionAudioContentDTO::class.java)
            contentDTO?.evalInfo?.let { evalInfo ->
                val audioQuestionVO = AudioQuestionVO(questionDTO, evalInfo)
                audioQuestionVO.title = contentDTO.title
                // Takes the first answer form whose questionId matches, or null when there is no
                // reply or no match.
                audioQuestionVO.answerForm = replyAnswer?.questionAnswerforms?.find { it.questionId == questionDTO.id }
                audioQuestionVO.readMode = contentDTO.readMode
                target.add(audioQuestionVO)
            }
        } else if (questionDTO.type == 6) {
            questionDTO.subQuestionDTOs?.forEach {
                collectAudioQuestion(target, it)
            }
        }
    }

    fun collectFromTreeNode(audioQuestions: MutableList<AudioQuestionVO>, node: QuestionPaperTreeNodeDTO) {
        // 1：含子节点的分组；0：题目
        if (node.resourceType == 1) {
            // Example: a group holding an audio question and a type 6 question with two audio
            // sub-questions yields three items, in that order. Nodes of any other resource type
            // add nothing.
            node.children?.forEach {
                collectFromTreeNode(audioQuestions, it)
            }
        } else if (node.resourceType == 0) {
            collectAudioQuestion(audioQuestions, node.questionDTO)
        }
    }
}
