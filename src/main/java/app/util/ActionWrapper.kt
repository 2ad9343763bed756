/*
 * Lets a no-argument lambda be used as a () -> Unit function by delegating each call to it.
 */
package app.util

class ActionWrapper(
    private val block: () -> Unit
) : () -> Unit by block
