package album.ui

/**
 * A no-op action, shared as a single object wherever a () -> Unit is required.
 */
object UnitAction : () -> Unit {

  override fun invoke() = Unit
}
