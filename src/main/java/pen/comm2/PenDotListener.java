/*
 * Single-method callback through which each live dot arrives as a DotInfo.
 */
package pen.comm2;

import pen.comm2.dot.DotInfo;

/** Receives each dot the pen writes while connected. */
public interface PenDotListener {
    void onDot(DotInfo dot);
}
