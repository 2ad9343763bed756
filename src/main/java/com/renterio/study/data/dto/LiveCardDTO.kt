/*
 * A live-class card whose getters hand out preview and after-class child cards and papers after
 * stamping each with the lesson unit's termId. The card and paper getters rewrite termId on every
 * call and give back either the whole list or just its first paper. paperCards and papers share
 * two lists that are built together by initializePapers on the first read of either property and
 * reused on later reads.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard

data class LiveCardDTO(
    val termName: String,
    val cardLabel: String,
    val category: KnowledgeCategoryDTO,
    val lessonUnit: LessonUnitDTO,
    val liveContent: LiveInfoDTO?,
    val liveUnitStudyStatus: Int, //直播卡片学习状态
    val playBackList: List<VideoBarPointDTO>, //回放时间点
    val unitClear: Int,
    val isAudition: Int, //是否试听课
    val canWatch: Int, //直播是否可观看
    //课前课件卡片
    private val previewChildUnitCards: List<LiveChildUnitBaseCardDTO>?,
    //课后课件卡片
    private val afterClassChildUnitCards: List<LiveChildUnitBaseCardDTO>?,
    //课后作业联
    private val afterClassHomeworkPapers: List<PaperInfoDTO>?,
    //课前作业联
    private val beforeClassTestPapers: List<PaperInfoDTO>?,
    //试卷联
    private val previewHomeworkPapers: List<PaperInfoDTO>?
) : NoProguard {

    /**
     * Both lists stay null until initializePapers runs, and it sets both at once, so if one is
     * non-null the other is too.
     */
    private var allPaperCards: MutableList<LiveChildUnitBaseCardDTO>? = null

    private var allPapers: MutableList<PaperInfoDTO>? = null

    private fun initializePapers() {
        allPapers = mutableListOf<PaperInfoDTO>()
        allPaperCards = mutableListOf()
        // Only cards with contentType 4 and a non-null paper are kept, preview cards first and
        // after-class cards after them. The two lists stay index-aligned, so the card at position
        // 1 of allPaperCards owns the paper at position 1 of allPapers.
        previewChildUnitCards?.forEach { dto ->
            if (dto.contentType == 4 && dto.paper != null) {
                allPapers!!.add(dto.paper!!)
                allPaperCards!!.add(dto)
            }
        }
        afterClassChildUnitCards?.forEach { dto ->
            if (dto.contentType == 4 && dto.paper != null) {
                allPapers!!.add(dto.paper!!)
                allPaperCards!!.add(dto)
            }
        }
        // Only the collected papers get termId here; the cards' own termId is left unchanged,
        // unlike in the child-card getters.
        for (dto in allPapers!!) {
            dto.termId = lessonUnit.termId
        }
    }

    fun getAfterClassChildUnitCards(): List<LiveChildUnitBaseCardDTO>? {
        afterClassChildUnitCards?.forEach { dto ->
            dto.paper?.termId = lessonUnit.termId
            dto.termId = lessonUnit.termId
        }
        return afterClassChildUnitCards
    }

    /**
     * termId is set on every paper in the list, but only the first is returned; a null or empty
     * list gives null.
     */
    fun getAfterClassHomeworkPapers(): PaperInfoDTO? {
        afterClassHomeworkPapers?.forEach { dto -> dto.termId = lessonUnit.termId }
        return afterClassHomeworkPapers?.getOrNull(0)
    }

    fun getBeforeClassTest(): PaperInfoDTO? {
        beforeClassTestPapers?.forEach { dto -> dto.termId = lessonUnit.termId }
        return beforeClassTestPapers?.getOrNull(0)
    }

    val paperCards: List<LiveChildUnitBaseCardDTO>
        get() = if (allPaperCards != null) {
            allPaperCards!!
        } else {
            initializePapers()
            allPaperCards!!
        }

    val papers: List<PaperInfoDTO>
        get() = if (allPapers != null) {
            allPapers!!
        } else {
            initializePapers()
            allPapers!!
        }

    fun getPreviewChildUnitCards(): List<LiveChildUnitBaseCardDTO>? {
        previewChildUnitCards?.forEach { dto ->
            dto.paper?.termId = lessonUnit.termId
            dto.termId = lessonUnit.termId
        }
        return previewChildUnitCards
    }

    fun getPreviewHomework(): PaperInfoDTO? {
        previewHomeworkPapers?.forEach { dto -> dto.termId = lessonUnit.termId }
        return previewHomeworkPapers?.getOrNull(0)
    }

    /**
     * True when the preview or the after-class card list has at least one item; the paper lists
     * are not checked.
     */
    fun haveUnitCards(): Boolean {
        return !(previewChildUnitCards.isNullOrEmpty() && afterClassChildUnitCards.isNullOrEmpty())
    }
}
