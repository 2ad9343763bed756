/*
 * Takes a text string at construction and declares no property.
 */
package app.model.holder

class UnusedTextHolder(@Suppress("UNUSED_PARAMETER") text: String)
