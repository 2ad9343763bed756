package app.course.list

internal class SmartRefreshListener(outer: MyCourseListFragment) : k.k.a.b.k.c {
  private val outer: MyCourseListFragment = outer

  /**
   * Pull-to-refresh reloads the list of the fragment it was made for.
   */
  override fun a(it: k.k.a.b.e.i) {
    loadCourses(outer)
  }
}
