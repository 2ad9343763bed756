/*
 * Helpers shared by the course screen tests. start seeds the backend and logs in, screen builds an
 * activity through setup, and row lays a list out until a position has a view holder. Tests call
 * start first, then screen, then row on a list owned by that screen.
 */
package com.renterio.study.courses

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renterio.study.home.startApp
import com.renterio.study.waitFor
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The backend seeded, the app started, and [phone] (if any) logged in. */
fun start(phone: String? = "13800000001") = startApp(phone)

/**
 * Robolectric's setup runs the activity through create, start and resume before the controller is
 * returned, so its views are already bound.
 */
fun <T : Activity> screen(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
    Robolectric.buildActivity(cls, intent).setup()

/** Lays the list out on a phone-sized screen so its rows exist, and returns the row at [position]. */
fun row(list: RecyclerView, position: Int): View {
    // Scrolling first lets a far position get bound, not only the rows that fit at the top.
    list.scrollToPosition(position)
    // laid out again on each try: the window's own layout passes give the list the small screen's size
    return waitFor(what = "row $position") {
        // The sizes are exact specs, 1080 by 4000 pixels, so every row in that height is bound and
        // measured.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // This is null until the position is bound, and waitFor keeps trying until it is not.
        list.findViewHolderForAdapterPosition(position)
    }.itemView
}
