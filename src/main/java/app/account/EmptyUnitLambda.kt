/*
 * A shared do-nothing callback, passed where a success handler is required but no action follows.
 */
package app.account

val EmptyUnitLambda:()->Unit = {}
