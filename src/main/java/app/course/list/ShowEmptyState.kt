package app.course.list

internal class ShowEmptyState(outer: MyCourseListFragment) : Function0<Unit> {
  private val outer: MyCourseListFragment = outer

  /**
   * The empty state's retry reloads the list of the fragment it was made for.
   */
  override fun invoke() {
    loadCourses(outer)
  }
}
