/*
 * Ends the list fragment's pull-to-refresh and hides its state view, leaving the content visible.
 */
package app.course.list

import android.view.View

internal class FinishRefreshAction(outer: MyCourseListFragment) : Function0<Unit> {
  private val outer: MyCourseListFragment = outer

  override fun invoke() {
    requireBinding(outer).smartRefresh.finishRefresh()
    requireBinding(outer).stateView.visibility = View.GONE
  }
}
