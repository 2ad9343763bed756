/*
 * Three connection-state callbacks with no arguments, so none carries a reason.
 */
package pen.comm2;

/** The pen's connection state: connected, disconnected, or a connect that failed or timed out. */
public interface TimeoutListener {
    void onConnected();

    void onDisconnected();

    void onFailure();
}
