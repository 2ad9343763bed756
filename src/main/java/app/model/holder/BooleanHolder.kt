/*
 * Wraps one read-only Boolean flag, fixed when the holder is built.
 */
package app.model.holder

class BooleanHolder(val enabled: Boolean)
