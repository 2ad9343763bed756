/*
 * Maps bracketed emoji codes to drawables and supplies the regex that finds such codes in text. A
 * caller matches EMOJI_PATTERN, then looks up each match with getDrawable, which gives null for
 * codes the table lacks. A five-character code such as "[abcde]" does not match.
 */
package app.widget.span

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.pijiang.edu.R
import java.util.regex.Pattern

/**
 * The emoji table of the chat's emoji picker: each emoji is a short name in square brackets ("[微笑]")
 * that the message text carries, and the picture that stands for it where the text is shown.
 */
object EmojiPatterns {
    /**
     * Codes are compared whole and exactly, brackets included: getDrawable(ctx, "[赞]") finds
     * emoji_like, while "赞" alone finds nothing.
     */
    class Emoji(val text: String, val resId: Int)

    /**
     * getDrawable takes the first entry whose text matches, so a repeated code would only ever
     * show its first picture.
     */
    @JvmField
    val emojis: List<Emoji> = listOf(
        Emoji("[微笑]", R.drawable.emoji_smile),
        Emoji("[大笑]", R.drawable.emoji_laugh),
        Emoji("[流泪]", R.drawable.emoji_cry),
        Emoji("[赞]", R.drawable.emoji_like),
        Emoji("[爱心]", R.drawable.emoji_heart),
        Emoji("[握手]", R.drawable.emoji_handshake),
        Emoji("[鼓掌]", R.drawable.emoji_clap),
        Emoji("[加油]", R.drawable.emoji_cheer),
        Emoji("[疑问]", R.drawable.emoji_question)
    )

    /** An emoji code: one to four characters in square brackets. */
    @JvmField
    val EMOJI_PATTERN: Pattern = Pattern.compile("\\[[^\\[\\]]{1,4}]")

    /** The codes that the input box shows as pictures; the same codes as [EMOJI_PATTERN]. */
    @JvmField
    val linkCompilePattern: Pattern = EMOJI_PATTERN

    /** The picture of an emoji code, or null when the table has no such code. */
    @JvmStatic
    fun getDrawable(context: Context, text: String): Drawable? =
        emojis.firstOrNull { it.text == text }?.let { ContextCompat.getDrawable(context, it.resId) }
}
