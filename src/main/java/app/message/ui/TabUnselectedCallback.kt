package app.message.ui

// Does nothing once the read update has completed
object TabUnselectedCallback : () -> Unit {
  /**
   * Single shared instance. Calling it has no side effects.
   */
  override fun invoke() { }
}
