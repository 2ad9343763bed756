/*
 * Wraps one read-only, non-null title string set at construction.
 */
package app.model.holder

class TitleHolder(val title: String)
