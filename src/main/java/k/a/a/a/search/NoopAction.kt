/*
 * A shared no-argument action whose invocation does nothing at all.
 */
package k.a.a.a.search

object NoopAction:()->Unit{
    override fun invoke() = Unit
}
