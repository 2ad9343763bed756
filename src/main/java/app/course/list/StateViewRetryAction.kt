/*
 * Retry action that calls loadCourses on the fragment held by the ErrorHandler.
 */
package app.course.list

internal class StateViewRetryAction(outer: ErrorHandler) : Function0<Unit> {
  private val outer: ErrorHandler = outer

  override fun invoke() {
    loadCourses(outer.outer)
  }
}
