/*
 * A serializable lesson unit that, besides its server fields, sorts its child units into cached
 * card lists. Each child is turned into a LiveChildUnitBaseCardDTO. Cards with contentType 4 go to
 * the paper list, and each card also goes to the preview or after-class list according to its
 * childUnitClassification. The first call to any of the three card getters builds all three lists
 * in one pass, and later calls return those cached lists.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import java.io.Serializable

data class LessonUnitDTO(
    val answerformId: Long,
    val children: List<LessonUnitDTO>?,
    val contentId: Long,
    val contentType: Int,
    val courseware: CoursewareDTO?,
    private val audio: AudioDTO?,
    val description: String,
    val gmtCreate: String,
    val gmtModified: String,
    val id: Long,
    val lessonId: Long,
    val liveContent: LiveInfoDTO?,
    var name: String,
    val position: Int,
    val termId: Long,
    val validate: Int,
    val video: VideoDTO,
    val videoLearnStatus: Int,
    val liveUnitStudyStatus: Int,//回放的学习状态
    val audioLearnStatus: Int,
    val viewPrivilege: Int, //是否有查看资料的权限
    val parentId: Long,
    val unitStartTime: Long,
    val paperDeadlineTime: Long,//	作业截止时间
    val paperJudgeStatus: Int,//	批改状态
    val paperStartlineTime: Long,//	作业开始时间
    val paperSubmitStatus: Int,//提交状态
    val status: Int,//单元状态
    val paperType: Int,
    var localPosition: Int = 0,
    var lockStatus: Int = 0,
    var unlockCondition: UnlockCondition?,
    var mineTermCardDTO: MineTermCardDTO? = null,
    val playBackList:List<VideoBarPointDTO>?=null,
    val submitWays:List<Int>?,//提交作答方式
    val childUnitClassification:Int,//子单元分类，0:上课前，1:上课后
    var index: Int,
) : NoProguard, Serializable {
    var isOpen = false

    /**
     * Writes this unit's termId into the audio object on every call before returning it, so
     * callers always get audio carrying the unit's term.
     */
    fun getAudio(): AudioDTO? {
        audio?.termId = termId
        return audio
    }

    private lateinit var paperCards: MutableList<LiveChildUnitBaseCardDTO>

    fun getPaperCards(): List<LiveChildUnitBaseCardDTO> {
        // Only this list is checked, but initializeChildUnitCards assigns all three lists
        // together, so the first call to any getter fills the other two as well.
        if (this::paperCards.isInitialized) {
            return paperCards
        }
        initializeChildUnitCards()
        return paperCards
    }

    //上课后
    private lateinit var afterClassChildUnitCards: MutableList<LiveChildUnitBaseCardDTO>

    fun getAfterClassChildUnitCards(): List<LiveChildUnitBaseCardDTO> {
        if (this::afterClassChildUnitCards.isInitialized) {
            return afterClassChildUnitCards
        }
        initializeChildUnitCards()
        return afterClassChildUnitCards
    }


    //上课前
    private lateinit var previewChildUnitCards: MutableList<LiveChildUnitBaseCardDTO>

    fun getPreviewChildUnitCards(): List<LiveChildUnitBaseCardDTO> {
        if (this::previewChildUnitCards.isInitialized) {
            return previewChildUnitCards
        }
        initializeChildUnitCards()
        return previewChildUnitCards
    }


    private fun initializeChildUnitCards() {
        synchronized(this) {
            // Assigns fresh empty lists before filling, so a rebuild never appends to cards from
            // an earlier pass.
            previewChildUnitCards = mutableListOf()
            afterClassChildUnitCards = mutableListOf()
            paperCards = mutableListOf()
            // When children is null, all three lists stay empty.
            children?.forEach { lessonDTO ->
                val lessonUnitCard = lessonDTO.lessonToUnitCard()
                // The paper check is separate from the timing split: a child with contentType 4
                // and classification 1 lands in both paperCards and afterClassChildUnitCards.
                if (lessonUnitCard.contentType == 4) {
                    paperCards.add(lessonUnitCard)
                }
                // A classification other than 0 or 1 puts the card in neither the preview list nor
                // the after-class list.
                when (lessonDTO.childUnitClassification) {
                    0 -> {
                        previewChildUnitCards.add(lessonUnitCard)
                    }
                    1 -> {
                        afterClassChildUnitCards.add(lessonUnitCard)
                    }
                }

            }
        }
    }

    /**
     * 将LessonUnitDTO 转成 LiveChildUnitBaseCardDTO
     */
    private fun lessonToUnitCard() = LiveChildUnitBaseCardDTO(
        unitName = name,
        unitStartTime = unitStartTime,
        childUnitClassification = childUnitClassification,
        contentType = contentType,
        postion = position,
        audio = audio,
        video = video,
        courseware = courseware,
        paper = fetchPaperInfo(),
    ).apply {
        termId = this@LessonUnitDTO.termId
        // Keeps a back-reference from the card to the unit it was built from.
        lessonUnitDTO=this@LessonUnitDTO
    }

    /**
     * Copied into each PaperInfoDTO when it is built, so a change affects only cards and paper
     * info built afterwards.
     */
    var childUnitBindingType: Int = 2

    fun fetchPaperInfo(): PaperInfoDTO {
      // Builds a new object on each call, using contentId as paperId and starting alreadyRead and
      // index at 0. A null submitWays falls back to listOf(1).
      return  PaperInfoDTO(
            paperName = name,
            unitId =id,
            parentUnitId = parentId,
            position = position,
            paperId =contentId,
            paperStartTime = paperStartlineTime,
            paperDeadlineTime = paperDeadlineTime,
            paperJudgeStatus = paperJudgeStatus,
            answerformId = answerformId,
            paperStatus = status,
            alreadyRead = 0,
            paperType = paperType,
            submitWays = submitWays?:listOf(1),
            childUnitBindingType = childUnitBindingType,
            index = 0
        ).apply {
            termId=this@LessonUnitDTO.termId
        }
    }

}
