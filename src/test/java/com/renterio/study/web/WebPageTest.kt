/*
 * End-to-end checks of the web layer. H5Navigator builds backend page URLs and starts H5Activity,
 * which loads them or the bundled test asset. The JS bridge answers messages with callbacks and
 * broadcasts, and the webview client keeps backend pages in place while handing other schemes to
 * apps. The page and api helpers fetch backend pages and JSON envelopes over plain HTTP with the
 * app's token, so later tests check rendered pages and, after login, the online paper and class
 * report flows. setUp resets the backend so ids and answers start from the seed.
 */
package com.renterio.study.web

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.bootstrap.AppStore
import app.webview.share.H5Navigator
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pijiang.edu.R
import com.renterio.study.webview.H5Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private lateinit var base: String

    @Before
    fun setUp() {
        base = freshBackend().baseUrl()
    }

    @Test
    fun theTermsPageOpensFromTheBackendAndTheBridgeAnswersThePage() {
        // the start's privacy dialog opens the terms this way
        val app = RuntimeEnvironment.getApplication()
        // open takes a path without the m/ prefix plus a title, and the URL it starts becomes base
        // + "m/my/terms".
        H5Navigator.open(app, "/my/terms", "服务协议")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(H5Activity::class.java.name, started.component!!.className)
        assertEquals(base + "m/my/terms", started.getStringExtra("url"))

        val page = openPage(started.getStringExtra("url")!!)
        assertEquals(base + "m/my/terms", shadowOf(page.webView()).lastLoadedUrl)
        // Zero reloads means the page came up from the first load alone.
        assertEquals(0, shadowOf(page.webView()).reloadInvocations)
        // jsBridge is the script given to the page, and it must name the function that the native
        // answers call.
        assertTrue(page.webView().jsApi.jsBridge.contains("NK12DidReceiveNativeCallback"))

        page.fromPage("""{"action":"page:setTitle","params":{"title":"用户协议"},"callback":""}""")
        assertEquals("用户协议", page.findViewById<TextView>(R.id.tv_title).text.toString())

        // testError is answered with a script that names NK12DidReceiveNativeCallback, carries
        // callback cb7 and echoes the param value abc.
        page.fromPage("""{"action":"testError","params":{"key1":"abc"},"callback":"cb7"}""")
        val answer = page.lastScript()!!
        assertTrue(answer, answer.contains("NK12DidReceiveNativeCallback") && answer.contains("\"callback\":\"cb7\"") && answer.contains("abc"))
    }

    @Test
    fun theTestPageComesFromTheAssetsAndItsLoginButtonBroadcastsToThePage() {
        // With is_test and no url, the activity loads the bundled test page.
        val page = Robolectric.buildActivity(H5Activity::class.java, Intent().putExtra("is_test", true)).setup().get()
        assertEquals("file:///android_asset/js/test.html", shadowOf(page.webView()).lastLoadedUrl)
        page.findViewById<Button>(R.id.btn_try_h5_login).performClick()
        val broadcast = page.lastScript()!!
        assertTrue(broadcast, broadcast.contains("NK12DidReceiveNativeBroadcast") && broadcast.contains("\"method\":\"login\""))
    }

    @Test
    fun linksOfOtherSchemesStillGoToTheirApps() {
        val page = openPage(base + "m/my/privacy")
        val client = shadowOf(page.webView()).webViewClient
        // true means the client handled the link itself, here by starting an ACTION_VIEW intent
        // for it.
        assertTrue(client.shouldOverrideUrlLoading(page.webView(), "weixin://dl/business"))
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("weixin://dl/business", intent.dataString)
        // pages of the web itself load in place
        assertEquals(false, client.shouldOverrideUrlLoading(page.webView(), base + "m/my/terms"))
    }

    /** The page the app opens for the path it fills (H5Navigator.buildUrl), as the backend sends it. */
    private fun page(path: String, vararg args: String) = URL(H5Navigator.buildUrl(path, *args)).readText()

    /** A page's own call to the backend with the app's token (a GET, or a POST of [body]), answering the envelope. */
    private fun api(path: String, body: String? = null): JsonObject {
        val c = URL(base + path).openConnection() as HttpURLConnection
        c.setRequestProperty("token", AppStore.accessToken)
        if (body != null) {
            // Giving a body switches to POST and writes it; without one the request stays a GET.
            c.requestMethod = "POST"
            c.doOutput = true
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // Reads the whole response as one JSON object. HttpURLConnection's inputStream throws on
        // 4xx and 5xx statuses, so the error messages the tests read must come with a status below
        // 400.
        return c.inputStream.use { JsonParser.parseString(it.readBytes().decodeToString()).asJsonObject }
    }

    @Test
    fun thePagesWithIdsShowTheBackendsDataAndAnUnknownIdItsMessage() {
        val report = "/paper/%s/term/%s/answerformId/%s/report"
        // The arguments fill the %s slots in order: paper 104, term 9004, answer form 7004.
        val marked = page(report, "104", "9004", "7004")
        assertTrue(marked, listOf("数图形练习", "已批改", "得分：10", "files/img/pen/page-2.png", "图形数得又全又准").all { it in marked })
        // Changing only the middle id to 9003 gives the not-found message.
        assertTrue(page(report, "104", "9003", "7004").contains("作业报告不存在"))
        val view = page("/paper/%s/view/%s", "102", "9001")
        assertTrue(view, view.contains("课后作业：写一个开头") && view.contains("<p>答案：开头交代时间、地点和人物"))
        assertTrue(page("/paper/%s/view/%s", "104", "9001").contains("试卷不存在"))
        // the online paper asks without giving its answers away; a photo paper is not answered online
        val online = page("/paper/%s/online/%s", "102", "9006")
        assertTrue(online, online.contains("课前测试：描写的方法") && online.contains("name=\"90062\"") && !online.contains("比喻"))
        assertTrue(page("/paper/%s/online/%s", "102", "9001").contains("该作业不能在线提交"))
        val lesson = page("/course/report/%s/%s", "102", "10211")
        assertTrue(lesson, lesson.contains("记叙文的开头（直播）") && lesson.contains("上课时间："))
        assertTrue(page("/course/report/%s/%s", "102", "10311").contains("课时不存在"))
        // the teacher by id (TeacherClickListener) and by user id (TeacherCardClickListener)
        assertEquals(page("/teacher/detail/%s", "1"), page("/teacher/detail/%s", "9001"))
        assertTrue(listOf("王老师", "十年语文教学", "files/img/course/teacher.png").all { it in page("/teacher/detail/%s", "1") })
        assertTrue(page("/teacher/detail/%s", "42").contains("老师不存在"))
        assertTrue(page("/pay/contract").contains("星辰学堂用户付费协议"))
    }

    @Test
    fun anOnlinePaperHandedInIsMarkedAndItsReportShowsTheAnswers() {
        login()
        val submit = "api/mob/v1/term/102/paper/9006/submit/online"
        // Only 90061 is answered, so the submit is refused. The full submit that follows still
        // succeeds, which shows nothing was stored.
        assertEquals("请先完成所有题目再提交", api(submit, """{"answers":{"90061":"比喻"}}""").get("message").asString)
        val form = api(submit, """{"answers":{"90061":"比喻","90062":"神态"}}""").getAsJsonObject("result")
        // One right answer (比喻) and one wrong (神态) give status 3 and score 5.0, which the report
        // below shows as 正确 and 错误.
        assertEquals(listOf(3, 5.0), listOf(form.get("status").asInt, form.get("score").asDouble))
        // A second submit of the same paper is refused, so the report keeps the first answers.
        assertEquals("作业已提交", api(submit, """{"answers":{"90061":"比喻","90062":"心理"}}""").get("message").asString)
        // The answerformId returned by the accepted submit selects the new report.
        val report = page("/paper/%s/term/%s/answerformId/%s/report", "102", "9006", form.get("answerformId").asString)
        assertTrue(report, listOf("得分：5", "<p>比喻</p><p>正确</p>", "<p>神态</p><p>错误</p>").all { it in report })
    }

    @Test
    fun theClassReportShowsWhetherTheStudentWasInTheLessonAndTheQuizAnswers() {
        login()
        val mine = "api/mob/v1/course/report/102/10221/mine"
        // Before any live activity the lesson 10221 reports absence, as one paragraph with a
        // trailing newline.
        assertEquals("<p>出勤：未到课</p>\n", api(mine).get("result").asString)
        // the lesson seeded as attended
        assertTrue(api("api/mob/v1/course/report/102/10211/mine").get("result").asString.contains("已到课"))
        // After a live exit, a published quiz and the student's reply 0, the report must show
        // attendance, the summary line and the reply marked wrong.
        api("multimedia/api/mob/v1/live/10221/user/exit", "{}")
        api("teacher/v1/live/10221/notify", """{"msgModule":"LIVE_QUIZ","action":"publish_question","objectId":[]}""")
        api("multimedia/api/v1/live/10221/student/question/submit", """{"liveQuestionId":7002,"reply":[{"singleReply":"0"}]}""")
        val part = api(mine).get("result").asString
        assertTrue(part, listOf("出勤：已到课", "结尾可以升华主题。", "<p>0</p><p>错误</p>").all { it in part })
    }
}
