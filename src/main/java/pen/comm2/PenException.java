/*
 * Pen error whose detail text is passed to the StringHolder constructor.
 */
package pen.comm2;

import pen.comm.StringHolder;

public class PenException extends StringHolder {

    public PenException(String detail) {
        super(detail);
    }

}
