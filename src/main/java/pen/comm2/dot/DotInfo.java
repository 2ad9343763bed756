/*
 * Plain mutable record with public fields and no checks; a dot's page is named by its section,
 * owner, book and page ids, and x and y are doubles.
 */
package pen.comm2.dot;

import pen.comm2.action.PenAction;

/**
 * One dot written by the smart pen: where on which page it lies, its pressure and when it was written.
 */
public class DotInfo {
    public long timestamp;
    public int sectionId;
    public int ownerId;
    public int bookId;
    public int pageId;
    public int counter;
    public int force;
    public int angle;
    public double x;
    public double y;
    /**
     * Null until set, like any object field.
     */
    public PenAction type;
}
