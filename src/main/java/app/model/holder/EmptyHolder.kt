/*
 * A class with no state or members, built with no arguments.
 */
package app.model.holder

class EmptyHolder
