/*
 * Wraps a throwable in a new one built through a given reflective constructor, with kind naming
 * the constructor's parameters, so the original becomes the new one's cause.
 */
package unnamed

import java.lang.reflect.Constructor

class ThrowableReconstructor(
    private val kind: Int,
    private val constructor: Constructor<*>,
) : Function1<Throwable, Throwable?> {

    override fun invoke(
        cause: Throwable
    ): Throwable? {
        // Any exception thrown while building or chaining the new throwable yields null instead.
        return runCatching {
            when (kind) {
                // (String, Throwable)
                0 -> constructor.newInstance(cause.message, cause) as Throwable

                // (Throwable)
                1 -> constructor.newInstance(cause) as Throwable

                // (String) – then initCause
                2 -> (constructor.newInstance(cause.message) as Throwable).apply { initCause(cause) }

                // ()        – then initCause
                else -> (constructor.newInstance() as Throwable).apply { initCause(cause) }
            }
        }.getOrNull()
    }
}
