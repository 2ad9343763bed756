/*
 * A serializable record of one pen sample: page identifiers, time, integer and fractional
 * coordinates, force, angle and event type. The full constructor derives posX and posY through
 * toCoordinate, while the no-argument constructor leaves them at 0 until they are assigned.
 */
package pen.comm;

import java.io.Serializable;

public class PenSample implements Serializable {
    public int counter;
    public int sectionId;
    public int ownerId;
    public int bookId;
    public int pageId;
    public long timeLong;
    public int x;
    public int y;
    public int fx;
    public int fy;
    public int force;
    public int angle;
    public float posX;
    public float posY;
    public PenEventType type;

    @Override
    public String toString() {
        return "{Counter:" + counter + ", SectionID:" + sectionId + ", OwnerID:" + ownerId +
                ", BookID:" + bookId + ", PageID:" + pageId + ", timelong:" + timeLong + ", x:" +
                x + ", y:" + y + ", fx:" + fx + ", fy:" + fy + ", force:" + force + ", type:" +
                type + ", angle:" + angle + "}";
    }

    public PenSample() {
    }

    public PenSample(int counter, int sectionId, int ownerId, int bookId, int pageId, long timeLong, int x, int y, int fx, int fy, int force, int angle, PenEventType type) {
        this.counter = counter;
        this.sectionId = sectionId;
        this.ownerId = ownerId;
        this.bookId = bookId;
        this.pageId = pageId;
        this.timeLong = timeLong;
        this.x = x;
        this.y = y;
        this.fx = fx;
        this.fy = fy;
        this.force = force;
        this.angle = angle;
        this.type = type;
        this.posX = toCoordinate(x, fx);
        this.posY = toCoordinate(y, fy);
    }

    /**
     * fx is treated as hundredths of x, and the sum is scaled by 15: x=10 and fx=50 give (0.5 +
     * 10) * 15 = 157.5.
     */
    public static float toCoordinate(int x, int fx) {
        return (((float) fx) / 100.0f + ((float) x)) * 15.0f;
    }
}
