/*
 * Three outcomes, passed as the first argument of ResultCallback.onResult.
 */
package pen.comm2.constant;

/** How a pen command ended. */
public enum ResultCode {
    RET_STATUS_SUCCESS,
    RET_STATUS_FAIL,
    RET_STATUS_TIMEOUT
}
