/*
 * Static helpers, callable from Java, for reading an EditText, opening a screen and setting a
 * prefixed label.
 */
package app.text

import android.widget.EditText
import android.widget.TextView

/**
 * Text of input fields and labels (it was missing). `label` names the field in the error thrown
 * when it has no text object.
 */
object StringFormat {
    /**
     * requireNotNull throws IllegalArgumentException, with the label in its message, when the
     * field's text is null.
     */
    @JvmStatic
    fun textOf(edit: EditText, label: String): String =
        requireNotNull(edit.text) { "$label must not be null" }.toString()

    /** The field's text without surrounding blanks. */
    @JvmStatic
    fun inputTextOf(edit: EditText, label: String): String = textOf(edit, label).trim()

    /** Opens the screen [cls] with no extras. */
    @JvmStatic
    fun startActivity(context: android.content.Context, cls: Class<*>) {
        context.startActivity(android.content.Intent(context, cls))
    }

    @JvmStatic
    fun setPrefixedText(prefix: String, value: Any?, view: TextView) {
        // A null value is written as "null" by string concatenation, so ("Age: ", null) shows
        // "Age: null".
        view.text = prefix + value
    }
}
