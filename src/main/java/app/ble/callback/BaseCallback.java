/*
 * Declares no methods, so implementing it obliges a class to nothing.
 */
package app.ble.callback;

public interface BaseCallback {
}
