/*
 * Callback for a tapped link, given that link's URL string.
 */
package app.widget.span;

public interface LinkClickListener {
  void onLinkClick(String url);
}
