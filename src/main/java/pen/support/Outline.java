/*
 * Static helpers with no state; the private constructor stops instances.
 */
package pen.support;

import java.util.List;

/**
 * Small helpers the pen SDK's code shares (string builders, list tails, squared lengths).
 */
public final class Outline {
    private Outline() {}

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /** The element count places from the end: 1 is the last. */
    public static Object fromEnd(List list, int count) {
        // Example: size 5 and count 1 read index 4; count 0 or above the size throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - count);
    }

    /** (a - b) * dy + dxSq: with dy = a - b, the squared length of the step (dx, dy). */
    public static float squaredLength(float a, float b, float dy, float dxSq) {
        // Example: a 4, b 1, dy 3, dxSq 16 gives 3 * 3 + 16 = 25.
        return (a - b) * dy + dxSq;
    }
}
