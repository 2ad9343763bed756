/*
 * Error callback that discards any Throwable it receives.
 */
package app.mycenter

object IgnoreErrorHandler : (Throwable)->Unit {
  override fun invoke(it: Throwable) {

  }
}
