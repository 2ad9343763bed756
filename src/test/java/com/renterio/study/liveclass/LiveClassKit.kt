/*
 * Shared helpers for the live-class tests. They talk to the test server as the teacher's console
 * and as the IM service, enter the lesson and wait until its chat is ready, and read the screen
 * back as text. openLesson must finish before a test sends notices or messages, since it waits for
 * the student to join the chat group. The view readers lay lists out at a fixed size first, so
 * rows exist to read even though nothing draws the screen.
 */
package com.renterio.study.liveclass

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.live.chat.ChatMessageItem
import app.live.chat.LiveChatFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pijiang.edu.R
import com.renterio.study.TestServer
import com.renterio.study.live.enter
import com.renterio.study.live.liveInfo
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.waitFor
import java.net.HttpURLConnection
import java.net.URL

/** The live lesson the tests enter (live, in course 102 that the student has joined) and its chat group. */
const val LIVE = 10221L
const val ROOM = "chat-10221"
const val TEACHER = "t9001"

/** POSTs a JSON body to the backend (the teacher's console, the IM service) and answers its envelope. */
fun post(path: String, body: JsonObject): JsonObject {
    // Reading inputStream throws for an error status, so a refused request fails the test.
    val c = URL(TestServer.get().baseUrl() + path).openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/json")
    c.outputStream.use { it.write(body.toString().toByteArray()) }
    return c.inputStream.use { JsonParser.parseString(it.readBytes().decodeToString()).asJsonObject }
}

/** The teacher's console sends a system notice (and changes the lesson's state with it). */
fun teacher(module: String, action: String, vararg objectIds: Any): JsonObject = post("teacher/v1/live/$LIVE/notify", JsonObject().apply {
    addProperty("msgModule", module)
    addProperty("action", action)
    // Every object id is sent as a string in the objectId array, and with none the array is empty.
    add("objectId", JsonArray().apply { objectIds.forEach { add(it.toString()) } })
})

/** The teacher writes in the chat group. */
fun teacherSays(text: String): JsonObject = post("im/v1/group/send", JsonObject().apply {
    addProperty("groupId", ROOM)
    addProperty("sender", TEACHER)
    // A single text element carries the message.
    add("elems", JsonArray().apply { add(JsonObject().apply { addProperty("type", "Text"); addProperty("text", text) }) })
})

/** Enters the lesson from a screen and waits until its chat is signed in to the IM and has its history. */
fun openLesson(): LiveActivity {
    val activity = enter { LiveActivity.start(it, 0L, liveInfo(LIVE)) }.get()
    val chat = waitFor(what = "the chat") {
        activity.supportFragmentManager.findFragmentById(R.id.fl_chat_fragment_container) as? LiveChatFragment
    }
    // Waits on the chat fragment's isVideoOn as the sign that the IM login finished.
    waitFor(what = "the IM login") { chat.isVideoOn }
    // the group join and the history go out one after the other, before anything later
    waitFor(what = "the chat group joined") { isMember("1001") }
    return activity
}

/** The chat's rows as shown: each row's text. */
fun LiveActivity.chatRows(): List<String> {
    val list = findViewById<ViewGroup>(R.id.rv_list)
    // A fixed 600 by 4000 layout makes the list place its children, and childCount then counts
    // only the rows laid out.
    list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 600, 4000)
    // Each row's non-empty texts, depth first, joined by spaces.
    return (0 until list.childCount).map { i -> texts(list.getChildAt(i)).joinToString(" ") }
}

/** The chat's items (what the rows show). */
fun LiveActivity.chatItems(): List<ChatMessageItem> = viewModel.messageCache.items.mapNotNull { it.data as? ChatMessageItem }

/**
 * Collects non-empty TextView texts depth first, in child order, and other views add nothing.
 */
fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString()).filter { it.isNotEmpty() }
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** The text of the last toast shown (the app's toasts are a custom view). */
fun lastToast(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString(" ") }

/** The chat group's messages on the IM service, newest first, as the teacher's side reads them. */
fun roomMessages(): List<JsonObject> {
    // At most 100 messages come back, read in the teacher's name.
    val c = URL(TestServer.get().baseUrl() + "im/v1/group/history?groupId=$ROOM&identifier=$TEACHER&before=100000&count=100").openConnection()
    val envelope = c.getInputStream().use { JsonParser.parseString(it.readBytes().decodeToString()).asJsonObject }
    return envelope.getAsJsonObject("result").getAsJsonArray("messages").map { it.asJsonObject }
}

/** Whether the user is in the chat group on the IM service (its history answers members only). */
fun isMember(identifier: String): Boolean {
    val c = URL(TestServer.get().baseUrl() + "im/v1/group/history?groupId=$ROOM&identifier=$identifier&before=1&count=1").openConnection()
    // A code of 0 means the history was answered, which only members get.
    return c.getInputStream().use { JsonParser.parseString(it.readBytes().decodeToString()).asJsonObject }.get("code").asInt == 0
}

/** The text elements of a message on the IM service. */
fun JsonObject.text(): String = getAsJsonArray("elems").joinToString("") { e -> e.asJsonObject.get("text")?.asString ?: "" }

/** Lets the app's clock run on by the given time (the main looper's tasks due by then run). */
fun idleFor(ms: Long) = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

/** Lays the list out (as the screen would) and answers its rows. */
fun androidx.recyclerview.widget.RecyclerView.rows(): List<View> {
    // A 600 by 2000 layout, so only the rows placed within that size are returned.
    measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 600, 2000)
    return (0 until childCount).map { getChildAt(it) }
}

/** Clicks the text view showing exactly this text under the view; whether there was one. */
fun clickText(v: View, text: String): Boolean = when {
    // Clicks the first match only, since any stops there. The click's own result is dropped and
    // true is returned.
    v is TextView && v.text.toString() == text -> v.performClick().let { true }
    v is ViewGroup -> (0 until v.childCount).any { clickText(v.getChildAt(it), text) }
    else -> false
}
