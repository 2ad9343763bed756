/*
 * Fills one emoji grid page with up to 27 cells, taken from EmojiPatterns.emojis starting at
 * startIndex, each showing that emoji's drawable as its background. Item ids carry the absolute
 * emoji index, which EmojiPagerController's click listener maps back to text.
 */
package app.widget.span

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.pijiang.edu.R

/**
 * Emoji表情页面适配器类
 */
class EmojiPageAdapter(private val context: Context, private val startIndex: Int) :
    BaseAdapter() {
    /**
     * 60 emojis and startIndex 54 give min(6, 27) = 6 cells.
     */
    override fun getCount(): Int =
        Math.min(EmojiPatterns.emojis.size - this.startIndex, 27)

    /**
     * No item object is offered; callers use the id instead.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return (this.startIndex + position).toLong()
    }

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val view1 = view
            ?: LayoutInflater.from(context).inflate(R.layout.nim_emoji_item, null)
        val imgView = view1.findViewById<ImageView>(R.id.imgEmoji)
        val oriChar =
            this.startIndex + position
        val emoji: String?
        emoji = if (oriChar < 0 || oriChar >= EmojiPatterns.emojis.size) {
            null
        } else {
            EmojiPatterns.emojis[oriChar].text
        }
        imgView.setBackgroundDrawable(
            if (emoji != null) EmojiPatterns.getDrawable(
                this.context,
                emoji
            ) else null
        )
        return view1
    }
}
