/*
 * Rich-text helpers: an anchor-tag pattern, a clickable underlined link span and an emoji drawable
 * loader.
 */
package app.widget.span;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Pattern;

public class RichTextUtils {
  /**
   * Lazy quantifiers make each anchor pair a separate match; the dot skips line breaks, so an
   * anchor spanning lines is not matched.
   */
  public static Pattern linkPattern = Pattern.compile("<a.*?>.*?</a>");

  public static class LinkSpan extends ClickableSpan  {

    public String text;
    /** Where the span goes in the shown text. */
    public int start, end;

    public String url;

    public int spanStart;
    public int spanEnd;

    public LinkSpan(String text, String url) {
      this.text = text;
      this.url = url;
    }

    @Override public void onClick(View view) {
      try {
        if (TextUtils.isEmpty(url)) {
          return;
        }
        Uri uri = Uri.parse(url);
        // links without a scheme get http://
        if (TextUtils.isEmpty(uri.getScheme())) {
          url = "http://" + url;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override public void updateDrawState(TextPaint drawState) {
      super.updateDrawState(drawState);
      drawState.setUnderlineText(true);
    }

  }

  public static Drawable loadDrawable(Context context, String emoji, float size) {
    Drawable drawable = EmojiPatterns.getDrawable(context, emoji);
    if (drawable != null) {
      // The intrinsic size is scaled by size and truncated: 24x24 at 1.3 gives 31x31.
      drawable.setBounds(0, 0,
          (int) (size * ((float) drawable.getIntrinsicWidth())),
          (int) (size * ((float) drawable.getIntrinsicHeight())));
    }
    // Null when EmojiPatterns has no drawable for the emoji.
    return drawable;
  }
}
