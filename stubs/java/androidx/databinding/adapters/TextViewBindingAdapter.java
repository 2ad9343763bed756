/*
 * Stand-in for androidx.databinding.adapters.TextViewBindingAdapter from databinding-adapters, which
 * the registry does not serve. Generated android:text bindings (ActivityExampleBindingImpl) call setText.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text only when it differs, so the cursor and listeners are left alone otherwise. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        // Spanned text with equal characters but other spans is skipped, unlike the library.
        if (text == oldText || (text == null && oldText.length() == 0) || TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
