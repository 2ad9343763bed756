/*
 * Built from a nullable Int count passed to its constructor.
 */
package app.model.holder

class CountHolder(count: Int?)
