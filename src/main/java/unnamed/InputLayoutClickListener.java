/*
 * Handles the buttons of the chat InputLayout. They all work on the et_content_real EditText,
 * found through findCachedView on every click. Kinds 0 and 2 delete one character, kinds 1, 6 and
 * 7 send the trimmed text to the layout's SendListener, and kinds 3, 4 and 5 open a panel through
 * showPanel with arguments 0, 2 and 1. Any other kind throws a NullPointerException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.renterio.study.R;
import com.renterio.study.module.live.ui.InputLayout;

public final class InputLayoutClickListener implements View.OnClickListener {
  public final int kind;
  public final Object layout;

  public InputLayoutClickListener(final int kind, final Object layout) {
    this.kind = kind;
    this.layout = layout;
  }

  @Override
  public final void onClick(final View v) {
    String content;
    int kind = this.kind;
    switch (kind) {
      case 0: {
        // KeyEvent action 0 is ACTION_DOWN, action 1 is ACTION_UP, and key code 67 is KEYCODE_DEL.
        // A down and an up event are fed straight to the EditText, so it deletes just as if the
        // backspace key had been pressed.
        KeyEvent keyEventDown = new KeyEvent(0, 67);
        KeyEvent keyEventUp = new KeyEvent(1, 67);
        ((EditText) ((InputLayout) this.layout).findCachedView(R.id.et_content_real)).onKeyDown(
            67, keyEventDown);
        ((EditText) ((InputLayout) this.layout).findCachedView(R.id.et_content_real)).onKeyUp(
            67, keyEventUp);
        break;
      }
      case 1: {
        EditText text = (EditText) ((InputLayout) this.layout).findCachedView(R.id.et_content_real);
        // StringsKt.trim strips leading and trailing whitespace, so typed "  hi " is sent as "hi".
        content = StringsKt.trim((CharSequence) String.valueOf(text != null ? text.getText() : null)).toString();
        InputLayout.SendListener sl = ((InputLayout) this.layout).getSendListener();
        // With no SendListener registered, the text is read but nothing is sent.
        if (sl != null) {
          EditText etMsg = (EditText) ((InputLayout) this.layout).findCachedView(R.id.et_content_real);
          // checkNotNullExpressionValue throws a NullPointerException if the view is not found, so
          // onSend never receives a null EditText.
          Intrinsics.checkNotNullExpressionValue(etMsg, "et_content_real");
          sl.onSend(etMsg, content);
        }
        break;
      }
      case 2: {
        KeyEvent keyEventDown = new KeyEvent(0, 67);
        KeyEvent keyEventUp = new KeyEvent(1, 67);
        ((EditText) ((InputLayout) this.layout).findCachedView(R.id.et_content_real)).onKeyDown(
            67, keyEventDown);
        ((EditText) ((InputLayout) this.layout).findCachedView(R.id.et_content_real)).onKeyUp(
            67, keyEventUp);
        break;
      }
      case 3: {
        InputLayout.Companion companion = InputLayout.Companion;
        int defaultPanelHeight = InputLayout
                                     .defaultPanelHeight;
        // Kinds 3, 4 and 5 differ only in the number passed to showPanel.
        InputLayout.showPanel((InputLayout) this.layout, 0);
        break;
      }
      case 4: {
        InputLayout.Companion companion = InputLayout.Companion;
        int defaultPanelHeight = InputLayout
                                     .defaultPanelHeight;
        InputLayout.showPanel((InputLayout) this.layout, 2);
        break;
      }
      case 5: {
        InputLayout.Companion companion = InputLayout.Companion;
        int defaultPanelHeight = InputLayout
                                     .defaultPanelHeight;
        InputLayout.showPanel((InputLayout) this.layout, 1);
        break;
      }
      case 6: {
        EditText text = (EditText) ((InputLayout) this.layout).findCachedView(R.id.et_content_real);
        content = StringsKt.trim((CharSequence) String.valueOf(text != null ? text.getText() : null)).toString();
        InputLayout.SendListener sl = ((InputLayout) this.layout).getSendListener();
        if (sl != null) {
          EditText etMsg = (EditText) ((InputLayout) this.layout).findCachedView(R.id.et_content_real);
          Intrinsics.checkNotNullExpressionValue(etMsg, "et_content_real");
          sl.onSend(etMsg, content);
        }
        break;
      }
      case 7: {
        EditText text = (EditText) ((InputLayout) this.layout).findCachedView(R.id.et_content_real);
        content = StringsKt.trim((CharSequence) String.valueOf(text != null ? text.getText() : null)).toString();
        InputLayout.SendListener sl = ((InputLayout) this.layout).getSendListener();
        if (sl != null) {
          EditText etMsg = (EditText) ((InputLayout) this.layout).findCachedView(R.id.et_content_real);
          Intrinsics.checkNotNullExpressionValue(etMsg, "et_content_real");
          sl.onSend(etMsg, content);
        }
        break;
      }
      default:
        throw null;
    }
  }
}
