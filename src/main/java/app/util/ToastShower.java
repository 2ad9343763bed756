/*
 * Shows a short toast with a custom layout when subscribed. The custom_toast view gets the message
 * and the icon, or hides the icon when iconRes is -1, and is centred on screen. The emitter is
 * never signalled, so subscribers see no item, completion or error.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pijiang.edu.R;

import app.base3.App;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ToastShower implements ObservableOnSubscribe<Void> {
  public final int iconRes;
  public final String message;

  public ToastShower(int iconRes, String message) {
    this.iconRes = iconRes;
    this.message = message;
  }

  @Override public void subscribe(ObservableEmitter<Void> emitter) throws Exception {

    Context context = App.getInstance();
    int iconResId = iconRes;
    String msg = message;
    LayoutInflater inflater = LayoutInflater.from(App.getInstance());
    View customView = inflater.inflate(R.layout.custom_toast, null);

    // Set icon (optional)
    ImageView icon = customView.findViewById(R.id.iv_icon);
    if (iconResId != -1) {
      icon.setImageResource(iconResId);
    } else {
      icon.setVisibility(View.GONE);
    }

    // Set message
    TextView textView = customView.findViewById(R.id.tv_message);
    textView.setText(msg);

    // Create toast
    Toast toast = new Toast(context);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(customView);

    // Show toast
    toast.show();
  }

}
