/*
 * An empty interface, so implementers take on no methods from it.
 */
package app.ble.callback;

public interface MarkerCallback {
}
