package pen.comm;

/**
 * Define Pen Event Type.
 */
public enum PenEventType {
    /**
     * Stroke order is down, then any moves, then up.
     */
    PEN_DOWN,
    PEN_MOVE,
    PEN_UP
}
