/*
 * Wraps one read-only, non-null label string set at construction.
 */
package app.model.holder

class LabelHolder(val label: String)
