/*
 * Provides geometry helpers over PenSample positions and a counting deep copy of point lists.
 * distance and angleBetween work on posX/posY, normalizeAngle shifts angles into one turn, and
 * exceeds compares two values against a threshold. copyPoints copies each sample through copyOf,
 * adds to outPoints, and logs inPoints and outPoints on every hundredth call.
 */
package pen.comm;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PointFilter {

    public int callCount;
    public int inPoints;
    public int outPoints;
    public double minDist;
    public double maxDist;
    public List points;
    public List strokes;

    public PointFilter() {
        this.callCount = 0;
        this.inPoints = 0;
        this.outPoints = 0;
        this.minDist = 5.0;
        this.maxDist = 5.0 * 10.0;  // 50.0
        this.points = new ArrayList();
        this.strokes = new ArrayList();
    }

    public static double distance(PenSample a, PenSample b) {
        double dx = a.posX - b.posX;
        double dy = a.posY - b.posY;
        // This is the Euclidean distance: positions (0,0) and (3,4) give 5.
        return Math.sqrt(dy * dy + dx * dx);
    }

    public static boolean exceeds(double valA, double valB, double threshold) {
        return Math.abs(valA - valB) > threshold;
    }

    public static double angleBetween(PenSample a, PenSample b) {
        // atan2 gives the direction from b toward a, in the range -π to π.
        return Math.atan2(a.posY - b.posY, a.posX - b.posX);
    }

    public static double normalizeAngle(double angle) {
        // Negative atan2 results get one full turn added, so -π/2 becomes 3π/2 and results fall in
        // [0, 2π).
        if (angle < 0.0) {
            angle += Math.PI * 2.0;
        }
        return angle;
    }

    public static PenSample copyOf(PenSample original) {
        // Going through the full constructor means the copy's posX and posY are recomputed from
        // x/fx and y/fy rather than copied.
        return new PenSample(
            original.counter,
            original.sectionId,
            original.ownerId,
            original.bookId,
            original.pageId,
            original.timeLong,
            original.x,
            original.y,
            original.fx,
            original.fy,
            original.force,
            original.angle,
            original.type);
    }

    public final List copyPoints(List source) {
        List result = new ArrayList();
        Iterator it = source.iterator();
        while (it.hasNext()) {
            PenSample copy = copyOf((PenSample) it.next());
            result.add(copy);
        }
        this.outPoints += source.size();
        int count = this.callCount + 1;
        this.callCount = count;
        // callCount counts calls, not points, so the log line appears on calls 100, 200 and so on.
        if (count % 100 == 0) {
            Log.i("ocr", "detect_fly_point, in_points:" + this.inPoints + ", out_points:" + this.outPoints);
        }
        return result;
    }
}
