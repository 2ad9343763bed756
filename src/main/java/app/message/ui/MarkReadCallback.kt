package app.message.ui

// Does nothing once the read update has completed
object MarkReadCallback : () -> Unit {
  /**
   * Single shared instance. A successful read-status write triggers nothing.
   */
  override fun invoke() { }
}
