package app.course.list

internal class RetryFromErrorAction(outer: MyCourseListFragment.ErrorCallbacks) : Function0<Unit> {
  private val outer: MyCourseListFragment.ErrorCallbacks = outer

  /**
   * Reloads the fragment that owns the ErrorCallbacks.
   */
  override fun invoke() {
    loadCourses(outer.outer)
  }
}
