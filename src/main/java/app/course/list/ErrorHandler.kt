/*
 * Handles a failed course load by ending the pull-to-refresh and showing the state view's retry
 * error.
 */
package app.course.list

internal class ErrorHandler(outer: MyCourseListFragment) : Function1<String?, Unit> {
  val outer: MyCourseListFragment = outer

  override fun invoke(it: String?) {
    requireBinding(outer).smartRefresh.finishRefresh()
    requireBinding(outer).stateView.showError(StateViewRetryAction(this))
  }
}
