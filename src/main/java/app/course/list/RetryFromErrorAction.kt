package app.course.list

internal class RetryFromErrorAction(outer: ErrorHandler) : Function0<Unit> {
  private val outer: ErrorHandler = outer

  /**
   * Reloads the fragment that owns the ErrorHandler.
   */
  override fun invoke() {
    loadCourses(outer.outer)
  }
}
