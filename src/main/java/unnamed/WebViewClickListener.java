/*
 * Handles the buttons of H5Activity, reaching its web view and close icon through findViewCached.
 * Kind 0 posts a "login" message to the page, kind 1 steps back or closes, kind 2 closes, kind 3
 * opens the share dialog, and kind 4 leaves the web view's custom view. Any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import wechat.api.ShareDialog;
import com.renterio.study.R;
import com.renterio.study.ShareLogin.ShareData;
import com.renterio.study.webview.BaseWebView;
import com.renterio.study.webview.H5Activity;
import com.renterio.study.webview.ToJSMessage;
import com.google.gson.JsonObject;

public final class WebViewClickListener implements View.OnClickListener {
  public final int kind;
  public final Object host;

  public WebViewClickListener(final int kind, final Object host) {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final void onClick(final View v) {
    BaseWebView baseWebView;
    int kind = this.kind;
    if (kind != 0) {
      if (kind == 1) {
        if (((BaseWebView) ((H5Activity) this.host).findViewCached(R.id.webview)) != null
            && ((BaseWebView)
                    ((H5Activity) this.host).findViewCached(R.id.webview))
                .canGoBack()) {
          // The web view goes back one page, and the close icon then shows only if more history is
          // left. For example, with two earlier pages, one back keeps the icon visible. With one
          // earlier page it hides the icon.
          WebView webView =
              (BaseWebView) ((H5Activity) this.host).findViewCached(R.id.webview);
          if (webView != null) {
            webView.goBack();
          }
          WebView webView2 = (BaseWebView) ((H5Activity) this.host).findViewCached(R.id.webview);
          if (webView2 != null && webView2.canGoBack()) {
            ImageView close = (ImageView) ((H5Activity) this.host).findViewCached(R.id.iv_close);
            if (close != null) {
              close.setVisibility(View.VISIBLE);
            }
          } else {
            ImageView close2 =
                (ImageView) ((H5Activity) this.host).findViewCached(R.id.iv_close);
            if (close2 != null) {
              close2.setVisibility(View.GONE);
            }
          }
        } else {
          ((H5Activity) this.host).finish();
        }
      } else if (kind == 2) {
        ((H5Activity) this.host).finish();
      } else if (kind == 3) {
        H5Activity h5Activity = (H5Activity) this.host;
        if (h5Activity.shareData != null) {
          ShareData shareData = h5Activity.shareData;
          if (shareData != null) {
            ShareDialog shareDialog =
                new ShareDialog(h5Activity, h5Activity.screen, shareData);
            // setup runs before show, so the dialog is built with the share data when it appears.
            shareDialog.setup();
            shareDialog.show();
          }
        }
      } else if (kind == 4) {
        BaseWebView webView3 =
            (BaseWebView) ((H5Activity) this.host).findViewCached(R.id.webview);
        if (webView3 != null) {
          webView3.setVisibility(View.VISIBLE);
          if (webView3.getMCustomView() != null) {
            WebChromeClient.CustomViewCallback callback =
                webView3.getMCallback();
            // The chrome client's callback is told the custom view was hidden before the web view
            // drops its reference with setMCustomView(null).
            if (callback != null) {
              callback.onCustomViewHidden();
            }
            webView3.setMCustomView(null);
          }
        }
      } else {
        throw null;
      }
    } else {
      // An account and password are packed into a JSON object and sent as a "login" JS method
      // message through dispatchBroadcast. Nothing is sent when the web view is missing.
      JsonObject params = new JsonObject();
      params.addProperty("account", "13000000000");
      params.addProperty("password", "PASSWORD_PLACEHOLDER");
      baseWebView = (BaseWebView) ((H5Activity) this.host).findViewCached(R.id.webview);
      if (baseWebView != null) {
        baseWebView.dispatchBroadcast(
            ToJSMessage.Companion.newJsMethodMessage("login", params));
      }
    }
  }
}
