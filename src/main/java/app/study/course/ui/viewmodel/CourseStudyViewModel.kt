/*
 * Fetches a term's outline from ServerApi and turns its lessons into CourseChapter nodes with
 * CourseLesson children, which the page plays and caches. It then asks whether the course is
 * collected. termId must be set before load. chapters and termCard are filled in load's success
 * callback before outline is posted, so observers of outline can read them. collect and
 * cancelCollect need termCard, which exists only after a successful load, and do nothing before
 * it. Failures of load and of the collect calls are posted to error as their message.
 */
package app.study.course.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.bootstrap.AppStore
import app.error.ServerApi
import app.util.subscribeIoToMain
import com.renterio.study.data.dto.LearningdetailDTO
import com.renterio.study.data.dto.MineTermCardDTO
import com.chad.library.adapter.base.entity.node.BaseNode
import com.tencent.liteav.demo.play.bean.TCPlayKeyFrameDescInfo
import core.course.app.cache.CourseChapter
import core.course.app.cache.CourseLesson

/**
 * View model of the video course study page (the binding of activity_course_study): the term's outline as chapters
 * of video lessons, the term card, and whether the course is collected.
 */
class CourseStudyViewModel : BaseViewModel() {
    @JvmField var termId = 0L
    @JvmField var chapters: List<CourseChapter> = emptyList()
    @JvmField var termCard: MineTermCardDTO? = null
    /** The share thumbnail, when there is one. */
    @JvmField var thumbData: ByteArray? = null
    @JvmField val collected = MutableLiveData<Boolean>()
    val outline = MutableLiveData<LearningdetailDTO>()
    val error = MutableLiveData<String?>()

    fun load() {
        // The first lambda handles a failure, and the trailing one handles the outline.
        ServerApi.getInstance().getTermOutline(termId).subscribeIoToMain({ error.value = it.message }) { detail ->
            termCard = detail.term
            // as on the learning detail: an ended trial shows no lessons (but to a supervisor), a trial only its open units
            val ended = detail.term.termType == 2 && detail.term.enrollStatus == 4 && AppStore.getUserInfo()?.courseSupervisor != true
            // An empty list of open units means no restriction, so every unit with a video is
            // kept.
            val open = detail.term.expLessonUnitIds.orEmpty()
            if (ended) error.value = "体验期已结束"
            // filter { !ended } drops every lesson once the trial has ended, so chapters becomes
            // empty and the page has nothing to play.
            chapters = detail.lessons.orEmpty().filter { !ended }.mapIndexed { i, lesson ->
                val videos = lesson.lessonUnits.orEmpty()
                    .filter { it.contentType == 1 && it.video != null && (open.isEmpty() || it.id in open) }
                // The chapter number is its 1-based place among all lessons, so a chapter whose
                // units were all filtered out still takes its number. The lesson number counts
                // only the kept videos. mapIndexed<_, BaseNode> types the children as the BaseNode
                // list CourseChapter takes.
                CourseChapter(lesson.id, i + 1, lesson.name, videos.mapIndexed<_, BaseNode> { j, unit ->
                    CourseLesson().apply {
                        lessonId = unit.id
                        courseId = detail.term.courseId
                        termId = this@CourseStudyViewModel.termId
                        chapterId = lesson.id
                        chapterIndex = i + 1
                        // unit.video is non-null here because the filter above kept only units
                        // with a video.
                        videoId = unit.video.id
                        lessonName = unit.name
                        chapterName = lesson.name
                        courseName = detail.term.courseName
                        lessonIndex = j + 1
                        // Falls back to the term's horizontal cover when the video has no image.
                        coverUrl = unit.video.videoImgUrl ?: detail.term.coverHorizontal
                        teacherName = detail.term.teachers.orEmpty().firstOrNull()?.username
                        lessonType = unit.contentType
                        duration = unit.video.duration
                        // the outline gives one file a video; both definitions point at it
                        url720 = unit.video.origUrl
                        url1080 = unit.video.origUrl
                        // A missing size counts as 0, which the cache window shows as 0.00B.
                        size720 = unit.video.size ?: 0L
                        size1080 = unit.video.size ?: 0L
                        points = unit.playBackList.orEmpty().map { p ->
                            TCPlayKeyFrameDescInfo().apply {
                                content = p.content
                                // Offsets absent from the reply become 0; the page seeks to
                                // offsetStart / 1000.
                                offsetStart = p.offsetStart ?: 0
                                offsetEnd = p.offsetEnd ?: 0
                            }
                        }
                    }
                }.toMutableList())
            }
            outline.value = detail
            // Collected state is asked only after a successful outline, and a failure here is
            // ignored, so collected stays unset. The code takes a reply of 0 as collected.
            ServerApi.getInstance().isCourseCollected(detail.term.courseId).subscribeIoToMain({}) { collected.value = it == 0 }
        }
    }

    fun collect() {
        // `?: return` leaves before any request while termCard is still null.
        ServerApi.getInstance().addCourseCollect(termCard?.courseId ?: return).subscribeIoToMain({ error.value = it.message }) {
            collected.value = true
        }
    }

    fun cancelCollect() {
        // Same guard: no request before a successful load.
        ServerApi.getInstance().removeCourseCollect(termCard?.courseId ?: return).subscribeIoToMain({ error.value = it.message }) {
            collected.value = false
        }
    }
}
