/*
 * Declares an empty class with no fields or methods.
 */
package k.a.a.g.db.message.model

class MessageModels
