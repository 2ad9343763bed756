/*
 * Helpers the homework tests share to act as a user would under Robolectric. They tap a dialog's
 * button once the dialog is attached, add a photo through the album flow, build the screen an
 * intent names, and read the newest toast. addPhotoFromAlbum is built on tapDialog and the
 * activity shadow's started-for-result queue. So it needs a screen whose list shows the add tile
 * at position 0 and that offers a "pick_images" dialog.
 */
package com.renterio.study.homework

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pijiang.edu.R
import com.renterio.study.module.learning.album.AlbumDirActivity
import com.renterio.study.waitFor
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Taps a button ([R.id.tv_confirm] / [R.id.tv_cancel]) of the dialog the activity shows under [tag]. */
fun tapDialog(activity: FragmentActivity, tag: String, button: Int) {
    // A dialog's fragment is attached after its transaction runs, so the tag is polled until
    // waitFor gets a DialogFragment back.
    val dialog = waitFor(what = "dialog $tag") { activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment }
    dialog.requireView().findViewById<View>(button).performClick()
    // The condition is true at once; the call is made only for what waitFor does around its check,
    // so the click's posted work gets a turn before the caller goes on.
    waitFor(what = "dialog tap") { true }
}

/** Adds a photo on the homework screen as the user does: the add tile, "相册", and the album's answer. */
fun addPhotoFromAlbum(activity: Activity, name: String): File {
    // 2000 bytes, each 7, in the app's cache dir: a file that exists and has content, whose path
    // becomes the album's answer.
    val photo = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(ByteArray(2000) { 7 }) }
    activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    // On this dialog cancel is the album choice; confirm leads to the camera, as PhotoHomeworkTest
    // shows.
    tapDialog(activity as FragmentActivity, "pick_images", R.id.tv_cancel)
    val album = shadowOf(activity).nextStartedActivityForResult
    assertEquals(AlbumDirActivity::class.java.name, album.intent.component!!.className)
    shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("images", arrayListOf(photo.path)))
    // Cleared so the caller's next nextStartedActivity reads only screens started after the photo
    // was added.
    shadowOf(activity).clearNextStartedActivities()
    return photo
}

/** A plain screen to start the app's screens from. */
fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

/**
 * A component-less intent fails on !!, and a wrong T fails only where the result is used.
 */
fun <T : Activity> open(intent: Intent): T =
    @Suppress("UNCHECKED_CAST") (Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get())

/**
 * Joins every TextView child of the toast's view with ", "; null when no toast was shown or its
 * view is not a ViewGroup.
 */
fun toastText(): String? = (ShadowToast.getLatestToast()?.view as? ViewGroup)?.let { group ->
    (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<TextView>().joinToString { it.text }
}
